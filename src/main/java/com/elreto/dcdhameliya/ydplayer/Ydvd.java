/*
 * Holds the static display type that YdTextureView reads when it measures itself.
 */
package com.elreto.dcdhameliya.ydplayer;

public class Ydvd {

    /**
     * How YdTextureView fills its parent: 0 fits inside keeping the video's aspect ratio, 1 takes
     * the parent's aspect ratio, 2 covers the parent (one side overflows), 3 keeps the video's own
     * size.
     */
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;
}
