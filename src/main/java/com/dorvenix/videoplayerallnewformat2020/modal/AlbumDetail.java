package com.dorvenix.videoplayerallnewformat2020.modal;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumDetail implements Serializable {
    private String foldername1, folderPath1, bucket_id, id, size;
    private ArrayList<Video_Data> pathlist = new ArrayList<>();
    private int isLastOpen;

    public String getFoldername1() {
        return foldername1;
    }

    public void setFoldername1(String foldername1) {
        this.foldername1 = foldername1;
    }

    public ArrayList<Video_Data> getPathlist() {
        return pathlist;
    }

    public void setPathlist(ArrayList<Video_Data> pathlist) {
        this.pathlist = pathlist;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }

    public void setFolderPath1(String folderPath1) {
        this.folderPath1 = folderPath1;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
