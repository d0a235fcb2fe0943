/*
 * Checks the size YdTextureView gives itself for each display type by measuring it as a
 * MATCH_PARENT child of a FrameLayout. Each case sets the shared static display type, so the After
 * method puts it back to 0 for the next test.
 */
package com.elreto.dcdhameliya.ydplayer;

import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class YdTextureViewTest {

    @After
    public void resetDisplayType() {
        Ydvd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
    }

    /** Measures the view MATCH_PARENT in a parent, before and after the video size is set. */
    private static String measure(int type, float rotation, int videoWidth, int videoHeight,
                                  int parentWidth, int parentHeight, int mode) {
        Ydvd.VIDEO_IMAGE_DISPLAY_TYPE = type;
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        YdTextureView view = new YdTextureView(parent.getContext());
        parent.addView(view, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        view.setRotation(rotation);
        // The first pass runs before any video size is set, and the pass after setVideoSize yields
        // the size under test. Both dimensions use the same mode.
        parent.measure(makeMeasureSpec(parentWidth, mode), makeMeasureSpec(parentHeight, mode));
        view.setVideoSize(videoWidth, videoHeight);
        parent.measure(makeMeasureSpec(parentWidth, mode), makeMeasureSpec(parentHeight, mode));
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    @Test
    public void fitsInsideKeepingTheVideosAspectRatio() {
        // A 1280x720 video fitted into a parent 1080 wide gives 1080 * 720 / 1280 = 607.5, kept as
        // 607. With rotation 90 the view is measured 1920x1080, which fills the 1080x1920 parent
        // once it is turned.
        assertEquals("1080x607", measure(0, 0, 1280, 720, 1080, 1920, EXACTLY));
        assertEquals("1920x1080", measure(0, 90, 1280, 720, 1080, 1920, EXACTLY));
    }

    @Test
    public void takesTheParentsAspectRatio() {
        assertEquals("1920x1080", measure(1, 90, 1280, 720, 1080, 1920, EXACTLY));
        assertEquals("1080x1919", measure(1, 0, 1280, 720, 1080, 1920, EXACTLY));
    }

    @Test
    public void coversTheParent() {
        // In a square 1080x1080 parent, type 2 matches the short side to the parent and lets the
        // long side run past it, whichever way the video is oriented.
        assertEquals("1080x1921", measure(2, 0, 720, 1280, 1080, 1080, EXACTLY));
        assertEquals("1921x1080", measure(2, 0, 1280, 720, 1080, 1080, EXACTLY));
    }

    @Test
    public void keepsTheVideosOwnSize() {
        assertEquals("640x360", measure(3, 0, 640, 360, 1080, 1920, EXACTLY));
    }

    @Test
    public void anUnknownVideoSizeFillsTheParent() {
        // A 0x0 video size leaves the view at the parent's full size, even for the covering type.
        assertEquals("1080x1920", measure(2, 0, 0, 0, 1080, 1920, EXACTLY));
    }

    @Test
    public void capsTheVideoSizeAtMostToTheParentHeightThenWidth() {
        // AT_MOST offers up to 640x640, and the 1280x720 video becomes 640 wide and 640 * 720 /
        // 1280 = 360 high.
        assertEquals("640x360", measure(0, 0, 1280, 720, 640, 640, AT_MOST));
    }
}
