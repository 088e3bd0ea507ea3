/*
 * Robolectric tests of the main folder screen. Each test writes small MP4 files to external
 * storage with video() and opens MainActivity, most through openMain, which allows permissions,
 * waits for the loader to hide and lays out the list. They then check the folder rows, selection,
 * properties, delete, highlighting and last play. PhoneTest resets Constant.groups and
 * Constant.searchable before each test because every screen shares them.
 */
package com.dorvenix.videoplayerallnewformat2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvenix.videoplayerallnewformat2020.activity.MainActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.SplashScreenActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.VideoListActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.VideoPlayActivity;
import com.dorvenix.videoplayerallnewformat2020.utils.Constant;
import com.dorvenix.videoplayerallnewformat2020.utils.preferences;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import phone.Phone;

public class MainActivityTest extends PhoneTest {

    @Test
    public void startListsEachFolderWithItsVideoCount() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        video("Movies", "Birthday.mp4", 3000, 640, 480);
        // Two videos in Movies and one in Clips, so two rows are expected, with counts 2 and 1.
        video("Clips", "Cat.mp4", 5000, 320, 240);
        // This test does not use openMain, so it boots on the storage itself before the splash
        // starts.
        Phone.boot(android.os.Environment.getExternalStorageDirectory());

        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The looper moves five seconds ahead so the splash's delayed start fires;
        // SplashScreenActivityTest fixes that delay at 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity start = Phone.next(splash);
        ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0).performClick();
        final MainActivity main = Phone.next(start);
        Phone.allow(main);
        // The loader hides when the scan has finished, so the rows exist only after this wait.
        Phone.waitFor(() -> main.findViewById(R.id.images_loader).getVisibility() == View.GONE);
        // Drawing lays out the RecyclerView; getChildCount counts only rows that have been laid
        // out.
        Phone.draw(main);

        RecyclerView list = main.findViewById(R.id.album_recyclerview);
        assertEquals(2, list.getChildCount());
        assertEquals("2 Video", text(row(list, R.id.folder_name, "Movies"), R.id.no_video));
        assertEquals("1 Video", text(row(list, R.id.folder_name, "Clips"), R.id.no_video));
    }

    @Test
    public void folderNamedZeroShowsAsInternalMemory() throws Exception {
        // A folder literally named "0" is expected to show under the label Internal Memory.
        video("0", "Cat.mp4", 5000, 320, 240);
        MainActivity main = openMain();

        RecyclerView list = main.findViewById(R.id.album_recyclerview);
        assertEquals("1 Video", text(row(list, R.id.folder_name, "Internal Memory"), R.id.no_video));
    }

    @Test
    public void savedFoldersLimitTheScanToTheEnabledOnes() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        video("Movies", "Birthday.mp4", 3000, 640, 480);
        video("Clips", "Cat.mp4", 5000, 320, 240);
        String storage = Environment.getExternalStorageDirectory().getPath();
        Context app = RuntimeEnvironment.getApplication();
        // The saved path list names three folders; Trips holds no videos.
        preferences.setPaths(app, new Gson().toJson(Arrays.asList(storage + "/Clips", storage + "/Movies", storage + "/Trips")));
        preferences.save_dialog_path(app, storage + "/Clips", "1");
        // Only Movies, the listed folder without a saved "1", is expected to show, so a "1" here
        // takes a folder out of the scan.
        preferences.save_dialog_path(app, storage + "/Trips", "1");
        MainActivity main = openMain();

        RecyclerView list = main.findViewById(R.id.album_recyclerview);
        assertEquals(1, list.getChildCount());
        assertEquals("2 Video", text(row(list, R.id.folder_name, "Movies"), R.id.no_video));
    }

    @Test
    public void refusedPermissionScansNothing() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        Phone.boot(android.os.Environment.getExternalStorageDirectory());
        // Built without allowing permissions, so the test can answer the request itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permissions that main actually asked for are reused, so the denial matches the
        // request.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;

        // Request code 1 with one denial for each of the two permissions the test expects to have
        // been asked.
        main.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Thread.sleep(200);
        // The sleep gives any background work time to post back before the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();

        // With the permission refused, no scan runs and the loader stays visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.images_loader).getVisibility());
        assertEquals(0, Constant.groups.size());
        // Last play with no folders in Constant.groups should show the no-video toast.
        main.findViewById(R.id.lin_last_play).performClick();
        assertEquals("No any video available for playback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressSelectsAndSelectAllTogglesEveryFolder() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        video("Clips", "Cat.mp4", 5000, 320, 240);
        MainActivity main = openMain();
        RecyclerView list = main.findViewById(R.id.album_recyclerview);

        // A long press turns on selection mode: the bottom menu shows and the title counts the
        // selected folders.
        row(list, R.id.folder_name, "Movies").performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_bottom_menu).getVisibility());
        assertEquals("1 selected", main.tvTital.getText().toString());

        main.findViewById(R.id.menu_allselect).performClick();
        assertEquals("2 selected", main.tvTital.getText().toString());

        // A second all-select press clears every selection, which leaves selection mode and
        // restores the app name as the title.
        main.findViewById(R.id.menu_allselect).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.lin_bottom_menu).getVisibility());
        assertEquals(main.getString(R.string.app_name), main.tvTital.getText().toString());
    }

    @Test
    public void propertiesShowSelectedFoldersCountAndSize() throws Exception {
        long size = video("Movies", "Holiday.mp4", 65000, 1280, 720).length()
                + video("Movies", "Birthday.mp4", 3000, 640, 480).length();
        video("Clips", "Cat.mp4", 5000, 320, 240);
        MainActivity main = openMain();

        row((RecyclerView) main.findViewById(R.id.album_recyclerview), R.id.folder_name, "Movies").performLongClick();
        // In this screen's selection mode, menu_share opens the properties dialog.
        main.findViewById(R.id.menu_share).performClick();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("2 videos", text(dialog.getCustomView(), R.id.contain_name));
        // The expected text uses the same getFileSize formatter, so this checks the summed bytes
        // and not the formatting.
        assertEquals(MainActivity.getFileSize(size), text(dialog.getCustomView(), R.id.totalsize_name));
    }

    @Test
    public void deleteRemovesSelectedFoldersVideosFromDatabaseDiskAndList() throws Exception {
        File holiday = video("Movies", "Holiday.mp4", 65000, 1280, 720);
        File cat = video("Clips", "Cat.mp4", 5000, 320, 240);
        MainActivity main = openMain();
        RecyclerView list = main.findViewById(R.id.album_recyclerview);

        row(list, R.id.folder_name, "Movies").performLongClick();
        main.findViewById(R.id.menu_delete).performClick();
        // pressYes confirms the dialog and drains the looper, so the delete has run before the
        // checks.
        pressYes();
        Phone.draw(main);

        assertFalse(holiday.exists());
        assertTrue(cat.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1 Video", text(row(list, R.id.folder_name, "Clips"), R.id.no_video));
        // The media database keeps only the Cat row.
        assertEquals(1, main.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null).getCount());

        // From here on the media provider throws SecurityException on delete; Clips must stay on
        // disk and in the list, and a toast names it.
        Robolectric.setupContentProvider(RefusingMediaProvider.class, "media");
        row(list, R.id.folder_name, "Clips").performLongClick();
        main.findViewById(R.id.menu_delete).performClick();
        pressYes();
        Phone.draw(main);
        assertTrue(cat.exists());
        assertEquals("1 Video", text(row(list, R.id.folder_name, "Clips"), R.id.no_video));
        assertEquals("Can't delete Clips", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLastPlayedFolderAndVideoShowInTheAccentColour() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        video("Movies", "Birthday.mp4", 3000, 640, 480);
        video("Clips", "Cat.mp4", 5000, 320, 240);
        Context app = RuntimeEnvironment.getApplication();
        preferences.saveSettings(app, "last_played", "1");
        preferences.saveSettings(app, "last_bucket", "Movies");
        // last_played "1" turns the highlight on, last_bucket names the folder, and the key named
        // after that folder stores its video's file name.
        preferences.saveSettings(app, "Movies", "Birthday.mp4");
        int accent = app.getColor(R.color.colorAccent);

        MainActivity main = openMain();
        RecyclerView folders = main.findViewById(R.id.album_recyclerview);
        assertEquals(accent, color(row(folders, R.id.folder_name, "Movies"), R.id.folder_name));
        assertNotEquals(accent, color(row(folders, R.id.folder_name, "Clips"), R.id.folder_name));

        row(folders, R.id.folder_name, "Movies").performClick();
        VideoListActivity folder = Phone.next(main);
        // Video rows show the title without its extension, hence "Birthday".
        assertEquals(accent, color(row(folder.Image_recyclerview, R.id.video_name, "Birthday"), R.id.video_name));
        assertNotEquals(accent, color(row(folder.Image_recyclerview, R.id.video_name, "Holiday"), R.id.video_name));
    }

    /**
     * Returns the colour of the row's text view as it is drawn right now.
     */
    private static int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void lastPlayOpensThePlayerOnTheLastPlayedVideo() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        video("Movies", "Birthday.mp4", 3000, 640, 480);
        MainActivity main = openMain();
        preferences.saveSettings(main, "LAST_POSITON1", "1");
        // Video index 1 of folder 0 is saved after the scan; the click reads these values when it
        // happens.
        preferences.saveSettings(main, "LAST_GROUP_POSITON1", "0");

        main.findViewById(R.id.lin_last_play).performClick();

        VideoPlayActivity player = Phone.next(main);
        assertEquals("lastplay", player.getIntent().getStringExtra("type"));
        // The expected title comes from Constant.groups, so it follows the scan's order and not a
        // fixed file name.
        assertEquals(Constant.groups.get(0).getPathlist().get(1).title, text(player.getWindow().getDecorView(), R.id.title));
    }
}
