package com.dorvenix.videoplayerallnewformat2020.utils;

import com.dorvenix.videoplayerallnewformat2020.modal.AlbumDetail;

import java.util.ArrayList;

/**
 * Plain static fields. The values return to these defaults only when the process restarts.
 */
public class Constant {
    // the folders of the last scan, shared by every screen
    public static ArrayList<AlbumDetail> groups = new ArrayList<>();
    // set when a play is started from the search box
    public static boolean searchable = false;
}
