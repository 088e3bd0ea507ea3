/*
 * Shows one row per video folder with its display name and video count. It can highlight the
 * last-played bucket and opens VideoListActivity with that folder's paths when a row is tapped. A
 * long press switches on multi-select mode. While that mode is on, taps toggle rows in a
 * SparseBooleanArray keyed by position. After every selection change,
 * MainActivity.BottomMenuHandlar is called so the activity can update its bottom menu. The
 * activity, selection array and Utils are created only by the three-argument constructor.
 */
package com.dorvenix.videoplayerallnewformat2020.Adapter;

import ahmadrosid.com.lib.CustomTextView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvenix.videoplayerallnewformat2020.R;
import com.dorvenix.videoplayerallnewformat2020.activity.MainActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.VideoListActivity;
import com.dorvenix.videoplayerallnewformat2020.modal.AlbumDetail;
import com.dorvenix.videoplayerallnewformat2020.utils.Utils;
import com.dorvenix.videoplayerallnewformat2020.utils.preferences;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Replaced wholesale by AddAll, so references to the previous list given out earlier stop
     * tracking the adapter.
     */
    ArrayList<AlbumDetail> data = new ArrayList<>();
    /**
     * While true, a tap toggles selection instead of opening the folder; selectView and
     * removeSelection keep it in step with the selection count.
     */
    public boolean multi_select_flag = false;
     MainActivity activity;
    private Utils utils;
    /**
     * Holds only true entries, because deselecting deletes the key, so size() is the number of
     * selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    /**
     * Position of the album last opened from this adapter; its isLastOpen flag is cleared before
     * the next album is marked.
     */
    int oldLastOpen=0;

    /**
     * Sets only the context; the activity, Utils and selection array used by binding and selection
     * stay unset here.
     */
    public AlbumAdapter(Activity applicationContext) {
        mContext= applicationContext;

    }

    public AlbumAdapter(MainActivity activity, Context mContext, ArrayList<AlbumDetail> data) {
        this.data = data;
        this.mContext = mContext;
        this.activity = activity;
        utils = new Utils(mContext);
        mSelectedItemsIds = new SparseBooleanArray();
    }

    /**
     * Copies the given albums into a fresh list, so later changes to the caller's list do not
     * reach the adapter. It also resets the last-open position and clears all selections before
     * redrawing.
     */
    public void AddAll(ArrayList<AlbumDetail> data) {
        this.data = new ArrayList<>();
        oldLastOpen = 0;
        mSelectedItemsIds = new SparseBooleanArray();
        this.data.addAll(data);
        Log.e("TAG", "AddAll: "+data.size()+" >>> "+this.data.size() );
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's XML layout parameters are not applied and
        // RecyclerView gives the row default ones.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_items, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder holder1=(ViewHolder)holder;
        // Any exception while filling the text, such as a null folder name or path list, is
        // swallowed so the selection background and listeners below are still set.
        try {
            // A folder named "0" is shown as "Internal Memory"; any other name is shown as stored.
            if(data.get(position).getFoldername().equalsIgnoreCase("0"))
            {
                holder1.folder_name.setText("Internal Memory");
            }
            else {
                holder1.folder_name.setText(data.get(position).getFoldername());
            }
            // The count is the size of the folder's path list, e.g. 3 paths give "3 Video".
            holder1.No_of_video.setText(data.get(position).getPathlist().size() +" Video");

            // Only when the "last_played" setting is "1": the folder whose name equals the
            // "last_bucket" setting gets the accent color, and every other row is reset to black
            // so recycled rows lose an old highlight.
            if (preferences.getSettings(mContext, "last_played").equals("1"))
            {
                holder1.folder_name.setTextColor(ContextCompat.getColor(mContext, preferences.getSettings(mContext, "last_bucket")
                        .equals(data.get(position).getFoldername()) ? R.color.colorAccent : R.color.black_de));
            }
        } catch (Exception e){}

        // SparseBooleanArray.get returns a primitive false for absent keys, so the boxed value is
        // never null and unselected rows are painted white.
        Boolean isSelectedItem = mSelectedItemsIds.get(position);
        if (isSelectedItem != null) {
            if (isSelectedItem) {
                holder1.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
            } else {
                holder1.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
        holder1.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In multi-select mode a tap only toggles this row and never opens the folder.
                if (multi_select_flag)
                {
                    toggleSelection(position);
                    return;
                }
                multi_select_flag= false;
                Log.e("TAG", "onClick:-- "+position+" >>> "+oldLastOpen );
                // Clears the flag on the album opened before and marks this one, so at most one
                // album carries isLastOpen = 1 through these clicks.
                data.get(oldLastOpen).setIsLastOpen(0);
                data.get(position).setIsLastOpen(1);
                oldLastOpen = position;
                // VideoListActivity receives the folder's path list under "FilesList", the row
                // position as a string under "group_pos", and the folder's bucket id.
                Bundle bundle = new Bundle();
                bundle.putSerializable("FilesList", data.get(position).getPathlist());
                bundle.putString("group_pos", String.valueOf(position));
                bundle.putString("bucket_id", data.get(position).getBucket_id());
                Intent i = new Intent(mContext, VideoListActivity.class);
                i.putExtras(bundle);
                mContext.startActivity(i);


            }
        });
        holder1.rootview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the tap listener does not also run;
                // the first long press turns multi-select on through selectView.
                toggleSelection(position);
                return true;
            }
        });

    }

    /**
     * Leaves multi-select mode, drops every selection, redraws all rows and lets MainActivity
     * refresh its bottom menu.
     */
    public void removeSelection() {
        multi_select_flag = false;
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        activity.BottomMenuHandlar(mContext);
    }

    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    /**
     * A true value adds the key and false deletes it, then all rows are redrawn. Multi-select is
     * switched on by any change and back off as soon as the count reaches 0. For example,
     * deselecting the last selected row ends the mode.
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

    public void toggleSelection(int position) {
        // Absent keys read as false, so the first toggle on a row selects it and the second
        // removes it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the adapter's own array rather than a copy; removeSelection and AddAll swap in a new
     * array, so a reference held across those calls goes stale.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row views looked up once per inflated row; the count text comes from the view
     * with id no_video.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootview;
        CustomTextView folder_name,No_of_video;
        RelativeLayout selection_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootview=itemView.findViewById(R.id.rootview);
            selection_bg = itemView.findViewById(R.id.selection_bg);
            folder_name=itemView.findViewById(R.id.folder_name);
            No_of_video=itemView.findViewById(R.id.no_video);
        }
    }
}
