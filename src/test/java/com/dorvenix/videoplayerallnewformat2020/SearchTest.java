/*
 * Tests the main screen's search box. openSearch writes three videos in two folders, opens
 * MainActivity and taps the search icon. search() then types text, waits until the Search_Adapter
 * holds the expected number of rows, and returns their titles. The tests cover case-blind
 * filtering, clearing and closing the box, and playing a chosen row. They also check that a search
 * play does not spoil a later folder play; PhoneTest resets Constant.searchable between tests.
 */
package com.dorvenix.videoplayerallnewformat2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorvenix.videoplayerallnewformat2020.Adapter.Search_Adapter;
import com.dorvenix.videoplayerallnewformat2020.activity.MainActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.VideoListActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.VideoPlayActivity;
import com.dorvenix.videoplayerallnewformat2020.modal.Video_Data;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import phone.Phone;

public class SearchTest extends PhoneTest {

    private static MainActivity openSearch() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        video("Movies", "Birthday.mp4", 3000, 640, 480);
        // Three videos in all, so a query that matches every one lists 3 rows.
        video("Clips", "Cat.mp4", 5000, 320, 240);
        MainActivity main = openMain();
        main.iv_SearchView.performClick();
        return main;
    }

    // types text into the search box and waits for the rows it lists
    private static List<String> search(MainActivity main, String text, int rows) {
        main.searchBox.setText(text);
        final Search_Adapter adapter = (Search_Adapter) main.searchBox.getAdapter();
        // The rows may arrive after setText returns, so the test polls the adapter count instead
        // of reading it at once.
        Phone.waitFor(() -> adapter.getCount() == rows);
        List<String> titles = new ArrayList<>();
        // Titles are full file names, extension included, read from the adapter's allFileDatas.
        for (Video_Data video : adapter.allFileDatas) {
            titles.add(video.title);
        }
        return titles;
    }

    @Test
    public void searchIconOpensTheBoxAndHomeClosesAndClearsIt() throws Exception {
        MainActivity main = openSearch();
        assertEquals(View.VISIBLE, main.searchBox.getVisibility());
        // The title is hidden while the search box is visible.
        assertEquals(View.GONE, main.tvTital.getVisibility());

        main.searchBox.setText("cat");
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(View.GONE, main.searchBox.getVisibility());
        assertEquals(View.VISIBLE, main.tvTital.getVisibility());
        // Closing also empties the box, so "cat" must not survive the home press.
        assertEquals("", main.searchBox.getText().toString());
    }

    @Test
    public void typingFiltersByNameIgnoringCase() throws Exception {
        MainActivity main = openSearch();

        // Upper-case "HOLI" still matches Holiday.mp4.
        assertEquals(List.of("Holiday.mp4"), search(main, "HOLI", 1));
        assertEquals(List.of(), search(main, "zebra", 0));

        // a second scan lists each video once
        final Object first = main.searchBox.getAdapter();
        // Allowing again starts a second scan, which installs a new adapter.
        Phone.allow(main);
        Phone.waitFor(() -> main.searchBox.getAdapter() != first);
        // The new adapter must hold 3 videos, not 6, so a rescan does not append onto the earlier
        // list.
        assertEquals(3, ((Search_Adapter) main.searchBox.getAdapter()).getAll().size());
    }

    @Test
    public void clearButtonEmptiesTheBox() throws Exception {
        MainActivity main = openSearch();
        main.searchBox.setText("cat");
        // Drawing gives the box a real width for the touch below.
        Phone.draw(main);

        long now = SystemClock.uptimeMillis();
        float x = main.searchBox.getWidth() - 5;
        main.searchBox.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // A down and an up 50 ms apart, 5 px from the box's right edge and 10 px down, make one
        // tap on the clear control.
        main.searchBox.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));

        assertEquals("", main.searchBox.getText().toString());
    }

    @Test
    public void choosingARowPlaysThatVideoAndTheNextSearchListsEveryVideo() throws Exception {
        MainActivity main = openSearch();
        // "day" matches both Holiday.mp4 and Birthday.mp4.
        search(main, "day", 2);
        Video_Data chosen = ((Search_Adapter) main.searchBox.getAdapter()).allFileDatas.get(1);

        // The listener is called directly with position 1; the parent and view arguments are null.
        main.searchBox.getOnItemClickListener().onItemClick(null, null, 1, 1);
        VideoPlayActivity player = Phone.next(main);
        assertEquals(chosen.title, text(player.getWindow().getDecorView(), R.id.title));
        // A search play marks its intent type "file"; a folder play uses "folder".
        assertEquals("file", player.getIntent().getStringExtra("type"));
        player.onBackPressed();

        main.iv_SearchView.performClick();
        // Reopening the box and typing "mp4" must list all 3 videos again, so the earlier chosen
        // row does not narrow later searches.
        assertEquals(3, search(main, "mp4", 3).size());
    }

    @Test
    public void aFolderPlayAfterASearchStillMovesToTheNextVideo() throws Exception {
        MainActivity main = openSearch();
        search(main, "cat", 1);
        main.searchBox.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Phone.next(main).onBackPressed();

        row((RecyclerView) main.findViewById(R.id.album_recyclerview), R.id.folder_name, "Movies").performClick();
        VideoListActivity folder = Phone.next(main);
        VideoPlayActivity player = play(folder, 0);
        // In Movies, grid position 0 is Birthday, so next must move to Holiday.mp4 and keep
        // playing.
        player.findViewById(R.id.next_layout).performClick();

        assertEquals("Holiday.mp4", text(player.getWindow().getDecorView(), R.id.title));
        assertTrue(VideoPlayActivity.mediaPlayer1.isPlaying());
    }
}
