// Stand-in for the phone: boots the app in Robolectric on the folder of videos given, and prints each screen
// it reaches and the folder list. Usage: Start /path/to/videos
package phone;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Start {
    public static void main(String[] args) {
        System.setProperty("videos", args[0]);
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
