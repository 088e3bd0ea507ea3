/*
 * Serializable record for one folder found by a scan, holding its identifying strings and the list
 * of its videos; Constant.groups keeps these records for the screens.
 */
package com.dorvenix.videoplayerallnewformat2020.modal;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumDetail implements Serializable {
    private String foldername, folderPath, bucket_id, id, size;
    /**
     * The list starts empty instead of null, so callers can count or walk getPathlist before any
     * setPathlist; setPathlist swaps in the caller's list reference.
     */
    private ArrayList<Video_Data> pathlist = new ArrayList<>();
    private int isLastOpen;

    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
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

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
