/*
 * Flattens a folder-to-videos map into one list. A HashMap gives no fixed order, so folders come
 * in no set order, and an empty map gives an empty list.
 */
package com.dorvenix.videoplayerallnewformat2020.utils;

import com.dorvenix.videoplayerallnewformat2020.modal.Video_Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FolderListGenerator {

    // the videos of all folders in one list
    public static List<Video_Data> getSavedVideoListFromFolderHashMap(HashMap<String, List<Video_Data>> folderListHashMap) {
        List<Video_Data> videos = new ArrayList<>();
        for (List<Video_Data> folder : folderListHashMap.values()) {
            videos.addAll(folder);
        }
        return videos;
    }
}
