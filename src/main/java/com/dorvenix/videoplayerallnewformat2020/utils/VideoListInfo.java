package com.dorvenix.videoplayerallnewformat2020.utils;

import com.dorvenix.videoplayerallnewformat2020.modal.Video_Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// What a scan found: the videos, and the videos of each folder (key = folder path).
// The scan fills the BackUp copies; the screen copies them into the live ones.
public class VideoListInfo {
    private HashMap<String, List<Video_Data>> folderListHashMap = new HashMap<>();
    private HashMap<String, List<Video_Data>> folderListHashMapBackUp = new HashMap<>();
    private List<Video_Data> videosList = new ArrayList<>();
    private List<Video_Data> videoListBackUp = new ArrayList<>();
    private List<Video_Data> newVideoList = new ArrayList<>();
    private List<Video_Data> newVideoListBackUp = new ArrayList<>();
    private List<Video_Data> savedVideoList = new ArrayList<>();

    public HashMap<String, List<Video_Data>> getFolderListHashMap() {
        return folderListHashMap;
    }

    public HashMap<String, List<Video_Data>> getFolderListHashMapBackUp() {
        return folderListHashMapBackUp;
    }

    public List<Video_Data> getVideosList() {
        return videosList;
    }

    public List<Video_Data> getVideoListBackUp() {
        return videoListBackUp;
    }

    public List<Video_Data> getNewVideoList() {
        return newVideoList;
    }

    public List<Video_Data> getNewVideoListBackUp() {
        return newVideoListBackUp;
    }

    public void setSavedVideoList(List<Video_Data> savedVideoList) {
        this.savedVideoList = savedVideoList;
    }
}
