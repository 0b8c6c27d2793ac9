// The start (README): runs the app the way a device would, under Robolectric as the host, against
// stubs/server: launches the LAUNCHER activity from the manifest, lets it go on to the main screen
// and prints what that screen shows. Run by `mvn -B -q test -Dtest=Start`.
package stubhost;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Activity launcher = Host.launch();
        System.out.println("started: " + launcher.getClass().getSimpleName());
        print(launcher);
        Host.advance(Duration.ofSeconds(5));
        Activity main = Host.follow(launcher);
        if (main == null) {
            throw new AssertionError(launcher.getClass().getSimpleName() + " opened no other screen");
        }
        Host.waitUntil(() -> false, 3000);
        System.out.println("then: " + main.getClass().getSimpleName());
        print(main);
    }

    private static void print(Activity activity) {
        for (String text : Host.visibleTexts(activity)) {
            System.out.println("  | " + text.replaceAll("\\s+", " "));
        }
    }
}
