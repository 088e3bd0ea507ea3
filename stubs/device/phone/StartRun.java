// Stand-in for the phone: the start, as a user goes from the app's icon to the folder list (run by Start).
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvenix.videoplayerallnewformat2020.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * Boots on the videos property's folder, opens the launcher, lets five seconds pass, taps the next
 * screen's first content view, allows the main screen's request, waits for its loader to hide,
 * then prints each laid-out folder row's two labels.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Phone.boot(new File(System.getProperty("videos")));
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("screen: " + launcher.getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity start = Phone.next(splash);
        System.out.println("screen: " + start.getClass().getSimpleName());
        ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0).performClick();
        final Activity main = Phone.next(start);
        System.out.println("screen: " + main.getClass().getSimpleName());
        Phone.allow(main);
        Phone.waitFor(() -> main.findViewById(R.id.images_loader).getVisibility() == View.GONE);
        Phone.draw(main);
        RecyclerView folders = main.findViewById(R.id.album_recyclerview);
        System.out.println("folder list:");
        for (int i = 0; i < folders.getChildCount(); i++) {
            View row = folders.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.folder_name)).getText()
                    + ": " + ((TextView) row.findViewById(R.id.no_video)).getText());
        }
    }
}
