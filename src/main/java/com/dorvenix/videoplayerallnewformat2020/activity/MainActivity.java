/*
 * Main screen of a video player: it lists device videos grouped by folder, offers toolbar search
 * over all videos, and runs multi-select delete and properties actions on folders. Once storage
 * and phone-state permissions are available, a VideoListManager11Impl is created with this
 * activity as its listener. Its onVideoListUpdate callback restores the video lists and folder map
 * from their backups and calls fetchFolderList. fetchFolderList rebuilds the shared static
 * Constant.groups, the album adapter and the search adapter. The click handlers then read
 * Constant.groups and the adapter's selected positions. Playback and settings are started with
 * request codes 200 and 100.
 */
package com.dorvenix.videoplayerallnewformat2020.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dorvenix.videoplayerallnewformat2020.AD.Ad_Key;
import com.dorvenix.videoplayerallnewformat2020.Adapter.AlbumAdapter;
import com.dorvenix.videoplayerallnewformat2020.Adapter.Search_Adapter;
import com.dorvenix.videoplayerallnewformat2020.R;
import com.dorvenix.videoplayerallnewformat2020.modal.AlbumDetail;
import com.dorvenix.videoplayerallnewformat2020.modal.Video_Data;
import com.dorvenix.videoplayerallnewformat2020.utils.AppController;
import com.dorvenix.videoplayerallnewformat2020.utils.ClearableAutoCompleteTextView;
import com.dorvenix.videoplayerallnewformat2020.utils.Constant;
import com.dorvenix.videoplayerallnewformat2020.utils.FolderListGenerator;
import com.dorvenix.videoplayerallnewformat2020.utils.VideoListInfo;
import com.dorvenix.videoplayerallnewformat2020.utils.VideoListManager;
import com.dorvenix.videoplayerallnewformat2020.utils.VideoListManager11Impl;
import com.dorvenix.videoplayerallnewformat2020.utils.preferences;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The activity is registered as the list manager's listener, so folder data arrives through
 * onVideoListUpdate rather than being loaded here.
 */
public class MainActivity extends AppCompatActivity implements VideoListManager.VideoListManagerListener {

    /**
     * Static and replaced on every fetchFolderList. The back, select-all, delete and properties
     * handlers all reach the current selection through this field.
     */
    public static AlbumAdapter albumListAdapter;
    public ImageView iv_SearchView;
    public ClearableAutoCompleteTextView searchBox;
    public TextView tvTital;
    private Context mContext;
    /**
     * Folder keys of the latest folder map. It is rebuilt from scratch on each bind or fetch, so
     * it never keeps keys from an older scan.
     */
    private ArrayList<String> mFolderNames = new ArrayList<>();

    private LinearLayout lin_bottom_menu, lin_fab_button, lin_last_play;
    private ProgressBar images_loader;
    private RecyclerView album_recyclerview;

    private ImageView menu_allselect, menu_delete, menu_share;

    private VideoListInfo mVideoListInfo;
    /**
     * Stays null until a permission check or grant creates it; creating it is what starts the
     * video scan.
     */
    private VideoListManager11Impl mVideoListManagerImpl;

    /**
     * Reset to an empty list on each fetch and not filled by the code shown. The search click
     * handler only logs it.
     */
    private ArrayList<Video_Data> allFileDatas;
    private Search_Adapter search_adapter;
    /**
     * The search adapter is built over this same list, and the search click handler clears and
     * refills it with the list handed to the player. A search pick therefore changes the adapter's
     * backing data.
     */
    private ArrayList<Video_Data> temp_arraylist;
    private Toolbar toolbar;

    /**
     * Kept as a field so onDestroy can release the same banner that onCreate created.
     */
    private AdView adView;

    /**
     * The toolbar must be set up before Init, because fetchFolderList later attaches the search
     * adapter to the search box that setToolbarData looks up.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = this;

        setToolbarData(R.string.app_name, false);

        Init();

        // The banner is added to the banner_container layout and loaded after the screen views
        // exist.
        adView = new AdView(this, Ad_Key.FB_BANNER, AdSize.BANNER_HEIGHT_50);
        LinearLayout admobBannerLayout = findViewById(R.id.banner_container);
        admobBannerLayout.addView(adView);
        adView.loadAd();

    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Looks up the toolbar's title, search icon and search box, installs the action bar, and wires
     * every search-related listener. The tital argument is a string resource id; backbtn_enable
     * decides whether the up arrow starts out visible.
     */
    public void setToolbarData(int tital, boolean backbtn_enable) {
        toolbar = findViewById(R.id.toolbar);
        tvTital = toolbar.findViewById(R.id.tv_tital);
        tvTital.setText(getResources().getString(tital));

        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more));

        iv_SearchView = toolbar.findViewById(R.id.search_icon);
        searchBox = toolbar.findViewById(R.id.search_box);

        // Search starts hidden; the search icon reveals it through toggleSearch(false).
        searchBox.setVisibility(View.GONE);

        searchBox.setOnClearListener(new ClearableAutoCompleteTextView.OnClearListener() {
            @Override
            public void onClear() {
                searchBox.setText("");
            }
        });

        // The navigation (up) arrow is only enabled while search is open, so tapping it closes
        // search via toggleSearch(true).
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSearch(true);
            }
        });


        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (backbtn_enable) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }


        // Opens search mode: hides the title and icon, shows the box and asks for the keyboard.
        iv_SearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSearch(false);
            }
        });

        // A long press also closes search. It returns false, so the long click is not reported as
        // consumed.
        searchBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                toggleSearch(true);
                return false;
            }
        });

        // A picked suggestion is played as a one-item list plus any videos that occur more than
        // once in the adapter's full list. After launch, search closes and the box is cleared.
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Log.e("positionofsearch", String.valueOf(allFileDatas));
                search_adapter.getFilter();
                // The position is taken from the adapter's allFileDatas list, so it must index
                // that list as currently filtered.
                Video_Data video_data = search_adapter.allFileDatas.get(position);

                // temp_arraylist is cleared before being refilled, so the extra holds only this
                // pick and its duplicates.
                temp_arraylist.clear();
                temp_arraylist.add(video_data);
                temp_arraylist.addAll(findDuplicates(search_adapter.getAll()));
                Intent intent = new Intent(MainActivity.this, VideoPlayActivity.class);
                intent.putExtra("pos", position);
                intent.putExtra("data", temp_arraylist);
                intent.putExtra("type", "file");

                // Request code 200 matches the one used for last-played playback.
                startActivityForResult(intent, 200);
                // Shared flag that is set each time playback starts from search.
                Constant.searchable = true;

                searchBox.setVisibility(View.GONE);
                iv_SearchView.setVisibility(View.VISIBLE);
                tvTital.setVisibility(View.VISIBLE);
                // Hides the soft keyboard that opening search requested.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                searchBox.setText("");

            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated menu creation from stacking duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_album_list_settings, menu);
        menu.setGroupVisible(R.id.my_move, true);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Both handled cases break and then also fall through to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Home is only shown while search is open, so it closes search and hides the up arrow
            // again.
            case android.R.id.home:

                toggleSearch(true);
                searchBox.clearComposingText();
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                break;

            // Settings is started for a result with request code 100.
            case R.id.settings:
                startActivityForResult(new Intent(getApplicationContext(), SettingActivity.class), 100);

                break;


        }
        return super.onOptionsItemSelected(item);
    }

    // Returns the items that occur more than once in the list
    public static Set<Video_Data> findDuplicates(List<Video_Data> listContainingDuplicates) {

        // duplicates is a set, so an item seen three times is returned once. Matching uses
        // Video_Data's equals and hashCode.
        Set<Video_Data> duplicates = new HashSet<>();
        Set<Video_Data> set = new HashSet<>();

        for (Video_Data video : listContainingDuplicates) {

            // set.add returns false from the second occurrence on. That is what marks an item as a
            // duplicate: in the list [a, b, a] only a is returned.
            if (!set.add(video)) {
                duplicates.add(video);
            }
        }

        return duplicates;
    }


    /**
     * The lists are created before initView, because the permission check there can lead to
     * callbacks that use temp_arraylist.
     */
    private void Init() {
        allFileDatas = new ArrayList<>();
        temp_arraylist = new ArrayList<>();
        initView();

    }

    /**
     * Binds the screen views, sets up the folder list and its click handlers, then runs the
     * permission check that may start the scan.
     */
    @SuppressLint("WrongConstant")
    private void initView() {

        lin_bottom_menu = findViewById(R.id.lin_bottom_menu);
        images_loader = findViewById(R.id.images_loader);
        lin_fab_button = findViewById(R.id.lin_fab_button);
        lin_last_play = findViewById(R.id.lin_last_play);

        menu_allselect = findViewById(R.id.menu_allselect);
        menu_delete = findViewById(R.id.menu_delete);
        menu_share = findViewById(R.id.menu_share);

        album_recyclerview = findViewById(R.id.album_recyclerview);
        // Single-column grid with a 20-view cache; fixed size lets RecyclerView skip relayout when
        // the item count changes.
        album_recyclerview.setHasFixedSize(true);
        album_recyclerview.setItemViewCacheSize(20);
        album_recyclerview.setDrawingCacheEnabled(true);
        album_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        album_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));

        // Resumes the last played video using the position and group saved in preferences, only
        // when at least one folder is loaded.
        lin_last_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constant.groups.size() <= 0) {

                    Toast.makeText(getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();
                } else {
                    // Launches when either saved key is non-empty. The position string must still
                    // parse as an integer, or Integer.valueOf throws.
                    if (!preferences.getSettings(mContext, "LAST_POSITON1").isEmpty() ||
                            !preferences.getSettings(mContext, "LAST_GROUP_POSITON1").isEmpty()) {

                        Intent i = new Intent(mContext, VideoPlayActivity.class);
                        i.putExtra("position", Integer.valueOf(preferences.getSettings(mContext, "LAST_POSITON1")));
                        i.putExtra("group", preferences.getSettings(mContext, "LAST_GROUP_POSITON1"));
                        i.putExtra("type", "lastplay");
                        i.putExtra("loadad", true);
                        startActivityForResult(i, 200);

                    }
                }

            }
        });


        // Placeholder adapter so onBackPressed and the bottom menu have a non-null adapter before
        // the first fetchFolderList replaces it.
        albumListAdapter = new AlbumAdapter(this);

        // Runs after the placeholder adapter exists, since a granted permission creates the list
        // manager straight away.
        isStoragePermissionGranted();

        onBottomMenuClickEvent();


    }


    /**
     * Returns true and creates the list manager when access is already available. Otherwise it
     * starts a permission request and returns false; the manager is then created in
     * onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        // Below Android M, permissions are granted at install, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            mVideoListManagerImpl = new VideoListManager11Impl(this, 3);
            mVideoListManagerImpl.registerListener(this);

            return true;

        } else {

            // Both write-storage and phone-state must be granted; if either is missing, both go
            // back through the request path.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                mVideoListManagerImpl = new VideoListManager11Impl(this, 3);
                mVideoListManagerImpl.registerListener(this);

                return true;
            } else {

                Get_StorageAndPhoneState_Permission();
                return false;
            }
        }
    }


    /**
     * Collects the permissions not yet granted and requests them with request code 1. The
     * permissions list of readable labels only decides which branch runs, and both branches send
     * the same request.
     */
    private void Get_StorageAndPhoneState_Permission() {
        List<String> permissions = new ArrayList<String>();
        List<String> permissionsList = new ArrayList<String>();

        // addPermission returns false only when the permission is missing and no rationale should
        // be shown, and in that case a label is recorded.
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add("Read Storage");
        }
        if (!addPermission(permissionsList, Manifest.permission.READ_PHONE_STATE)) {
            permissions.add("Phone state");
        }

        // With nothing missing there is nothing to request, and the method simply returns.
        if (permissionsList.size() > 0) {
            if (permissions.size() > 0) {
                for (int i = 0; i < 1; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),

                                1);
                    }
                }
                return;
            } else {
                Log.e("outsiceforloop0", "forloop");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),

                            1);
                }
            }

            return;
        }

    }

    /**
     * On Android M and later, adds the permission to permissionsList whenever it is not granted.
     * It returns false only when that permission also has no rationale to show; in every other
     * case it returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }


    /**
     * Only the first grant result is checked. When it is granted, the list manager is created and
     * registered, which leads to onVideoListUpdate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));


        // A cancelled request can arrive with empty arrays; this guard keeps grantResults[0] from
        // being read then.
        if (permissions.length >= 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                mVideoListManagerImpl = new VideoListManager11Impl(this, 3);
                mVideoListManagerImpl.registerListener(this);
            }
        }


        // Independently of the result, asks for the write-settings permission when the app cannot
        // yet change system settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                setupdialog();
            }
        }


    }

    /**
     * Non-cancellable dialog whose only button opens the system page for granting this package
     * write-settings access.
     */
    private void setupdialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The package URI scopes the settings screen to this app. setData sets the same
                // URI that the constructor already gave.
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * While folders are multi-selected, back clears the selection instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {

        if (albumListAdapter.isMultiSelected() == false) {
            super.onBackPressed();
        } else {
            if (Constant.groups.size() > 0) {
                albumListAdapter.removeSelection();
            }
        }

    }


    /**
     * reset true closes search: it clears the text, shows the title and icon, hides the up arrow
     * and the keyboard. reset false does the reverse and focuses the box.
     */
    public void toggleSearch(boolean reset) {

        if (reset) {

            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            searchBox.setText("");
            tvTital.setVisibility(View.VISIBLE);
            searchBox.setVisibility(View.GONE);
            iv_SearchView.setVisibility(View.VISIBLE);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        } else {


            // The up arrow is shown only while searching; its click handler calls
            // toggleSearch(true).
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            iv_SearchView.setVisibility(View.GONE);
            searchBox.setVisibility(View.VISIBLE);
            searchBox.requestFocus();
            tvTital.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * Keeps the bottom action bar and title in step with the selection count. The floating button
     * is hidden in both branches.
     */
    public void BottomMenuHandlar(Context context) {
        if (albumListAdapter.getSelectedCount() > 0) {
            lin_bottom_menu.setVisibility(View.VISIBLE);
            lin_fab_button.setVisibility(View.GONE);
        } else {
            lin_bottom_menu.setVisibility(View.GONE);
            lin_fab_button.setVisibility(View.GONE);
        }

        // With 3 folders selected the title reads "3 selected"; with none it goes back to the app
        // name.
        if (lin_bottom_menu.getVisibility() == View.VISIBLE) {
            tvTital.setText(String.valueOf(albumListAdapter.getSelectedCount()) + " selected");
        } else {
            tvTital.setText(getResources().getString(R.string.app_name));
        }

    }

    /**
     * Wires select-all, delete and properties. Each reads the selected positions from
     * albumListAdapter and maps them onto Constant.groups.
     */
    public void onBottomMenuClickEvent() {

        menu_allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Acts as a toggle: when every folder is already selected it clears the selection;
                // otherwise it selects all of them.
                if (albumListAdapter.getSelectedCount() == Constant.groups.size()) {
                    albumListAdapter.removeSelection();
                } else {
                    // Selects each position in turn, showing the bottom bar and updating the "N
                    // selected" title after every step.
                    for (int i = 0; i < Constant.groups.size(); i++) {
                        albumListAdapter.selectView(i, true);
                        boolean state = (albumListAdapter.getSelectedCount() > 0);
                        if (state && lin_bottom_menu.getVisibility() == View.GONE) {
                            lin_bottom_menu.setVisibility(View.VISIBLE);
                        } else if (!state && lin_bottom_menu.getVisibility() == View.VISIBLE) {
                            lin_bottom_menu.setVisibility(View.GONE);
                        }
                        if (lin_bottom_menu.getVisibility() == View.VISIBLE) {
                            tvTital.setText(String.valueOf(albumListAdapter.getSelectedCount()) + " selected");
                        }
                    }
                }
            }
        });

        // After confirmation, deletes every video of each selected folder through MediaStore. A
        // folder leaves the list only if none of its files threw.
        menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setTitle(" Delete ");
                alertDialogBuilder.setMessage("Are you sure?");
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Keys are folder positions in Constant.groups at the time of selection.
                        SparseBooleanArray selected = albumListAdapter.getSelectedIds();//Get selected ids
                        //Loop all selected ids
                        int size = selected.size();
                        int[] finalId = new int[size];
                        StringBuilder ids = new StringBuilder();
                        for (int i = 0; i < selected.size(); i++) {
                            if (selected.valueAt(i)) {
                                finalId[i] = selected.keyAt(i);
                                ids.append(selected.keyAt(i)).append(":");
                            }
                        }

                        // Works on a snapshot so that removing folders from Constant.groups does
                        // not shift the positions still to be processed.
                        ArrayList<AlbumDetail> tempdeletegroups = new ArrayList<>();
                        tempdeletegroups.addAll(Constant.groups);
                        //-------------------------Delete item---------------------
                        for (int i = 0; i < finalId.length; i++) {
                            // Reset per folder so that one failure keeps only that folder.
                            boolean failed = false;

                            // A folder at snapshot position finalId[i] has each of its video paths
                            // handled in turn.
                            for (int j = 0; j < tempdeletegroups.get(finalId[i]).getPathlist().size(); j++) {


                                try {
                                    File file = new File(tempdeletegroups.get(finalId[i]).getPathlist().get(j).path);
                                    // Only existing regular files are removed from MediaStore; for
                                    // any other path a toast is shown and the loop continues.
                                    if (file.exists() && file.isFile()) {
                                        deleteVideoFromMediaStore(file.getAbsolutePath());
                                    } else {
                                        Toast.makeText(getApplicationContext(), "not exits ", Toast.LENGTH_SHORT).show();
                                    }


                                } catch (Exception e) {
                                    // An exception marks the folder as failed but does not stop
                                    // the loop, so the folder's remaining files are still tried.
                                    Log.e("TAG", "onClick: errror " + e);
                                    failed = true;
                                }

                            }
                            if (failed) {
                                // keep a folder whose videos could not all be deleted
                                Toast.makeText(getApplicationContext(), "Can't delete " + tempdeletegroups.get(finalId[i]).getFoldername(), Toast.LENGTH_SHORT).show();
                                continue;
                            }

                            // Removal is by object rather than by index, so earlier removals
                            // cannot make it hit the wrong folder.
                            Constant.groups.remove(tempdeletegroups.get(finalId[i]));

                        }
                        //-----------------------------------------------------------
                        albumListAdapter.AddAll(Constant.groups);
                        // Hides the bottom bar after deleting; the adapter selection is cleared
                        // only if folders remain.
                        lin_bottom_menu.setVisibility(View.GONE);
                        if (Constant.groups.size() > 0) {
                            albumListAdapter.removeSelection();
                        }

                    }
                });
                // Cancelling leaves the selection and the files unchanged.
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        arg0.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }
        });

        // Despite the share name, this shows a Properties dialog with the total video count and
        // total byte size of the selected folders, then clears the selection.
        menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SparseBooleanArray selected = albumListAdapter.getSelectedIds();//Get selected ids
                //Loop all selected ids

                int size = selected.size();
                int[] finalId = new int[size];
                ArrayList<AlbumDetail> tempselectedlist = new ArrayList<>();
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        finalId[i] = selected.keyAt(i);
                        ids.append(selected.keyAt(i)).append(":");
                        tempselectedlist.add(Constant.groups.get(i));
                    }
                }
                // Each video's size is a string that must parse as a long. For two folders holding
                // 3 and 2 videos, containsize ends as 5.
                long allsize = 0;
                int containsize = 0;

                for (int i = 0; i < finalId.length; i++) {

                    for (int j = 0; j < Constant.groups.get(finalId[i]).getPathlist().size(); j++) {
                        allsize = allsize + Long.parseLong(Constant.groups.get(finalId[i]).getPathlist().get(j).size);
                    }
                    containsize = containsize + Constant.groups.get(finalId[i]).getPathlist().size();
                }

                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                        .title("Properties")
                        .customView(R.layout.multiselectitem_detail_dialog, true)
                        .positiveText("Ok")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        })
                        .build();

                dialog.getActionButton(DialogAction.POSITIVE);

                // These views come from the custom layout passed to the builder, so they exist
                // once build() has run.
                TextView tv_containsize = (TextView) dialog.findViewById(R.id.contain_name);
                TextView tv_allsize = (TextView) dialog.findViewById(R.id.totalsize_name);
                DecimalFormat formatter = new DecimalFormat("###,###,###");
                formatter.format(allsize);


                tv_containsize.setText(String.valueOf(containsize) + " videos");
                // The total is shown in 1024-based units, for example 1536 bytes as "1.5 KB".
                tv_allsize.setText(getFileSize(allsize));


                dialog.show();
                // Selection is cleared and the bottom bar refreshed after the dialog is shown; the
                // dialog keeps its own copy of the text.
                albumListAdapter.removeSelection();
                BottomMenuHandlar(getApplicationContext());

            }
        });


    }

    /**
     * Converts the path to a File and passes it on to deleteFiles.
     */
    public void deleteVideoFromMediaStore(String path) {
        deleteFiles(new File(path));
    }


    /**
     * Deletes the MediaStore Files row whose DATA column matches the file's path. It tries the
     * canonical path first and falls back to the absolute path.
     */
    public void deleteFiles(File file) {
        ContentResolver contentResolver = AppController.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            // If resolving the canonical path throws, the absolute path is used for both tries.
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The "external" volume URI covers media rows of every type, not only video.
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // Zero rows deleted means no row matched the canonical form. The second delete runs only
        // when the absolute form differs, for example for a path through a symbolic link.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                Log.e("TAG", "deleteFiles:--------- " + absolutePath);
            }
        }
    }

    /**
     * Sizes of zero or less return "0". Otherwise the unit index is
     * floor(log10(size)/log10(1024)), so 1536 gives index 1 and 1536/1024 = "1.5 KB", while 500
     * gives index 0 and "500 B".
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Values of 1024^5 bytes or more would need an index past "TB", which the units array does
        // not have.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Stores the info and its folder keys without building the folder list or adapters, and shows
     * the folder count in a toast.
     */
    public void bindVideoList(VideoListInfo videoListInfo) {

        this.mVideoListInfo = videoListInfo;
        mFolderNames = new ArrayList<>();
        mFolderNames.addAll(videoListInfo.getFolderListHashMap().keySet());

        Log.e("TAG", "bindVideoList: " + videoListInfo.getFolderListHashMap().size());
        Toast.makeText(getApplicationContext(), " >>> " + videoListInfo.getFolderListHashMap().size(), Toast.LENGTH_SHORT).show();
    }


    /**
     * Listener callback from the list manager. It resets the live video list, folder map and
     * new-video list from their backup copies, recomputes the saved list, and then rebuilds the
     * screen.
     */
    @Override
    public void onVideoListUpdate(VideoListInfo mVideoListInfo) {

        this.mVideoListInfo = mVideoListInfo;

        // The null checks only guard clear(); the addAll that follows each one needs the list or
        // map to exist.
        if (this.mVideoListInfo.getVideosList() != null) {
            this.mVideoListInfo.getVideosList().clear();
        }
        this.mVideoListInfo.getVideosList().addAll(this.mVideoListInfo.getVideoListBackUp());

        if (this.mVideoListInfo.getFolderListHashMap() != null) {
            this.mVideoListInfo.getFolderListHashMap().clear();
        }
        this.mVideoListInfo.getFolderListHashMap().putAll(this.mVideoListInfo.getFolderListHashMapBackUp());

        if (this.mVideoListInfo.getNewVideoList() != null) {
            this.mVideoListInfo.getNewVideoList().clear();
        }
        this.mVideoListInfo.getNewVideoList().addAll(this.mVideoListInfo.getNewVideoListBackUp());

        // Uses the folder map just restored, so it must run after the putAll above.
        this.mVideoListInfo.setSavedVideoList(FolderListGenerator.getSavedVideoListFromFolderHashMap(
                this.mVideoListInfo.getFolderListHashMap()));
        fetchFolderList();
    }


    /**
     * Turns the folder map into one AlbumDetail per folder key, publishes them as Constant.groups,
     * and replaces both the album adapter and the search adapter. Every folder's video list must
     * be non-empty, because its first video supplies the bucket id and folder name.
     */
    public void fetchFolderList() {
        mFolderNames = new ArrayList<>();

        mFolderNames.addAll(mVideoListInfo.getFolderListHashMap().keySet());

        HashMap<String, AlbumDetail> hashMap = new HashMap<String, AlbumDetail>();

        HashMap<String, List<Video_Data>> folder_hashmap = mVideoListInfo.getFolderListHashMap();

        ArrayList<AlbumDetail> tempgroup = new ArrayList<>();

        Iterator<String> myVeryOwnIterator = folder_hashmap.keySet().iterator();

        while (myVeryOwnIterator.hasNext()) {
            String key = myVeryOwnIterator.next();
            // Copied into s_temp so the AlbumDetail's path list is separate from the list held in
            // the map.
            List<Video_Data> value = folder_hashmap.get(key);

            ArrayList<Video_Data> s_temp = new ArrayList<>();
            s_temp.addAll(value);

            AlbumDetail albumDetail = new AlbumDetail();
            albumDetail.setFolderPath(key);
            albumDetail.setPathlist(s_temp);
            // The first video's bucket_id serves as both the bucket id and the item id.
            albumDetail.setBucket_id(value.get(0).bucket_id);
            albumDetail.setid(value.get(0).bucket_id);
            albumDetail.setSize(String.valueOf(value.size()));
            albumDetail.setFoldername(value.get(0).bucket_name);
            tempgroup.add(albumDetail);
        }

        // Replaces the shared list with a new one, so code still holding the old list keeps its
        // old contents.
        Constant.groups = new ArrayList<>();
        Constant.groups.clear();
        Constant.groups.addAll(tempgroup);


        images_loader.setVisibility(View.GONE);
        // A new adapter replaces the old one on every update, so any earlier selection is dropped
        // and the static field points at the new one.
        albumListAdapter = new AlbumAdapter(this, mContext, Constant.groups);
        Log.e("dgfdg", "fetchFolderList: " + Constant.groups);
        album_recyclerview.setAdapter(albumListAdapter);
        // Resets the bottom bar and title for the new, unselected adapter.
        BottomMenuHandlar(getApplicationContext());


        albumListAdapter.notifyDataSetChanged();


        allFileDatas = new ArrayList<Video_Data>();
        // The search adapter is built over temp_arraylist, filled here with the new-video list; a
        // search pick later clears and refills this same list.
        temp_arraylist.clear();
        temp_arraylist.addAll(mVideoListInfo.getNewVideoList());
        search_adapter = new Search_Adapter(getApplicationContext(), temp_arraylist);
        searchBox.setAdapter(search_adapter);


    }


}
