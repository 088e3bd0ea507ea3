/*
 * Tests the folder screen that openFolder opens after a scan. The tests check each grid cell's
 * labels, the sort choices and the index they keep, and the field chooser. They also cover
 * selection and back, delete when the media provider allows or refuses it, and the share, settings
 * and play intents. sized() pads files and sets their modification times, so the size and date
 * labels and sorts get distinct values.
 */
package com.dorvenix.videoplayerallnewformat2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvenix.videoplayerallnewformat2020.activity.SettingActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.VideoListActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.VideoPlayActivity;
import com.dorvenix.videoplayerallnewformat2020.modal.Video_Data;
import com.dorvenix.videoplayerallnewformat2020.utils.Constant;
import com.dorvenix.videoplayerallnewformat2020.utils.preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import phone.Phone;

public class VideoListActivityTest extends PhoneTest {
    /**
     * Modification time in epoch milliseconds; later files add whole days of 86400000 ms.
     */
    static final long MAR_5_2024_NOON = 1709640000000L;

    @Test
    public void gridShowsEachVideoWithItsDetails() throws Exception {
        // 1572864 bytes is 1.5 × 1048576, so the size label reads "1.5 MB".
        sized(video("Movies", "Holiday.mp4", 65000, 1280, 720), 1572864, MAR_5_2024_NOON);
        VideoListActivity folder = openFolder("Movies");
        Phone.draw(folder);

        View item = folder.Image_recyclerview.getChildAt(0);
        assertEquals("Movies", folder.tvTital.getText().toString());
        assertEquals("Holiday", text(item, R.id.video_name));
        assertEquals("1.5 MB", text(item, R.id.size));
        // The date label uses a short month name and a two-digit day, taken from the modification
        // time set above.
        assertEquals("Mar 05", text(item, R.id.date));
        // The resolution comes from the width and height that video() writes into the track
        // header.
        assertEquals("1280x720", text(item, R.id.resolution));
        // 65000 ms is 65 s, which is shown as 01:05.
        assertEquals("01:05", text(item, R.id._time));
        // The folder location line is hidden until fields that show it are chosen.
        assertEquals(View.GONE, folder.tvLocation.getVisibility());
    }

    @Test
    public void eachSortOrderReordersTheGridAndIsRemembered() throws Exception {
        sized(video("Movies", "Alpha.3gp", 1000, 1920, 1080), 3000000, MAR_5_2024_NOON);
        sized(video("Movies", "Bravo.mp4", 9000, 320, 240), 1000000, MAR_5_2024_NOON + 86400000);
        // Name, extension, duration, resolution, size and date all differ between the three files,
        // so every sort key gives one fixed order.
        sized(video("Movies", "Charlie.mkv", 5000, 640, 480), 2000000, MAR_5_2024_NOON + 2 * 86400000);
        VideoListActivity folder = openFolder("Movies");
        List<List<String>> orders = Arrays.asList(
                Arrays.asList("Alpha", "Bravo", "Charlie"), Arrays.asList("Bravo", "Charlie", "Alpha"),
                Arrays.asList("Alpha", "Charlie", "Bravo"), Arrays.asList("Charlie", "Bravo", "Alpha"),
                Arrays.asList("Alpha", "Charlie", "Bravo"), Arrays.asList("Charlie", "Bravo", "Alpha"),
                Arrays.asList("Alpha", "Bravo", "Charlie"));

        // The loop walks from the last choice down to 0, so each pick changes the stored index and
        // the last pick returns it to 0.
        for (int which = orders.size() - 1; which >= 0; which--) {
            shadowOf(folder).clickMenuItem(R.id.sort_by);
            tapItem((MaterialDialog) ShadowDialog.getLatestDialog(), which);
            Phone.draw(folder);

            assertEquals("order " + which, orders.get(which), column(folder.Image_recyclerview, R.id.video_name));
            // The chosen index is stored under "selected_index".
            assertEquals(which, preferences.getSelectedIndex(folder, "selected_index"));
        }
    }

    @Test
    public void chosenFieldsShowAfterOk() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        VideoListActivity folder = openFolder("Movies");

        shadowOf(folder).clickMenuItem(R.id.fields);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Taps are toggles on a multi-choice list; the stored result "2:4:" shows that only items
        // 2 and 4 end up chosen, each index followed by a colon.
        for (int field : new int[]{0, 1, 5, 2, 4}) {
            tapItem(dialog, field);
        }
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The choice is applied after OK, so the test waits until the location line appears.
        Phone.waitFor(() -> folder.tvLocation.getVisibility() == View.VISIBLE);
        Phone.draw(folder);

        View item = folder.Image_recyclerview.getChildAt(0);
        assertEquals("2:4:", preferences.getMultiSelectedIndex(folder, "multiselected_index"));
        assertEquals("Holiday.mp4", text(item, R.id.video_name));
        // With these fields, the name shows its extension and the size label is hidden.
        assertEquals(View.GONE, item.findViewById(R.id.size).getVisibility());
        // The location shown is the parent directory of the folder's first video.
        assertEquals(new File(Constant.groups.get(0).getPathlist().get(0).path).getParent(), folder.tvLocation.getText().toString());
    }

    @Test
    public void selectSelectAllAndBackClearTheSelection() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        video("Movies", "Birthday.mp4", 3000, 640, 480);
        VideoListActivity folder = openFolder("Movies");
        View bottomBar = folder.findViewById(R.id.toolbar_bottom);

        // A long press starts selection mode with one item.
        folder.Image_recyclerview.getChildAt(0).performLongClick();
        assertEquals("1 selected", folder.tvTital.getText().toString());
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        folder.findViewById(R.id.menu_allselect).performClick();
        assertEquals("2 selected", folder.tvTital.getText().toString());
        folder.findViewById(R.id.menu_allselect).performClick();
        assertEquals(View.GONE, bottomBar.getVisibility());

        // This long press starts a new selection, so the first back press below has something to
        // clear.
        folder.Image_recyclerview.getChildAt(1).performLongClick();
        folder.onBackPressed();
        assertEquals(View.GONE, bottomBar.getVisibility());
        assertEquals("Movies", folder.tvTital.getText().toString());
        assertFalse(folder.isFinishing());
        folder.onBackPressed();
        // The first back press only ends selection and restores the folder title; the second one
        // finishes the screen.
        assertTrue(folder.isFinishing());
    }

    @Test
    public void deleteRemovesSelectedVideosFromDatabaseDiskAndGrid() throws Exception {
        File holiday = video("Movies", "Holiday.mp4", 65000, 1280, 720);
        File birthday = video("Movies", "Birthday.mp4", 3000, 640, 480);
        VideoListActivity folder = openFolder("Movies");

        // In the grid, Birthday comes before Holiday, so child 1 is Holiday.
        folder.Image_recyclerview.getChildAt(1).performLongClick();
        folder.findViewById(R.id.menu_delete).performClick();
        pressYes();
        Phone.draw(folder);

        assertFalse(holiday.exists());
        assertTrue(birthday.exists());
        assertEquals(Arrays.asList("Birthday"), column(folder.Image_recyclerview, R.id.video_name));
        // The media database keeps only Birthday's row.
        assertEquals(1, folder.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());

        // From here on the provider's delete throws SecurityException; Birthday must stay on disk
        // and in the grid.
        Robolectric.setupContentProvider(RefusingMediaProvider.class, "media");
        folder.Image_recyclerview.getChildAt(0).performLongClick();
        folder.findViewById(R.id.menu_delete).performClick();
        pressYes();
        Phone.draw(folder);
        assertTrue(birthday.exists());
        assertEquals(Arrays.asList("Birthday"), column(folder.Image_recyclerview, R.id.video_name));
        // The toast names the file with its extension.
        assertEquals("Can't delete Birthday.mp4", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingEveryVideoEmptiesTheFolderAndLeaves() throws Exception {
        File holiday = video("Movies", "Holiday.mp4", 65000, 1280, 720);
        File birthday = video("Movies", "Birthday.mp4", 3000, 640, 480);
        VideoListActivity folder = openFolder("Movies");

        folder.Image_recyclerview.getChildAt(0).performLongClick();
        folder.findViewById(R.id.menu_allselect).performClick();
        folder.findViewById(R.id.menu_delete).performClick();
        // Select-all then delete removes every video in the folder.
        pressYes();

        assertFalse(holiday.exists() || birthday.exists());
        // The shared folder record in Constant.groups is emptied as well, not just the grid.
        assertEquals(0, Constant.groups.get(0).getPathlist().size());
        assertEquals(0, folder.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
        // An emptied folder makes the screen finish.
        assertTrue(folder.isFinishing());
    }

    @Test
    public void shareSendsOneStreamPerSelectedVideo() throws Exception {
        File holiday = video("Movies", "Holiday.mp4", 65000, 1280, 720);
        File birthday = video("Movies", "Birthday.mp4", 3000, 640, 480);
        video("Movies", "Cat.mp4", 3000, 640, 480);
        VideoListActivity folder = openFolder("Movies");

        folder.Image_recyclerview.getChildAt(0).performLongClick();
        // Rows 0 and 2 are Birthday and Holiday; Cat, in the middle, is left unselected.
        folder.Image_recyclerview.getChildAt(2).performLongClick();
        folder.findViewById(R.id.menu_share).performClick();

        Intent chooser = shadowOf(folder).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("video/*", share.getType());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // One file URI for each selected video, in grid order.
        assertEquals(Arrays.asList(Uri.fromFile(birthday), Uri.fromFile(holiday)), streams);
    }

    @Test
    public void settingsMenuOpensSettings() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        VideoListActivity folder = openFolder("Movies");

        shadowOf(folder).clickMenuItem(R.id.settings);

        assertEquals(SettingActivity.class.getName(), shadowOf(folder).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingAVideoPlaysTheFolderFromIt() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        video("Movies", "Birthday.mp4", 3000, 640, 480);
        VideoListActivity folder = openFolder("Movies");

        // Child 1 is Holiday, the second video in grid order.
        folder.Image_recyclerview.getChildAt(1).performClick();

        Intent intent = shadowOf(folder).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("folder", intent.getStringExtra("type"));
        List<Video_Data> data = (List<Video_Data>) intent.getSerializableExtra("Data");
        // The whole folder list is passed as serialized "Data", with "position" indexing into it,
        // so the player can move through the folder from the tapped video.
        assertEquals("Holiday.mp4", data.get(1).title);
    }
}
