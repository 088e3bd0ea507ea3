package com.dorvenix.videoplayerallnewformat2020;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvenix.videoplayerallnewformat2020.activity.MainActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.VideoListActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.VideoPlayActivity;
import com.dorvenix.videoplayerallnewformat2020.utils.Constant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import phone.MediaProvider;
import phone.Phone;

// Base of the tests that run the app on the phone stand-in, with videos on its storage.
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {

    /**
     * Constant.groups and Constant.searchable are static and outlive a test, so they are reset
     * before each one to keep one test's scan out of the next.
     */
    @Before
    public void resetAppState() {
        Constant.groups = new ArrayList<>();
        Constant.searchable = false;
    }

    // writes a video file with an MP4 header (duration in ms, width, height) into folder on the storage
    public static File video(String folder, String name, int duration, int width, int height) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // File type box of 16 bytes: size, type, brand, then minor version 0.
            out.writeInt(16);
            out.writeBytes("ftypisom");
            out.writeInt(0);
            // The movie box holds a 108-byte mvhd, then a trak box of 8 header bytes plus a
            // 92-byte tkhd, so 216 in all; the whole file is 232 bytes.
            out.writeInt(8 + 108 + 8 + 92);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            // Version, flags, creation and modification times, all zero.
            out.write(new byte[12]);
            // A timescale of 1000 makes duration count milliseconds; 65000 reads as 65 s, shown as
            // 01:05.
            out.writeInt(1000);
            out.writeInt(duration);
            out.write(new byte[80]);
            out.writeInt(8 + 92);
            out.writeBytes("trak");
            out.writeInt(92);
            out.writeBytes("tkhd");
            out.write(new byte[76]);
            // Width and height are 16.16 fixed point, so 1280 is written as 1280 << 16; a value
            // above 32767 would set the sign bit.
            out.writeInt(width << 16);
            out.writeInt(height << 16);
        }
        return file;
    }

    // boots the phone on its storage, opens the main screen, allows its permissions and waits for the scan
    public static MainActivity openMain() {
        Phone.boot(Environment.getExternalStorageDirectory());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Phone.allow(main);
        Phone.waitFor(() -> main.findViewById(R.id.images_loader).getVisibility() == View.GONE);
        Phone.draw(main);
        return main;
    }

    // pads the file to size bytes and dates it, as a real video of that size and date would be
    public static File sized(File file, long size, long modified) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // A size below 232 bytes would cut off the header that video wrote.
            out.setLength(size);
        }
        file.setLastModified(modified);
        return file;
    }

    // opens the main screen, then the folder shown as name
    public static VideoListActivity openFolder(String name) {
        MainActivity main = openMain();
        row((RecyclerView) main.findViewById(R.id.album_recyclerview), R.id.folder_name, name).performClick();
        return Phone.next(main);
    }

    // opens the folder shown as name, then plays its video at position
    public static VideoPlayActivity openPlayer(String name, int position) {
        return play(openFolder(name), position);
    }

    // taps the folder's video at position and shows the player it opens
    public static VideoPlayActivity play(VideoListActivity folder, int position) {
        // position counts attached rows, which equals the adapter position only while the grid is
        // unscrolled.
        folder.Image_recyclerview.getChildAt(position).performClick();
        return Phone.next(folder);
    }

    // the media database refuses to delete, as a phone does for another app's videos
    public static class RefusingMediaProvider extends MediaProvider {
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Installed with Robolectric.setupContentProvider under "media", it makes every delete
            // fail.
            throw new SecurityException("not this app's video");
        }
    }

    // taps Yes on the dialog shown last
    public static void pressYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the Yes click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // taps row index of a dialog's list
    public static void tapItem(MaterialDialog dialog, int index) {
        RecyclerView list = dialog.getRecyclerView();
        // The list is drawn before and after scrolling, since findViewHolderForAdapterPosition
        // returns null for a row that isn't laid out.
        Phone.draw(dialog.getWindow().getDecorView());
        list.scrollToPosition(index);
        Phone.draw(dialog.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    // the texts shown in the view with id textId of each row of the list, in order
    public static List<String> column(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Reads only rows attached to the list, so rows scrolled off are missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), textId));
        }
        return texts;
    }

    /**
     * Throws if id names no view under parent, or names a view that isn't a TextView.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    // the row of the list that shows text in the view with id textId
    public static View row(RecyclerView list, int textId, String text) {
        // Exact match, and the first attached row wins; a miss fails with the text sought.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), textId).equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
