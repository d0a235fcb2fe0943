/*
 * Scans the media store for video files and groups their paths into albums named after each file's
 * parent folder. getAllMedia rebuilds both static collections on each call: videoAlbum lists album
 * names in first-seen order, and videoList maps each name to its items, which getVideoDetails
 * builds.
 */
package com.pridano.saxvideoplayer.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class VideoUtils {

    public static HashMap<String, ArrayList<SingleVideoItem>> videoList;
    public static ArrayList<String> videoAlbum;
    public static boolean storagePermissionGranted;
    Context context;
    //Constructor
    public VideoUtils(Context context) {
        this.context = context;

    }

    public void getAllMedia() {
        videoAlbum = new ArrayList<>();
        videoList = new HashMap<>();
        HashSet<String> videoSet = new HashSet<>();  //unique file paths
        String[] projection = {MediaStore.Video.VideoColumns.DATA ,MediaStore.Video.Media.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        try {
            // If the query returns no rows or a null cursor, the first read throws and is caught,
            // so videoSet and both collections stay empty.
            cursor.moveToFirst();
            do {
                videoSet.add(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        ArrayList<String> fileNames = new ArrayList<>(videoSet);
        // Sorting keeps the files of one folder next to each other, so each album's list is mostly
        // built in a single run; a folder name seen again after another goes back to its stored list.
        Collections.sort(fileNames);
        String albumName;
        ArrayList<SingleVideoItem> arraySingleVideoItem = new ArrayList<>();
        for (int i = 0, fileNamesSize = fileNames.size(); i<fileNamesSize; i++){
            // Paths containing .WMV or .wmv anywhere are skipped; other mixes of case pass
            // through.
            if (!(fileNames.get(i).contains(".WMV") || fileNames.get(i).contains(".wmv"))){
                String pathSegments[] = fileNames.get(i).split("/");
                // parent folder name is the album
                albumName = pathSegments[pathSegments.length - 2];
                // A repeated album adds to the list still being built if it is the latest album,
                // else to its list already stored in videoList.
                if(videoAlbum.contains(albumName)){
                    (albumName.equals(videoAlbum.get(videoAlbum.size() - 1)) ? arraySingleVideoItem
                            : videoList.get(albumName)).add(getVideoDetails(fileNames.get(i)));
                }
                else {
                    // Store the finished list of the previous album before starting a new one.
                    if(!videoAlbum.isEmpty()){
                        videoList.put( videoAlbum.get ( videoAlbum.size() - 1) , arraySingleVideoItem);
                    }
                    arraySingleVideoItem = new ArrayList<>();
                    videoAlbum.add(albumName);
                    arraySingleVideoItem.add(getVideoDetails(fileNames.get(i)));
                }
            }
        }
        // The last album's list is stored only here, after the loop.
        if(!videoAlbum.isEmpty()){
            videoList.put( videoAlbum.get ( videoAlbum.size() - 1) , arraySingleVideoItem);
        }
    }

    private SingleVideoItem getVideoDetails(String videoPath){
        String pathSegments[] =  videoPath.split("/");
        // The title is the file name up to its first dot, so clip.v2.mp4 gives clip.
        String title = pathSegments[pathSegments.length - 1].split("\\.")[0];
        return new SingleVideoItem(videoPath, title);
    }

}
