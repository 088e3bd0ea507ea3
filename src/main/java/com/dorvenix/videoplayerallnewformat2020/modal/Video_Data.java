/*
 * A plain record of one video, with all fields public and set directly; Serializable, so it can be
 * put in Intents and Bundles.
 */
package com.dorvenix.videoplayerallnewformat2020.modal;

import java.io.Serializable;

public class Video_Data implements Serializable {
    public String path, title, bucket_id, bucket_name, video_thumnail, video_id, size;
    public String mime_type, date, folderpath;
    public int duration, width, height, viewType, No_of_Video;
    public long date1;

    public int getViewType() {
        return viewType;
    }
}
