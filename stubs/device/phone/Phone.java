// Stand-in for the phone under Robolectric: boots its media database and decoder on a folder of videos,
// and plays the user's part (Allow on a permission request, the screen drawing, time passing).
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

public class Phone {

    // the media database with the videos under folder indexed, and a decoder that knows each of them
    public static void boot(File folder) {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        MediaScanner.scan(resolver, folder);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_data", "duration"}, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (source.equals(DataSource.toDataSource(path))
                            || source.equals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)))) {
                        return new ShadowMediaPlayer.MediaInfo(cursor.getInt(1), 0);
                    }
                }
                return null;
            } finally {
                cursor.close();
            }
        });
    }

    // the user taps Allow on the activity's last permission request, and allows it to write settings
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_SETTINGS);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    // the screen the activity started last, created and shown
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            draw(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // lays out the activity's views on a 1080 x 1920 screen, as drawing a frame does
    public static void draw(Activity activity) {
        draw(activity.getWindow().getDecorView());
    }

    // lays out a window's views (an activity's or a dialog's) on a 1080 x 1920 screen
    public static void draw(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    // runs the main thread until done holds, while other threads (a scan, a search) work
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
