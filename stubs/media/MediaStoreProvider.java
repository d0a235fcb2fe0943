/*
 * Stand-in for the device's media store, which Robolectric does not have: a ContentProvider for
 * the authority "media" whose query lists the video files found under the external storage
 * directory, one row each, with the columns "_data" (the absolute path) and "_display_name"
 * (the file name). Only query does work. Register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "mp4", "m4v", "mkv", "3gp", "webm", "avi", "mov", "wmv", "flv", "mpg", "mpeg", "ts");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Ignores uri, selection, selectionArgs and sortOrder and lists every video file on
        // storage, unlike the real media store, which filters and orders rows by them.
        MatrixCursor cursor = new MatrixCursor(projection);
        addVideos(Environment.getExternalStorageDirectory(), cursor);
        return cursor;
    }

    private void addVideos(File folder, MatrixCursor cursor) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                addVideos(file, cursor);
            } else if (VIDEO_EXTENSIONS.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                cursor.newRow().add("_data", file.getAbsolutePath()).add("_display_name", name);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
