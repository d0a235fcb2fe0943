/*
 * Sizes a YdTextureView inside a FrameLayout from system properties, then lists the device's
 * videos by album and prints both results. The display type and rotation are set before the two
 * measure passes because the view reads them while measuring. The video files are created before
 * the provider is registered and getAllMedia runs, so the query finds them. Albums are read back
 * from the static VideoUtils.videoAlbum list and videoList map that getAllMedia fills.
 */
import android.content.Context;
import android.os.Environment;
import android.widget.FrameLayout;

import com.elreto.dcdhameliya.ydplayer.YdTextureView;
import com.elreto.dcdhameliya.ydplayer.Ydvd;
import com.pridano.saxvideoplayer.utils.SingleVideoItem;
import com.pridano.saxvideoplayer.utils.VideoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.StringJoiner;

import media.MediaStoreProvider;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * The library's example: a caller sizes the video view in its parent, then lists the device's
 * videos by album. Run by the README's command, with the properties it names.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        YdTextureView view = new YdTextureView(context);
        parent.addView(view, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // The display type is a static field, so the value set here holds for every YdTextureView
        // measured later in the same process.
        Ydvd.VIDEO_IMAGE_DISPLAY_TYPE = Integer.parseInt(System.getProperty("display.type", "0"));
        view.setRotation(Float.parseFloat(System.getProperty("rotation", "0")));
        // Sizes are written WIDTHxHEIGHT, and a value without an x makes the index into the split
        // array fail. With the defaults and video.size 1280x720, the view measures 1080x607.
        String[] parentSize = System.getProperty("parent.size", "1080x1920").split("x");
        String[] videoSize = System.getProperty("video.size", "0x0").split("x");
        measure(parent, parentSize);
        // setVideoSize asks for a relayout, which measures the parent again.
        view.setVideoSize(Integer.parseInt(videoSize[0]), Integer.parseInt(videoSize[1]));
        measure(parent, parentSize);
        System.out.println("measured " + view.getMeasuredWidth() + "x" + view.getMeasuredHeight());

        // Each comma-separated name is a path under external storage. An unset property splits to
        // one empty string, which the check skips, and mkdirs creates the folders that
        // createNewFile needs.
        for (String video : System.getProperty("videos", "").split(",")) {
            if (!video.isEmpty()) {
                File file = new File(Environment.getExternalStorageDirectory(), video);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        new VideoUtils(context).getAllMedia();
        if (VideoUtils.videoAlbum.isEmpty()) {
            System.out.println("no videos");
        }
        for (String album : VideoUtils.videoAlbum) {
            StringJoiner titles = new StringJoiner(", ");
            for (SingleVideoItem item : VideoUtils.videoList.get(album)) {
                titles.add(item.getVideoTitle());
            }
            System.out.println(album + ": " + titles);
        }
    }

    private static void measure(FrameLayout parent, String[] size) {
        parent.measure(makeMeasureSpec(Integer.parseInt(size[0]), EXACTLY),
                makeMeasureSpec(Integer.parseInt(size[1]), EXACTLY));
    }
}
