/*
 * Each registerListener call starts its own background thread, which builds a new VideoListInfo.
 * The thread groups every video by its parent folder and posts the finished result to the main
 * thread, where the listener is called. Only the backup lists and the backup map are filled here.
 */
package com.dorvenix.videoplayerallnewformat2020.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvenix.videoplayerallnewformat2020.modal.Video_Data;
import com.dorvenix.videoplayerallnewformat2020.service.NewGetFilesService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Scans the device's videos once a listener registers, and hands the result to it on the main thread.
public class VideoListManager11Impl implements VideoListManager {
    private Context mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public VideoListManager11Impl(Context context, int scanType) {
        mContext = context;
    }

    @Override
    public void registerListener(final VideoListManagerListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final VideoListInfo videoListInfo = new VideoListInfo();
                ArrayList<Video_Data> videos = new NewGetFilesService(mContext).getAllVideoBysize();
                for (Video_Data video : videos) {
                    // The parent directory is the key: /sdcard/Movies/a.mp4 and
                    // /sdcard/Movies/b.mkv share the key /sdcard/Movies. The order of the videos
                    // carries over into each folder's list.
                    String folder = new File(video.path).getParent();
                    List<Video_Data> folderVideos = videoListInfo.getFolderListHashMapBackUp().get(folder);
                    if (folderVideos == null) {
                        folderVideos = new ArrayList<>();
                        videoListInfo.getFolderListHashMapBackUp().put(folder, folderVideos);
                    }
                    folderVideos.add(video);
                }
                videoListInfo.getVideoListBackUp().addAll(videos);
                videoListInfo.getNewVideoListBackUp().addAll(videos);
                // The post runs the listener on the UI thread, so it may touch views; the
                // VideoListInfo is fully built before the post.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoListUpdate(videoListInfo);
                    }
                });
            }
        }).start();
    }
}
