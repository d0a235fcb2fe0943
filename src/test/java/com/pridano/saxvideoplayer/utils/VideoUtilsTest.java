/*
 * Checks how getAllMedia groups video files into albums. Each test creates empty files under
 * external storage, which the registered stub provider lists, then reads the static
 * VideoUtils.videoAlbum list and videoList map.
 */
package com.pridano.saxvideoplayer.utils;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilsTest {

    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void registerMediaStore() {
        // getAllMedia queries the authority "media", so the stub must be registered before each
        // test calls it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    private void createVideos(String... paths) throws Exception {
        for (String path : paths) {
            File file = new File(storage, path);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
    }

    /**
     * Expects title and path pairs in the album's own order. An album missing from videoList makes
     * get return null, so the loop fails.
     */
    private void assertAlbum(String album, String... titlesAndPaths) {
        List<String> found = new ArrayList<>();
        for (SingleVideoItem item : VideoUtils.videoList.get(album)) {
            found.add(item.getVideoTitle());
            found.add(item.getVideoPath());
        }
        assertEquals(Arrays.asList(titlesAndPaths), found);
    }

    @Test
    public void listsVideosByParentFolderAndSkipsWmv() throws Exception {
        // The stub provider does list .wmv files, so VideoUtils is what leaves c.wmv out. Titles
        // drop the extension, and each album is named by the file's immediate folder, so the deep
        // path gives Clips.
        createVideos("Movies/b.mkv", "Movies/a.mp4", "Movies/c.wmv", "DCIM/Camera/d.3gp",
                "Android/media/com.example.app/Clips/clip.mp4");
        new VideoUtils(RuntimeEnvironment.getApplication()).getAllMedia();

        assertEquals(Arrays.asList("Clips", "Camera", "Movies"), VideoUtils.videoAlbum);
        assertAlbum("Clips", "clip", storage + "/Android/media/com.example.app/Clips/clip.mp4");
        assertAlbum("Camera", "d", storage + "/DCIM/Camera/d.3gp");
        assertAlbum("Movies", "a", storage + "/Movies/a.mp4", "b", storage + "/Movies/b.mkv");
    }

    @Test
    public void aFolderSortedAfterItsSubfolderKeepsItsVideos() throws Exception {
        // Movies has files sorted both before and after its subfolder x. Both must stay in Movies
        // while e goes to its own album x.
        createVideos("Movies/a.mp4", "Movies/x/e.mp4", "Movies/z.mp4");
        new VideoUtils(RuntimeEnvironment.getApplication()).getAllMedia();

        assertAlbum("Movies", "a", storage + "/Movies/a.mp4", "z", storage + "/Movies/z.mp4");
        assertAlbum("x", "e", storage + "/Movies/x/e.mp4");
    }

    @Test
    public void anEmptyStoreListsNoAlbums() {
        new VideoUtils(RuntimeEnvironment.getApplication()).getAllMedia();
        assertTrue(VideoUtils.videoAlbum.isEmpty());
        assertTrue(VideoUtils.videoList.isEmpty());
    }
}
