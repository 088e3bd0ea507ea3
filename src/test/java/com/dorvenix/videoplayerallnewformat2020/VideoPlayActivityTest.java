/*
 * These tests drive the video player screen under Robolectric. Helpers put three videos in a
 * "Movies" folder and open the player on one of them, then the tests click views, dispatch
 * synthetic touches and move the main looper's clock forward. Each test then checks the media
 * player, surface view and equaliser layout held in static fields of VideoPlayActivity, along with
 * dialogs and saved settings. Simulated time passes through idle, so playback position, completion
 * and delayed control changes appear only after a test calls it.
 */
package com.dorvenix.videoplayerallnewformat2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.dorvenix.videoplayerallnewformat2020.activity.VideoListActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.VideoPlayActivity;
import com.dorvenix.videoplayerallnewformat2020.utils.preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import phone.Phone;

public class VideoPlayActivityTest extends PhoneTest {

    /**
     * The videos are listed as Alpha, Bravo, Charlie, and the third number is a length in
     * milliseconds, as the assertions bear out. Bravo's 3723000 ms shows as 1:02:03 (3723 s is 1
     * h, 2 min, 3 s), and idling 65000 ms or 9000 ms plays Alpha or Charlie to its end. Alpha's
     * 1280 by 720 matches the frame the screenshot test reads back.
     */
    private static void movies() throws Exception {
        video("Movies", "Alpha.mp4", 65000, 1280, 720);
        video("Movies", "Bravo.mp4", 3723000, 640, 480);
        video("Movies", "Charlie.mp4", 9000, 320, 240);
    }

    /**
     * Position is the index into that folder list, so 0 opens Alpha and 1 opens Bravo.
     */
    private static VideoPlayActivity playMovies(int position) throws Exception {
        movies();
        return openPlayer("Movies", position);
    }

    /**
     * The player is static and shared, so this reads whichever video the most recently opened
     * activity loaded, in milliseconds.
     */
    private static int position() {
        return VideoPlayActivity.mediaPlayer1.getCurrentPosition();
    }

    /**
     * Runs the main looper tasks that fall due within the given time while moving its clock
     * forward. idle(0) runs only what is due now, and the tests need it after a seek or click
     * whose effect is posted rather than applied at once.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // a finger pressed at (x1, y1), moved to (x2, y2) and lifted there
    private static void swipe(View view, float x1, float y1, float x2, float y2) {
        // All three events share the down time, so they form one gesture, with the move and the
        // lift 50 and 100 ms later. Equal start and end points make a tap, which the tests use to
        // toggle the controls.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void playsTheChosenVideoWithItsTimes() throws Exception {
        final VideoPlayActivity player = playMovies(1);
        // Waits for the total-time label to be filled before reading it, since the tests check it
        // only once it has text.
        Phone.waitFor(() -> text(player.getWindow().getDecorView(), R.id.total).length() > 0);

        assertTrue(VideoPlayActivity.mediaPlayer1.isPlaying());
        assertEquals("Bravo.mp4", text(player.getWindow().getDecorView(), R.id.title));
        assertEquals("1:02:03", text(player.getWindow().getDecorView(), R.id.total));
        assertEquals(3723000, ((SeekBar) player.findViewById(R.id.progress)).getMax());
    }

    @Test
    public void playPauseSeekAndSkipFiveSeconds() throws Exception {
        VideoPlayActivity player = playMovies(0);

        // The start button toggles playback: this first click pauses the auto-started Alpha, and
        // the click at the end resumes it.
        player.findViewById(R.id.start).performClick();
        assertFalse(VideoPlayActivity.mediaPlayer1.isPlaying());

        SeekBar bar = player.findViewById(R.id.progress);
        // Calls the seek bar's listener directly with fromUser true, as a drag to 30 s would.
        // After that, +5 s gives 35000, and two -5 s steps give 25000.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30000, true);
        idle(0);
        assertEquals(30000, position());
        player.findViewById(R.id.btn_for1).performClick();
        idle(0);
        assertEquals(35000, position());
        player.findViewById(R.id.btn_back1).performClick();
        idle(0);
        player.findViewById(R.id.btn_back1).performClick();
        idle(0);
        assertEquals(25000, position());

        player.findViewById(R.id.start).performClick();
        assertTrue(VideoPlayActivity.mediaPlayer1.isPlaying());
    }

    @Test
    public void nextPreviousAndCompletionMoveThroughTheFolder() throws Exception {
        VideoPlayActivity player = playMovies(0);
        View screen = player.getWindow().getDecorView();

        // Next and previous move one place along the folder list.
        player.findViewById(R.id.next_layout).performClick();
        assertEquals("Bravo.mp4", text(screen, R.id.title));
        player.findViewById(R.id.previous_layout).performClick();
        assertEquals("Alpha.mp4", text(screen, R.id.title));

        // Idling Alpha's full 65000 ms plays it to the end, and completion starts Bravo. Skipping
        // to Charlie and idling its 9000 ms ends the last video, and the activity then finishes
        // instead of wrapping around to Alpha.
        idle(65000);
        assertEquals("Bravo.mp4", text(screen, R.id.title));
        assertTrue(VideoPlayActivity.mediaPlayer1.isPlaying());
        player.findViewById(R.id.next_layout).performClick();
        idle(9000);
        assertTrue(player.isFinishing());
    }

    @Test
    public void selectedFilesPlayInTheOrderChosen() throws Exception {
        movies();
        VideoListActivity folder = openFolder("Movies");
        // With the "file_selected" type, the "list" extra gives folder indexes in play order.
        // "2:0" starts on index 2, Charlie, and next goes to index 0, Alpha, so position 0 counts
        // within this list, not within the folder.
        Intent intent = new Intent(folder, VideoPlayActivity.class).putExtra("position", 0)
                .putExtra("type", "file_selected").putExtra("list", "2:0")
                .putExtra("data", new ArrayList<>(VideoListActivity.getArgument));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        View screen = player.getWindow().getDecorView();

        assertEquals("Charlie.mp4", text(screen, R.id.title));
        player.findViewById(R.id.next_layout).performClick();
        assertEquals("Alpha.mp4", text(screen, R.id.title));
    }

    @Test
    public void resumeAsksWhereToStartWhenChosenInSettings() throws Exception {
        movies();
        VideoListActivity folder = openFolder("Movies");
        VideoPlayActivity player = play(folder, 0);
        SeekBar bar = player.findViewById(R.id.progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30000, true);
        idle(0);
        // Leaving at 30 s stores that point for Alpha, so reopening it from the folder shows the
        // resume question.
        player.onBackPressed();

        player = play(folder, 0);
        // The positive button starts over. The negative button resumes near 30000; the check
        // allows up to 31000 because a little playback can pass.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(folder.getString(R.string.start_over), ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(position() >= 30000 && position() < 31000);
        assertTrue(VideoPlayActivity.mediaPlayer1.isPlaying());

        // After SHOW_RESUME1 is saved as "1", reopening shows no new dialog (the latest is still
        // the old one) and starts near zero, even though the video was left at 40 s.
        preferences.saveSettings(folder, "SHOW_RESUME1", "1");
        VideoPlayActivity.mediaPlayer1.seekTo(40000);
        idle(0);
        player.onBackPressed();
        play(folder, 0);
        assertEquals(ask, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(position() < 1000);
        assertTrue(VideoPlayActivity.mediaPlayer1.isPlaying());
    }

    @Test
    public void leavingSavesTheLastPlayedVideo() throws Exception {
        movies();
        VideoListActivity folder = openFolder("Movies");
        // Clicking the second row asks the folder to start the player for Bravo.
        // getNextStartedActivity takes that intent, so the player is built from exactly what the
        // folder sends.
        folder.Image_recyclerview.getChildAt(1).performClick();
        ActivityController<VideoPlayActivity> player =
                Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(folder).getNextStartedActivity()).setup();

        // Pausing alone writes the last-played keys: the name, the folder, index 1, group index 0
        // and the full path.
        player.pause();

        Context app = folder.getApplicationContext();
        assertEquals("Bravo.mp4", preferences.getSettings(app, "last_played_video"));
        assertEquals("Movies", preferences.getSettings(app, "last_bucket"));
        assertEquals("1", preferences.getSettings(app, "LAST_POSITON1"));
        assertEquals("0", preferences.getSettings(app, "LAST_GROUP_POSITON1"));
        assertEquals(VideoListActivity.getArgument.get(1).path, preferences.getSettings(app, "LAST_VIDEO_PATH1"));

        // After stop and destroy, the activity's scheduled executor, read by reflection, is shut
        // down.
        player.stop().destroy();
        assertTrue(((ExecutorService) ReflectionHelpers.getField(player.get(), "myScheduledExecutorService")).isShutdown());

        // the folder's last video played to its end
        folder.Image_recyclerview.getChildAt(2).performClick();
        player = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(folder).getNextStartedActivity()).setup();
        // Charlie ends after 9000 ms and the activity finishes. The pause afterwards still records
        // index 2 and Charlie's path, so the saved entry is the video that ended.
        idle(9000);
        assertTrue(player.get().isFinishing());
        player.pause();
        assertEquals("2", preferences.getSettings(app, "LAST_POSITON1"));
        assertEquals(VideoListActivity.getArgument.get(2).path, preferences.getSettings(app, "LAST_VIDEO_PATH1"));
    }

    @Test
    public void aVideoThatCannotPlaySaysSoAndOkPlaysTheNext() throws Exception {
        movies();
        VideoListActivity folder = openFolder("Movies");
        // With the resume question turned off, the only dialog shown is the error one.
        preferences.saveSettings(folder, "SHOW_RESUME1", "1");
        // The media player shadow throws this IOException when Bravo's path is set as the data
        // source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(VideoListActivity.getArgument.get(1).path), new IOException("broken"));

        play(folder, 1);
        AlertDialog cannot = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This video can't play", shadowOf(cannot).getMessage().toString());
        // OK moves on to the next video: the data source becomes index 2's path, Charlie, and it
        // plays.
        cannot.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(DataSource.toDataSource(VideoListActivity.getArgument.get(2).path),
                shadowOf(VideoPlayActivity.mediaPlayer1).getDataSource());
        assertTrue(VideoPlayActivity.mediaPlayer1.isPlaying());
    }

    @Test
    public void lockHidesTheControlsAndATapTogglesThem() throws Exception {
        VideoPlayActivity player = playMovies(0);
        View controls = player.findViewById(R.id.bottom_control);
        View title = player.findViewById(R.id.title_container);
        assertEquals(View.VISIBLE, controls.getVisibility());

        // Lock hides the bottom controls and the title with INVISIBLE and shows the unlock icon.
        // Unlock restores the controls and removes the icon with GONE.
        player.findViewById(R.id.lock_view).performClick();
        assertEquals(View.INVISIBLE, controls.getVisibility());
        assertEquals(View.INVISIBLE, title.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ivunlock_view).getVisibility());
        player.findViewById(R.id.ivunlock_view).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ivunlock_view).getVisibility());

        View screen = player.findViewById(R.id.main_layout);
        // A tap on the main layout hides the controls with GONE and the title with INVISIBLE. A
        // second tap shows both again, and each tap is followed by 400 ms of idling before the
        // check.
        swipe(screen, 500, 500, 500, 500);
        idle(400);
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(View.INVISIBLE, title.getVisibility());
        swipe(screen, 500, 500, 500, 500);
        idle(400);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    @Test
    public void scaleCyclesFourSizesAndFullScreenTurnsTheScreen() throws Exception {
        VideoPlayActivity player = playMovies(0);
        int screenWidth = player.getResources().getDisplayMetrics().widthPixels;
        // The expected size after each click. For a 1080-pixel-wide screen, the second is 1080 by
        // 607 (1080 / 1.7777778, truncated). The third is five times the video, and the fourth is
        // 1080 by 1080 / 4 * 3 = 810 with integer division. The fifth click returns to 1280 by
        // 720, so four sizes make one cycle.
        int[][] sizes = {{1280, 720}, {screenWidth, (int) (screenWidth / (1280f / 720f))}, {6400, 3600},
                {screenWidth, screenWidth / 4 * 3}, {1280, 720}};

        for (int[] size : sizes) {
            player.findViewById(R.id.scale_layout).performClick();
            Phone.draw(player);
            assertEquals(size[0], VideoPlayActivity.surfaceView.getWidth());
            assertEquals(size[1], VideoPlayActivity.surfaceView.getHeight());
        }

        // The player starts in landscape. The full-screen button switches to sensor portrait and
        // then to sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        player.findViewById(R.id.fullscreeen_layout).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        player.findViewById(R.id.fullscreeen_layout).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
    }

    @Test
    public void autoRotateFollowsSettings() throws Exception {
        movies();
        VideoListActivity folder = openFolder("Movies");
        VideoPlayActivity player = play(folder, 0);
        // With default settings, a tilt leaves sensor landscape requested. Once AUTO_ROTATED1 is
        // "1", the requested orientation stays the same through tilts both ways.
        Phone.tilt(-9.8f, 0, 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        player.onBackPressed();

        preferences.saveSettings(player, "AUTO_ROTATED1", "1");
        player = play(folder, 0);
        int orientation = player.getRequestedOrientation();
        Phone.tilt(0, -9.8f, 0);
        Phone.tilt(-9.8f, 0, 0);
        assertEquals(orientation, player.getRequestedOrientation());
    }

    @Test
    public void swipesChangeBrightnessVolumeAndPositionAndPinchZooms() throws Exception {
        VideoPlayActivity player = playMovies(0);
        View screen = player.findViewById(R.id.main_layout);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        int brightness = Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

        // As in the lock test, a tap first hides the controls before the drags.
        swipe(screen, 500, 500, 500, 500);
        idle(400);
        // An upward drag of 100 px at x 300 raises system brightness by exactly 10, and the same
        // drag at x 800 raises music volume. A 100 px rightward drag seeks between 5 and 6 s
        // ahead.
        swipe(screen, 300, 1400, 301, 1300);
        assertEquals(brightness + 10, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        swipe(screen, 800, 1400, 801, 1300);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        int before = position();
        swipe(screen, 500, 1400, 600, 1401);
        idle(0);
        assertTrue(position() >= before + 5000 && position() < before + 6000);
        // a drag that only the activity gets seeks as far, and lifting the finger adds nothing
        before = position();
        long time = SystemClock.uptimeMillis();
        player.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 500, 10, 0));
        player.onTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 600, 11, 0));
        player.onTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 600, 11, 0));
        idle(0);
        assertTrue(position() >= before + 5000 && position() < before + 6000);

        int width = VideoPlayActivity.surfaceView.getWidth();
        long down = SystemClock.uptimeMillis();
        // The first finger goes down, then a second pointer goes down with index 1 shifted into
        // the action. Moves from step 2 to 6 then widen the gap by 200 px each.
        screen.dispatchTouchEvent(pinch(down, down, MotionEvent.ACTION_DOWN, 1));
        screen.dispatchTouchEvent(pinch(down, down + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 1));
        for (int step = 2; step <= 6; step++) {
            screen.dispatchTouchEvent(pinch(down, down + 10 + 20 * step, MotionEvent.ACTION_MOVE, step));
        }
        Phone.draw(player);
        // The surface grows. The zoom label shows its width over the starting width as a
        // percentage, within 2 points, for example 1500 over 1000 showing about 150%.
        assertTrue(VideoPlayActivity.surfaceView.getWidth() > width);
        assertEquals(View.VISIBLE, player.findViewById(R.id.zoom_percentage).getVisibility());
        String zoom = text(player.getWindow().getDecorView(), R.id.zoom_percentage);
        assertTrue(zoom.endsWith("%"));
        int percent = Integer.parseInt(zoom.substring(0, zoom.length() - 1));
        assertEquals(100f * VideoPlayActivity.surfaceView.getWidth() / width, percent, 2);
    }

    // two fingers spread around the screen's middle, their distance growing with step
    private static MotionEvent pinch(long down, long time, int action, int step) {
        // Fingers sit at x = 540 ∓ 100 × step on y 960, so step 1 puts them at 440 and 640, and
        // step 6 puts them at -60 and 1140. ACTION_DOWN carries one pointer because only the first
        // finger is down; every other action carries two.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] places = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            places[i].x = 540 + (i == 0 ? -1 : 1) * 100 * step;
            places[i].y = 960;
        }
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        return MotionEvent.obtain(down, time, action, count, fingers, places, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void equaliserPresetAndBandBarsSetTheLevels() throws Exception {
        movies();
        VideoListActivity folder = openFolder("Movies");
        // The activity is only created here, so the bars show the equaliser before start. Each
        // bar's progress is its band level plus 1500, and every bar matches the first, so all five
        // bands begin at one level.
        folder.Image_recyclerview.getChildAt(0).performClick();
        ActivityController<VideoPlayActivity> open =
                Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(folder).getNextStartedActivity()).create();
        VideoPlayActivity player = open.get();
        Equalizer equalizer = ReflectionHelpers.getField(player, "equalizer");
        int[] bands = {R.id.equilizer_Band1, R.id.equilizer_Band2, R.id.equilizer_Band3, R.id.equilizer_Band4, R.id.equilizer_Band5};
        for (int band = 0; band < 5; band++) {
            SeekBar bar = player.findViewById(bands[band]);
            assertEquals(equalizer.getBandLevel((short) band) + 1500, bar.getProgress());
            assertEquals(((SeekBar) player.findViewById(bands[0])).getProgress(), bar.getProgress());
        }

        // Finishing the lifecycle and drawing makes the equaliser layout visible.
        open.start().postCreate(null).resume().visible();
        Phone.draw(player);
        Spinner presets = player.findViewById(R.id.spinnergo);
        assertEquals(View.VISIBLE, VideoPlayActivity.layout_equilizer.getVisibility());

        // Preset 8 enables the equaliser and sets the levels -100, 200, 500, 100, -200. Each bar
        // shows its level plus 1500, so 500 shows as 2000. The field is read again after the
        // selection, so the check sees the equaliser the activity now holds.
        presets.setSelection(8);
        Phone.draw(player);
        equalizer = ReflectionHelpers.getField(player, "equalizer");
        assertTrue(equalizer.getEnabled());
        short[] pop = {-100, 200, 500, 100, -200};
        for (int band = 0; band < 5; band++) {
            assertEquals(pop[band], equalizer.getBandLevel((short) band));
            assertEquals(pop[band] + 1500, ((SeekBar) player.findViewById(bands[band])).getProgress());
        }

        SeekBar band3 = player.findViewById(R.id.equilizer_Band3);
        long down = SystemClock.uptimeMillis();
        // A touch a quarter of the way down the third bar sets band index 2 to 750, which is
        // progress 2250 with the 1500 offset.
        band3.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, band3.getHeight() / 4f, 0));
        assertEquals(750, equalizer.getBandLevel((short) 2));

        // A tap on the video hides the equaliser layout with GONE.
        swipe(player.findViewById(R.id.main_layout), 500, 500, 500, 500);
        idle(400);
        assertEquals(View.GONE, VideoPlayActivity.layout_equilizer.getVisibility());
    }

    @Test
    public void infoShowsTheVideosDetails() throws Exception {
        VideoPlayActivity player = playMovies(0);

        // The More button opens a details dialog. Its date equals the list item's date and is not
        // empty, its size ends in " B", and its location is the full path.
        player.findViewById(R.id.ivMore).performClick();

        View info = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Alpha.mp4", text(info, R.id.txt_title));
        assertEquals(VideoListActivity.getArgument.get(0).date, text(info, R.id.txt_date));
        assertNotEquals("", text(info, R.id.txt_date));
        assertTrue(text(info, R.id.txt_size).endsWith(" B"));
        assertEquals(VideoListActivity.getArgument.get(0).path, text(info, R.id.txt_location));
    }

    @Test
    public void screenshotShowsTheFrameAndSavesAJpeg() throws Exception {
        VideoPlayActivity player = playMovies(0);
        // Two seconds of playback pass before the capture, and the captured frame is Alpha's 1280
        // by 720.
        idle(2000);

        player.findViewById(R.id.ivScreenShot).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Bitmap frame = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.img_ss)).getDrawable()).getBitmap();
        assertEquals(1280, frame.getWidth());
        assertEquals(720, frame.getHeight());
        dialog.findViewById(R.id.txt_save).performClick();

        // Saving writes exactly one non-empty .jpeg into "XX Video Player" on external storage.
        // The first broadcast is then a media scanner request for that file's path.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "XX Video Player").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));
        assertTrue(saved[0].length() > 0);
        Intent scan = shadowOf(player.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());
    }
}
