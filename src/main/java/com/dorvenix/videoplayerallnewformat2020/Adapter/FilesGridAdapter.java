/*
 * Binds the video entries of one folder into rows for VideoListActivity. Each row shows a
 * thumbnail when the preference allows it and a duration read through a short-lived MediaPlayer.
 * It also shows the name with or without its extension, the resolution, date, optional size and
 * full path. The title stored under the folder's bucket name is highlighted. A tap hands the whole
 * list, the tapped position and the folder's group position to VideoListActivity.startAct, unless
 * multi-select mode is on. In that mode, taps and long presses toggle positions in a
 * SparseBooleanArray. Every selection change ends with a call to
 * VideoListActivity.BottomMenuHandlar.
 */
package com.dorvenix.videoplayerallnewformat2020.Adapter;

import ahmadrosid.com.lib.CustomTextView;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvenix.videoplayerallnewformat2020.R;
import com.dorvenix.videoplayerallnewformat2020.activity.MainActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.VideoListActivity;
import com.dorvenix.videoplayerallnewformat2020.modal.Video_Data;
import com.dorvenix.videoplayerallnewformat2020.utils.Utils;
import com.dorvenix.videoplayerallnewformat2020.utils.preferences;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FilesGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Video_Data> filesData;
    /**
     * onCreateViewHolder builds a holder only for VIEW_TYPE_ITEM, and each entry's getViewType
     * decides which type its row has.
     */
    public final int VIEW_TYPE_ADVERTIZE = 2;
    public final int VIEW_TYPE_HEADER = 2;
    public final int VIEW_TYPE_ITEM = 1;
    VideoListActivity activity;
    /**
     * Index of this folder in the album list; it is passed unchanged to startAct on every tap.
     */
    int group_pos = 0;
    public boolean multi_select_flag = false;
    private final Context mContext;
    private final Utils utils;
    /**
     * Set only when the context passed in is a MainActivity; otherwise it stays null.
     */
    private MainActivity mainActivity;
    /**
     * Holds only true entries, because deselecting deletes the key, so its size is the selected
     * count.
     */
    private SparseBooleanArray mSelectedItemsIds;

    public FilesGridAdapter(VideoListActivity activity, Context mContext, ArrayList<Video_Data> files, int group_pos) {
        this.mContext = mContext;
        this.filesData = files;
        this.group_pos = group_pos;
        this.activity = activity;
        Log.e("TAG", "FilesGridAdapter: "+files.size() );
        if (mContext instanceof MainActivity) {
            mainActivity = (MainActivity) mContext;
        }
        utils = new Utils(mContext);
        mSelectedItemsIds = new SparseBooleanArray();
        // Stable ids are on while getItemId returns the position, so each row's id is simply its
        // index.
        setHasStableIds(true);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        if (viewType == VIEW_TYPE_ITEM)
            return new DataViewHolder(inflater.inflate(R.layout.row_video_item1, parent, false));
        else
            return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Holders of any other view type are left unbound.
        if (holder.getItemViewType() == VIEW_TYPE_ITEM)
            onBindFileViewHolder((DataViewHolder) holder, position);
    }

    private void onBindFileViewHolder(final DataViewHolder holder, final int position) {

        Video_Data file = filesData.get(position);
        String type = file.mime_type;
       // The thumbnail is loaded only when the "thumbnail" preference is 0; a Glide failure is
       // ignored and the image view is left as it was.
       if(preferences.getThumbnail(mContext, "thumbnail") == 0){
            try{
                Glide.with(mContext).load(file.path).into(holder.thumbnail);
            } catch (Exception e) {

            }
        }

        holder.duration.setVisibility(View.VISIBLE);
        // Opens a MediaPlayer for the file on every bind just to read its length and then releases
        // it. MediaPlayer.create returns null when it cannot open the file, and that exception is
        // caught to show "00:00".
        try {
            MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(filesData.get(position).path));
            holder.duration.setText(getDuration(mp.getDuration()));
            mp.release();
        } catch (Exception e) {
            holder.duration.setText("00:00");
        }

        // With preference 2 the extension is kept and only a leading dot is dropped. replaceFirst
        // takes a regex whose "." matches any first character, which here is the dot, so
        // ".clip.mp4" becomes "clip.mp4".
        if (preferences.getFileExtention(this.mContext, "file_extention") == 2) {
            String filename = filesData.get(position).title;
            if (filename.startsWith(".")) {
                filename = filename.replaceFirst(".", "");
            }
            holder.video_name.setText(filename);
        } else {
            String filename = filesData.get(position).title;
            // The extension is cut at the last dot only if some dot appears after index 0, so
            // "movie.final.mp4" becomes "movie.final" while ".hidden.mp4" is shown unchanged.
            if (filename.indexOf(".") > 0) {
                filename = filename.substring(0, filename.lastIndexOf("."));
            }
            holder.video_name.setText(filename);
        }

        holder.resolution.setVisibility(View.VISIBLE);
        holder.resolution.setText(filesData.get(position).width + "x" + filesData.get(position).height);
        holder.date.setText(filesData.get(position).date);
        // Size appears only when the "size" preference is 5, and the stored size string must parse
        // as a long because nothing catches a NumberFormatException here.
        if (preferences.getSize(this.mContext, "size") == 5) {
            holder.size.setVisibility(View.VISIBLE);
            holder.size.setText(String.valueOf(humanReadableByteCount(Long.parseLong(filesData.get(position).size))));
        } else {
            holder.size.setVisibility(View.GONE);
        }
        holder.date.setText(filesData.get(position).date);
        if (preferences.getSize(this.mContext, "size") == 5) {
            holder.size.setVisibility(View.VISIBLE);
            holder.size.setText(String.valueOf(humanReadableByteCount(Long.parseLong(filesData.get(position).size))));
        } else {
            holder.size.setVisibility(View.GONE);
        }

        // The setting keyed by the entry's bucket name holds the last-played title, and a match
        // colors the name with the accent color. Both branches set every text color, so a recycled
        // row never keeps an old highlight.
        if (preferences.getSettings(this.mContext, filesData.get(position).bucket_name).equals(filesData.get(position).title)) {
            holder.duration.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            holder.video_name.setTextColor(ContextCompat.getColor(this.mContext, R.color.colorAccent));
            holder.size.setTextColor(ContextCompat.getColor(this.mContext, R.color.gray));
            holder.date.setTextColor(ContextCompat.getColor(this.mContext, R.color.gray));
            holder.location.setTextColor(ContextCompat.getColor(this.mContext, R.color.gray));
            holder.resolution.setTextColor(ContextCompat.getColor(this.mContext, R.color.gray));
        } else {
            holder.duration.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            holder.video_name.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            holder.size.setTextColor(ContextCompat.getColor(this.mContext, R.color.gray));
            holder.date.setTextColor(ContextCompat.getColor(this.mContext, R.color.gray));
            holder.location.setTextColor(ContextCompat.getColor(this.mContext, R.color.gray));
            holder.resolution.setTextColor(ContextCompat.getColor(this.mContext, R.color.gray));
        }
        String s = filesData.get(position).folderpath;
        Log.i("jj", "onBindViewHolder: " + s);
        // The location line shows the full file path, not the folder path.
        holder.location.setText(filesData.get(position).path);

        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "onClick: " + position + " >> " + filesData.get(position).getViewType());
                // In multi-select mode a tap only toggles this row and does not start playback.
                if (multi_select_flag) {
                    toggleSelection(position);
                    return;
                }
                multi_select_flag = false;
                ArrayList<Video_Data> newListdata=new ArrayList<>();
                for (Video_Data video_Data:filesData)
                {
                    if (video_Data.path != null)
                        newListdata.add(video_Data);
                }
                // startAct receives the full filesData list under "Data", together with the tapped
                // position and this folder's group position.
                Bundle bundle = new Bundle();
                bundle.putSerializable("Data", filesData);
                activity.startAct(position,group_pos,bundle);
            }
        });

        // SparseBooleanArray.get returns false for absent keys, so the boxed value is never null
        // and unselected rows are painted white.
        Boolean isSelectedItem = mSelectedItemsIds.get(position);
        if (isSelectedItem != null) {
            if (isSelectedItem) {
                holder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
            } else {
                holder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }

        // Returning true consumes the long press so no tap follows; the first long press turns
        // multi-select on through selectView.
        holder.mainlayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSelection(position);
                return true;
            }
        });


    }

    /**
     * Caches the row views looked up once per inflated row.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout mainlayout;
        public final RelativeLayout selection_bg;
        CustomTextView video_name, size, date, location, duration, resolution;
        RoundedImageView thumbnail;
        ImageView default_image;

        public DataViewHolder(View itemView) {
            super(itemView);

            duration = itemView.findViewById(R.id._time);
            selection_bg = itemView.findViewById(R.id.selection_bg);
            mainlayout = itemView.findViewById(R.id.mainlayout);
            thumbnail = itemView.findViewById(R.id.video_img);
            default_image = itemView.findViewById(R.id.default_img);
            video_name =  itemView.findViewById(R.id.video_name);
            size = itemView.findViewById(R.id.size);
            date = itemView.findViewById(R.id.date);
            location =  itemView.findViewById(R.id.location);
            resolution =  itemView.findViewById(R.id.resolution);
        }
    }

    /**
     * Drops every selection, redraws all rows, leaves multi-select mode and lets the activity
     * refresh its bottom menu.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        multi_select_flag = false;
        activity.BottomMenuHandlar(mContext);
    }

    /**
     * A true value adds the key and false deletes it, then all rows are redrawn. Multi-select is
     * turned on by any change and turned off once the count reaches 0. The activity is told about
     * every change.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);
        } else {
            mSelectedItemsIds.delete(position);
        }
        notifyDataSetChanged();
        if (!multi_select_flag) {
            multi_select_flag = true;
        }
        if (getSelectedCount() <= 0) {
            multi_select_flag = false;
        }
        activity.BottomMenuHandlar(mContext);
    }

    /**
     * Absent keys read as false, so the first toggle selects a row and the second deselects it.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the adapter's own array, not a copy; removeSelection swaps in a new one, so a held
     * reference goes stale after it.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Splits milliseconds with integer division; 3,725,000 gives 1 h, 2 min, 5 s, shown as
     * "1:02:05". 65,000 gives "01:05", and the hour part appears only when it is above zero.
     * Digits follow the default locale.
     */
    public static String getDuration(int milliseconds) {

        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / (1000 * 60)) % 60;
        int hours = milliseconds / (1000 * 60 * 60);
        StringBuilder stringBuilder =  new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        stringBuilder.setLength(0);

        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            // Seconds is -1 only for inputs from -1999 to -1000, which give an empty string. An
            // input of -1 divides to 0 and shows "00:00".
            if (seconds == -1) {
                return formatter.format("").toString();
            } else {
                return formatter.format("%02d:%02d", minutes, seconds).toString();
            }
        }
    }

    /**
     * Minutes are total minutes, not wrapped at 60, and the result ends with a space: 3,725,000 ms
     * gives "62:05 ". Any failure to open or read the file returns "0:00".
     */
    private String getVideoLength(String str) {
        try {
            MediaPlayer mp = MediaPlayer.create(this.mContext, Uri.parse(str));
            int millis = mp.getDuration();
            mp.release();
            return String.format("%s:%s ", TimeUnit.MILLISECONDS.toMinutes(millis), DigitPad(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
        } catch (Exception e) {
            return "0:00";
        }
    }

    /**
     * Pads with one zero only when the decimal text is shorter than two characters: 5 gives "05",
     * while 12 and -5 stay as they are.
     */
    public String DigitPad(long digit) {
        String digit2 = String.valueOf(digit);
        if (digit2.length() < 2) {
            return "0" + digit2;
        }
        return digit2;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (filesData == null)
            return 0;
        return filesData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry decides its own row type, which onCreateViewHolder and onBindViewHolder then
        // compare with VIEW_TYPE_ITEM.
        return filesData.get(position).getViewType();
    }

    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    /**
     * filesData is the list the constructor received, not a copy, so a caller changes that list
     * and then calls this to redraw every row.
     */
    public void addAll() {
        notifyDataSetChanged();
    }

    /**
     * Divides by 1024 for each unit and prints one decimal in the default locale. For example,
     * 1,572,864 bytes is 1536 KB or 1.5 MB, giving "1.5 MB".
     */
    public String humanReadableByteCount(long bytes) {
        double kilobyte = bytes / 1024.0;
        double megabyte = kilobyte / 1024.0;
        double gigabyte = megabyte / 1024.0;
        double terabyte = gigabyte / 1024.0;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // Each test is strictly greater than 1, so exactly 1024 bytes is 1.0 KB and falls through
        // to "1024.0 B".
        if (terabyte > 1) {
            return decimalFormat.format(terabyte).concat(" TB");
        } else if (gigabyte > 1) {
            return decimalFormat.format(gigabyte).concat(" GB");
        } else if (megabyte > 1) {
            return decimalFormat.format(megabyte).concat(" MB");
        } else if (kilobyte > 1) {
            return decimalFormat.format(kilobyte).concat(" KB");
        } else {
            return decimalFormat.format(bytes).concat(" B");
        }
    }

    /**
     * Returns the same label for every row whatever the index.
     */
    private String getViewType(int row_index) {
        return "item";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
