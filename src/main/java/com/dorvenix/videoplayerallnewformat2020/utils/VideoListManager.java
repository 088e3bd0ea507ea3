/*
 * The contract for a video scan: a registered listener is given the scan's results through
 * onVideoListUpdate.
 */
package com.dorvenix.videoplayerallnewformat2020.utils;

public interface VideoListManager {

    interface VideoListManagerListener {
        void onVideoListUpdate(VideoListInfo videoListInfo);
    }

    void registerListener(VideoListManagerListener listener);
}
