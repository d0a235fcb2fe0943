/*
 * Holds one video's file path and display title, with a duration string that starts empty until
 * set through its setter; the object is Serializable.
 */
package com.pridano.saxvideoplayer.utils;

import java.io.Serializable;

public class SingleVideoItem implements Serializable {

    private String videoPath;
    private String videoTitle;
    private String videoDuration;

    /**
     * Package-private, so items can only be built inside this package.
     */
    SingleVideoItem(String videoPath, String videoTitle){
        this.videoPath = videoPath;
        this.videoTitle = videoTitle;
        this.videoDuration = "";
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoTitle(){
        return videoTitle;
    }

    public String getVideoDuration(){
        return videoDuration;
    }

    public void setVideoDuration(String duration){
        this.videoDuration = duration;
    }
}
