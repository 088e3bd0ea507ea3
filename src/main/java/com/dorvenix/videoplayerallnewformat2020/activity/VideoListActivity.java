/*
 * Shows the videos of one folder group as a two-column grid and handles sorting, choosing which
 * fields to show, multi-selection, deletion and sharing. The video list and group index arrive as
 * intent extras in initView, which builds a FilesGridAdapter over the static getArgument list;
 * every later action reads or mutates that same list. A long press or tap in the adapter feeds
 * selection state back here, where BottomMenuHandlar and the bottom toolbar buttons act on the
 * adapter's selected positions. Deleting writes the shrunken list back into Constant.groups
 * through RefreshData, and field choices are turned into per-field preferences by SaveFieldsTask.
 */
package com.dorvenix.videoplayerallnewformat2020.activity;

import ahmadrosid.com.lib.CustomTextView;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvenix.videoplayerallnewformat2020.Adapter.FilesGridAdapter;
import com.dorvenix.videoplayerallnewformat2020.R;
import com.dorvenix.videoplayerallnewformat2020.modal.Video_Data;
import com.dorvenix.videoplayerallnewformat2020.service.NewGetFilesService;
import com.dorvenix.videoplayerallnewformat2020.utils.AppController;
import com.dorvenix.videoplayerallnewformat2020.utils.ClearableAutoCompleteTextView;
import com.dorvenix.videoplayerallnewformat2020.utils.Constant;
import com.dorvenix.videoplayerallnewformat2020.utils.preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class VideoListActivity extends BaseActivity {
    private Toolbar toolbar;
    public TextView tvTital;
    public ImageView iv_SearchView;
    public ClearableAutoCompleteTextView searchBox;
    private RelativeLayout toolbar_bottom;
    private LinearLayout lin_last_play;
    private ImageView menu_allselect, menu_delete, menu_share;
    public RecyclerView Image_recyclerview;
    public int position;
    public Bundle bundle;
    /**
     * Index of this folder in Constant.groups, kept as a string because it arrives as a string
     * extra; it stays "0" only if no extras bundle is present.
     */
    private String group_pos = "0";
    private Context mContext;
    /**
     * Scratch flags for SaveFieldsTask: each records whether its field was among the chosen
     * indices. The Fields menu branch resets all six to false before the dialog opens.
     */
    private boolean resolution, length, file_extention, thumbnail, size, location;

    public CustomTextView tvLocation;
    /**
     * Static, so the list outlives this activity instance and is shared with any code that reads
     * VideoListActivity.getArgument; initView replaces it with the list passed in the intent.
     */
    public static ArrayList<Video_Data> getArgument = new ArrayList<>();
    public FilesGridAdapter imagesListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_video_list);
        mContext = getApplicationContext();
        setToolbarData(true);
        initView();
    }

    /**
     * Opens the player for the tapped item with request code 200, tagging the launch as "folder".
     * The caller's bundle is merged into the extras after position, group and type, so a key of
     * the same name in the bundle overrides them. Search is switched off globally before leaving.
     */
    public void startAct(int position, int grouppos, Bundle bundle) {
        this.position = position;
        this.bundle = bundle;
        Constant.searchable = false;

        Intent intent = new Intent(VideoListActivity.this, VideoPlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("group", String.valueOf(grouppos));
        intent.putExtra("type", "folder");
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
    }

    /**
     * Installs the toolbar as the action bar with a custom back icon and overflow icon. isBack
     * toggles the home/up button; onCreate always passes true.
     */
    public void setToolbarData(boolean isBack) {
        toolbar = findViewById(R.id.toolbar);
        tvTital = toolbar.findViewById(R.id.tv_tital);
        setSupportActionBar(toolbar);

        toolbar.setOverflowIcon(ContextCompat.getDrawable(VideoListActivity.this, R.drawable.ic_more));

        iv_SearchView = toolbar.findViewById(R.id.search_icon);
        searchBox = toolbar.findViewById(R.id.search_box);
        // This screen has no search, so the shared toolbar's search icon and box are hidden.
        iv_SearchView.setVisibility(View.GONE);
        searchBox.setVisibility(View.GONE);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (isBack) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Binds the views, reads the folder's video list and group index from the intent, and wires
     * the adapter, header and bottom menu. The list must hold at least one item, since the
     * location header and title read entry 0.
     */
    private void initView() {
        tvLocation = findViewById(R.id.location);
        lin_last_play = findViewById(R.id.lin_last_play);

        Image_recyclerview = findViewById(R.id.Image_recyclerview2);
        Image_recyclerview.setVisibility(View.GONE);
        toolbar_bottom = findViewById(R.id.toolbar_bottom);
        toolbar_bottom.setVisibility(View.GONE);
        menu_allselect = findViewById(R.id.menu_allselect);
        menu_delete = findViewById(R.id.menu_delete);
        menu_share = findViewById(R.id.menu_share);
        // Any failure while reading the extras is swallowed, leaving getArgument and group_pos as
        // they were.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                getArgument = (ArrayList<Video_Data>) bundle.getSerializable("FilesList");
                group_pos = bundle.getString("group_pos");
            }
        } catch (Exception e) {
        }

        Log.e("TAG", "lin_video_cutter: " + VideoListActivity.getArgument.size() + " ?? " + group_pos);
        // Two columns; the adapter receives the same list object as getArgument plus the group
        // index, so in-place sorting or removal shows up after a notify.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        Image_recyclerview.setLayoutManager(layoutManager);
        imagesListAdapter = new FilesGridAdapter(VideoListActivity.this, mContext, getArgument, Integer.valueOf(group_pos));
        Image_recyclerview.setAdapter(imagesListAdapter);
        Image_recyclerview.setVisibility(View.VISIBLE);
        // The header shows the parent directory of the first video, taken as the folder for the
        // whole list.
        tvLocation.setText(new File(getArgument.get(0).path).getParent());
        // SaveFieldsTask stores 4 under "location" when the Location field is chosen and 50
        // otherwise, so 4 means "show location".
        if (preferences.getLocation(mContext, "location") == 4) {
            tvLocation.setVisibility(View.VISIBLE);
        } else {
            tvLocation.setVisibility(View.GONE);
        }
        // In either branch the player opens at position 0 with type "lastplay" and this group's
        // index, using request code 200.
        lin_last_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onBindViewHolder: " + getArgument.size());
                if (getArgument.size() > 0) {
                    if (preferences.getSettings(mContext, getArgument.get(0).bucket_name).equals(getArgument.get(0).title)) {
                        Intent intent = new Intent(mContext, VideoPlayActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("group", group_pos);
                        intent.putExtra("type", "lastplay");
                        startActivityForResult(intent, 200);
                    } else {
                        Log.e("TAG", "onClick:------ 0000000000");
                        Intent intent = new Intent(mContext, VideoPlayActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("group", group_pos);
                        intent.putExtra("type", "lastplay");
                        startActivityForResult(intent, 200);
                    }
                }
            }
        });
        // Both calls need imagesListAdapter and the bottom views assigned above; BottomMenuHandlar
        // also sets the toolbar title from the selection count or the folder name.
        onBottomMenuClickEvent();
        BottomMenuHandlar(getApplicationContext());

        Log.e("TAG", "run: " + new Random().nextInt(3));
    }

    /**
     * Redraws the grid each time the activity returns to the foreground, so changes to the shared
     * list or preferences made while another screen was open become visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        imagesListAdapter.notifyDataSetChanged();
        Log.i("jj", "onActivityResult: onresume " + imagesListAdapter.getItemCount());
    }

    private void showToast(String text) {
        Toast.makeText(VideoListActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps the items from being added twice if the menu is created again.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_filie_list_settings, menu);
        menu.setGroupVisible(R.id.my_move, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.sort_by) {
            // The dialog preselects the stored sort index; on a choice it saves the new index,
            // sorts getArgument in place and reattaches the adapter so the grid redraws from the
            // top.
            new MaterialDialog.Builder(this)
                    .title("Sort by")
                    .items(R.array.sort_by)
                    .itemsCallbackSingleChoice(preferences.getSelectedIndex(mContext, "selected_index"),
                            new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    preferences.saveSelectedIndex(mContext, "selected_index", which);
                                    shorArraylist(getArgument);
                                    Image_recyclerview.setAdapter(imagesListAdapter);
                                    imagesListAdapter.notifyDataSetChanged();
                                    return true;
                                }
                            }).show();
        } else if (id == R.id.fields) {
            // Start from "nothing selected" so SaveFieldsTask only marks the fields present in the
            // stored selection.
            thumbnail = false;
            length = false;
            file_extention = false;
            resolution = false;
            location = false;
            size = false;
            String idx = preferences.getMultiSelectedIndex(getApplicationContext(), "multiselected_index");
            // The selection is stored as indices joined by ':' with a trailing ':'. String.split
            // drops trailing empty strings, so "0:1:5:" becomes ["0","1","5"] and the dialog
            // preselects items 0, 1 and 5.
            String[] index = idx.split(":");
            Integer[] selectedIndices = new Integer[index.length];
            for (int i = 0; i < index.length; i++) {
                if (index[i] != null) {
                    selectedIndices[i] = Integer.parseInt(index[i]);
                }
            }
            new MaterialDialog.Builder(this)
                    .title("Fields")
                    .items(R.array.fields)
                    .itemsCallbackMultiChoice(selectedIndices,
                            new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                    StringBuilder str = new StringBuilder();
                                    // alwaysCallMultiChoiceCallback makes this run on every tick,
                                    // so the stored string follows the current checks; it is
                                    // rewritten after each appended index, and the last write
                                    // holds the full list, e.g. "2:4:".
                                    if (which.length > 0) {
                                        for (Integer items : which) {
                                            str.append(items);
                                            str.append(":");
                                            preferences.saveMultiSelectedIndex(getApplicationContext(), "multiselected_index", str.toString());
                                        }
                                    } else {
                                        // With nothing ticked the selection falls back to items 0,
                                        // 1 and 5 instead of an empty string.
                                        preferences.saveMultiSelectedIndex(getApplicationContext(), "multiselected_index", "0:1:5");
                                    }
                                    return true;
                                }
                            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Only Ok turns the stored index string into per-field preferences;
                            // cancelling leaves those untouched even though the index string may
                            // already have changed.
                            new SaveFieldsTask().execute();
                            dialog.dismiss();
                        }
                    }).cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    }).
                    alwaysCallMultiChoiceCallback().
                    positiveText("Ok").
                    negativeText("Cancle").
                    show();
        } else if (id == R.id.settings) {
            Intent intent1 = new Intent(getApplicationContext(), SettingActivity.class);
            // Request code 100 separates a return from settings from the player's 200.
            startActivityForResult(intent1, 100);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!imagesListAdapter.isMultiSelected()) {
            if (AppController.rateCount == 0) {
                AppController.flagForRate = true;
                AppController.rateCount = 1;
            }
            super.onBackPressed();
        } else if (getArgument.size() > 0) {
            imagesListAdapter.removeSelection();
        }
    }

    public void onBottomMenuClickEvent() {
        menu_allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If every row is already selected the button acts as "deselect all"; otherwise it
                // selects each row whose view type is an item.
                if (imagesListAdapter.getSelectedCount() == getArgument.size()) {
                    imagesListAdapter.removeSelection();
                } else {
                    for (int i = 0; i < getArgument.size(); i++) {
                        if (getArgument.get(i).getViewType() == imagesListAdapter.VIEW_TYPE_ITEM) {
                            imagesListAdapter.selectView(i, true);
                        }
                        // The bottom bar and the "N selected" title are updated inside the loop,
                        // so they track the count as rows are added, e.g. "3 selected" after the
                        // third item.
                        boolean hasCheckedItems = imagesListAdapter.getSelectedCount() > 0;
                        if (hasCheckedItems && toolbar_bottom.getVisibility() == View.GONE)
                            toolbar_bottom.setVisibility(View.VISIBLE);
                        else if (!hasCheckedItems && toolbar_bottom.getVisibility() == View.VISIBLE)
                            toolbar_bottom.setVisibility(View.GONE);
                        if (toolbar_bottom.getVisibility() == View.VISIBLE) {
                            tvTital.setText(String.valueOf(imagesListAdapter.getSelectedCount()) + " selected");
                        }
                    }
                }
            }
        });

        menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoListActivity.this);
                builder.setTitle(" Delete ");
                builder.setMessage("Are you sure?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Gathers the positions marked true in the adapter's selection map. The
                        // array is sized to the whole map, so an entry whose value is false keeps
                        // the default 0 in its slot.
                        SparseBooleanArray sparseBooleanArray = imagesListAdapter.getSelectedIds();
                        int[] delete = new int[sparseBooleanArray.size()];
                        ArrayList<Video_Data> selectItem = new ArrayList<>();
                        StringBuilder str = new StringBuilder();
                        for (int i = 0; i < sparseBooleanArray.size(); i++) {
                            if (sparseBooleanArray.valueAt(i)) {
                                delete[i] = sparseBooleanArray.keyAt(i);
                                str.append(sparseBooleanArray.keyAt(i));
                                str.append(":");
                                selectItem.add(getArgument.get(delete[i]));
                                Log.e("selecteditem", String.valueOf(getArgument.get(delete[i]).path));
                            }
                        }
                        // Positions are resolved against a snapshot copy because getArgument
                        // shrinks while looping; removing by object rather than index keeps later
                        // positions pointing at the right videos.
                        ArrayList<Video_Data> list = new ArrayList<>();
                        list.addAll(getArgument);
                        for (int i = 0; i < delete.length; i++) {
                            Video_Data mediaFiles = list.get(delete[i]);
                            try {
                                File file = new File(list.get(delete[i]).path);
                                // Only existing regular files are passed on to the MediaStore
                                // removal; a path that is missing or a directory is still dropped
                                // from the list.
                                if (file.exists() && file.isFile()) {
                                    deleteVideoFromMediaStore(list.get(delete[i]).path);
                                }
                            } catch (Exception e) {
                                // the video stays, in the list as on disk
                                Toast.makeText(getApplicationContext(), "Can't delete " + mediaFiles.title, Toast.LENGTH_SHORT).show();
                                continue;
                            }
                            // Reached only when the delete step threw no exception; the continue
                            // above skips this for a failed item.
                            getArgument.remove(mediaFiles);
                        }
                        // Writes the shrunken list back into the group and redraws before the
                        // selection is cleared or the screen closes.
                        RefreshData();
                        toolbar_bottom.setVisibility(View.GONE);
                        // An emptied folder has nothing left to show, so the activity closes;
                        // otherwise only the selection is cleared.
                        if (getArgument.size() > 0) {
                            imagesListAdapter.removeSelection();
                        } else {
                            getFragmentManager().popBackStack();
                            finish();
                        }
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds one ACTION_SEND_MULTIPLE intent with a file Uri per selected position and
                // opens the system chooser.
                SparseBooleanArray sparseBooleanArray = imagesListAdapter.getSelectedIds();
                int[] selectedPositions = new int[sparseBooleanArray.size()];
                ArrayList<Video_Data> selectItem = new ArrayList<>();
                StringBuilder str = new StringBuilder();
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    if (sparseBooleanArray.valueAt(i)) {
                        selectedPositions[i] = sparseBooleanArray.keyAt(i);
                        str.append(sparseBooleanArray.keyAt(i));
                        str.append(":");
                        selectItem.add(getArgument.get(i));
                    }
                }
                Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                share.setType("video/*");
                ArrayList<Uri> files = new ArrayList<>();
                for (int i = 0; i < selectedPositions.length; i++) {
                    String path = getArgument.get(selectedPositions[i]).path;
                    Log.e("path", path);
                    Uri uri = Uri.fromFile(new File(path));
                    files.add(uri);
                    Log.e("usi path", String.valueOf(uri));
                    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                }
                startActivity(Intent.createChooser(share, "share Video!"));
                // Selection is cleared right after the chooser is launched, and BottomMenuHandlar
                // then hides the bottom bar and restores the folder title.
                imagesListAdapter.removeSelection();
                BottomMenuHandlar(getApplicationContext());
            }
        });
    }

    public void deleteVideoFromMediaStore(String str) {
        deleteFiles(new File(str));
    }

    /**
     * Deletes the MediaStore rows of the external volume whose _data column equals the file's
     * path. The canonical path is tried first, falling back to the absolute path if
     * canonicalisation throws.
     */
    public void deleteFiles(File file) {
        String location;
        final ContentResolver contentResolver = AppController.getInstance().getApplicationContext().getContentResolver();
        try {
            location = file.getCanonicalPath();
        } catch (Exception e) {
            location = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        // When the canonical and absolute paths differ, for example through a symbolic link in the
        // path, and no row matched the first, the second delete tries the absolute form.
        int deleted = contentResolver.delete(uri, "_data=?", new String[]{location});
        // Retry with the absolute path when nothing matched the canonical one
        if (deleted == 0 && !file.getAbsolutePath().equals(location)) {
            contentResolver.delete(uri, "_data=?", new String[]{file.getAbsolutePath()});
        }
    }


    public void RefreshData() {
        // Stores the current list back into this folder's group so other screens reading
        // Constant.groups see the deletions; group_pos must parse as a valid group index.
        Constant.groups.get(Integer.parseInt(group_pos)).setPathlist(getArgument);
        imagesListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the bottom action bar only while something is selected; the last-play row is hidden in
     * both cases. The mContext parameter is not read.
     */
    public void BottomMenuHandlar(Context mContext) {
        if (imagesListAdapter.getSelectedCount() > 0) {
            toolbar_bottom.setVisibility(View.VISIBLE);
            lin_last_play.setVisibility(View.GONE);
        } else {
            toolbar_bottom.setVisibility(View.GONE);
            lin_last_play.setVisibility(View.GONE);
        }

        if (toolbar_bottom.getVisibility() == View.VISIBLE) {
            tvTital.setText(String.valueOf(imagesListAdapter.getSelectedCount()) + " selected");
        } else {
            // With no selection the title reverts to the folder (bucket) name of the first video.
            tvTital.setText(getArgument.get(0).bucket_name);
        }
    }

    /**
     * Sorts the list in place with the comparator matching the stored index: 0 title, 1 duration,
     * 2 size, 3 date, 4 resolution, 5 type, 6 location. Any other value leaves the order
     * unchanged.
     */
    public void shorArraylist(ArrayList<Video_Data> list) {
        if (preferences.getSelectedIndex(mContext, "selected_index") == 0) {
            Collections.sort(list, NewGetFilesService.stringTitle);
        } else if (preferences.getSelectedIndex(mContext, "selected_index") == 1) {
            Collections.sort(list, NewGetFilesService.stringDuration);
        } else if (preferences.getSelectedIndex(mContext, "selected_index") == 2) {
            Collections.sort(list, NewGetFilesService.stringSize);
        } else if (preferences.getSelectedIndex(mContext, "selected_index") == 3) {
            Collections.sort(list, NewGetFilesService.stringdate);
        } else if (preferences.getSelectedIndex(mContext, "selected_index") == 4) {
            Collections.sort(list, NewGetFilesService.stringresolution);
        } else if (preferences.getSelectedIndex(mContext, "selected_index") == 5) {
            Collections.sort(list, NewGetFilesService.stringType);
        } else if (preferences.getSelectedIndex(mContext, "selected_index") == 6) {
            Collections.sort(list, NewGetFilesService.strigLocation);
        }
    }

    /**
     * Turns the stored multi-select index string into one preference per field off the UI thread,
     * then refreshes the location header and grid.
     */
    public class SaveFieldsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // For each chosen index 0–5 the matching preference is set to that index, e.g.
            // choosing Length stores 1 under "length".
            String idx = preferences.getMultiSelectedIndex(mContext, "multiselected_index");
            String[] index = idx.split(":");
            Integer[] selectedIndices = new Integer[index.length];
            for (int i = 0; i < index.length; i++) {
                if (index[i] != null) {
                    selectedIndices[i] = Integer.parseInt(index[i]);
                    if (selectedIndices[i] == 0) {
                        preferences.saveThumbnail(mContext, "thumbnail", selectedIndices[i]);
                        thumbnail = true;
                    } else if (selectedIndices[i] == 1) {
                        length = true;
                        preferences.saveLength(mContext, "length", selectedIndices[i]);
                    } else if (selectedIndices[i] == 2) {
                        file_extention = true;
                        preferences.saveFileExtention(mContext, "file_extention", selectedIndices[i]);
                    } else if (selectedIndices[i] == 3) {
                        resolution = true;
                        preferences.saveResolution(mContext, "resolution", selectedIndices[i]);
                    } else if (selectedIndices[i] == 4) {
                        location = true;
                        preferences.saveLocation(mContext, "location", selectedIndices[i]);
                    } else if (selectedIndices[i] == 5) {
                        size = true;
                        preferences.saveSize(mContext, "size", selectedIndices[i]);
                    }
                }
            }
            // Fields not chosen get a distinct sentinel (10, 20, 30, 40, 50, 60 in field order),
            // so a reader can test for the selected value, as the location check tests for 4.
            if (!thumbnail) {
                preferences.saveThumbnail(mContext, "thumbnail", 10);
            }
            if (!length) {
                preferences.saveLength(mContext, "length", 20);
            }
            if (!file_extention) {
                preferences.saveFileExtention(mContext, "file_extention", 30);
            }
            if (!resolution) {
                preferences.saveResolution(mContext, "resolution", 40);
            }
            if (!location) {
                preferences.saveLocation(mContext, "location", 50);
            }
            if (!size) {
                preferences.saveSize(mContext, "size", 60);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getApplicationContext(), "Data Change", Toast.LENGTH_SHORT).show();
            // Runs on the UI thread after the preferences are written, so the header reflects the
            // new Location choice.
            if (preferences.getLocation(mContext, "location") == 4) {
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }
            imagesListAdapter.notifyDataSetChanged();
        }
    }
}
