/*
 * Feeds the search box's dropdown from two lists: a fixed copy of every video, which the filter
 * searches, and the rows now shown, which getCount, getItem and getView read. Typing runs
 * performFiltering on the Filter's worker thread, which keeps each video whose lowercased title
 * contains the lowercased text. publishResults then swaps in that list on the main thread and
 * redraws.
 */
package com.dorvenix.videoplayerallnewformat2020.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dorvenix.videoplayerallnewformat2020.modal.Video_Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// The search box's rows: every video, filtered by title.
public class Search_Adapter extends BaseAdapter implements Filterable {
    private Context mContext;
    private ArrayList<Video_Data> mAllVideos;
    // the rows now shown
    public ArrayList<Video_Data> allFileDatas;

    public Search_Adapter(Context context, ArrayList<Video_Data> videos) {
        mContext = context;
        // These are separate copies, so filtering never changes the source list or the caller's
        // list.
        mAllVideos = new ArrayList<>(videos);
        allFileDatas = new ArrayList<>(videos);
    }

    public List<Video_Data> getAll() {
        return mAllVideos;
    }

    @Override
    public int getCount() {
        return allFileDatas.size();
    }

    @Override
    public Video_Data getItem(int position) {
        return allFileDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled one is passed in; the layout's root is a
            // TextView, which the cast below needs.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(allFileDatas.get(position).title);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<Video_Data> found = new ArrayList<>();
                // Null becomes the empty string, which every title contains, so clearing the box
                // shows all videos again; typing "CAT" matches the title "My cat".
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                for (Video_Data video : mAllVideos) {
                    if (video.title.toLowerCase(Locale.getDefault()).contains(text)) {
                        found.add(video);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is replaced whole rather than edited, so getCount and getView see the
                // new rows once notifyDataSetChanged asks for a redraw.
                allFileDatas = (ArrayList<Video_Data>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((Video_Data) resultValue).title;
            }
        };
    }
}
