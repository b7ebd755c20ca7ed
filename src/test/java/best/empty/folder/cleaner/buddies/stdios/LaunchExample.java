/*
 * Walks through the app as a user would under Robolectric and prints what each screen shows. It
 * builds the launcher activity from its launch intent, grants storage and follows the splash
 * screen to home. It then creates a small folder tree and scans it, presses Back, and opens the
 * exit screen against a local AppListServer. Each step reuses a helper from that screen's own test
 * class, so changes to those helpers change this walk too.
 */
package best.empty.folder.cleaner.buddies.stdios;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import appstore.AppListServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its launcher does, with Robolectric as the host, and prints what each screen
 * shows: mvn test -Dtest=LaunchExample. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void run() throws Exception {
        // The launcher activity comes from the manifest's launch intent and is loaded by name, so
        // the walk starts wherever the manifest points. asSubclass fails if that class is not an
        // Activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("== " + splash.getClass().getSimpleName() + " asks for storage; tapping Allow");
        // The cast requires the launcher activity to be SplashActivity.
        SplashActivityTest.answer((SplashActivity) splash, true);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // Ten seconds covers the splash screen's wait before it starts home, the same span
        // SplashActivityTest allows.
        shadowOf(Looper.getMainLooper()).idleFor(10, SECONDS);

        // nextScreen skips the recorded permission request intent, leaving the one for home.
        Intent opened = SplashActivityTest.nextScreen(splash);
        Best_HomeActivity home = Robolectric.buildActivity(Best_HomeActivity.class, opened).setup().get();
        System.out.println("== " + HomeActivityTest.text(home, R.id.toolbar_title) + ": home screen");
        File root = Environment.getExternalStorageDirectory();
        // Music/Old/Empty and Pictures hold nothing, while Documents keeps a file and so is not
        // empty. The return values of mkdirs and createNewFile are ignored here.
        new File(root, "Music/Old/Empty").mkdirs();
        new File(root, "Pictures").mkdirs();
        new File(root, "Documents").mkdirs();
        new File(root, "Documents/notes.txt").createNewFile();
        System.out.println("Tapping \"" + HomeActivityTest.text(home, R.id.activity_main_tv_clear) + "\"");
        HomeActivityTest.scan(home);
        System.out.println("Now: " + HomeActivityTest.text(home, R.id.NowView));
        System.out.println("Log:\n" + HomeActivityTest.text(home, R.id.activity_main_tv_log));
        System.out.println(HomeActivityTest.text(home, R.id.activity_main_tv_folders));

        // This relative path is read against the working directory, so the walk has to run from
        // the project root.
        HttpServer server = AppListServer.start(new File("stubs/server/lists.json"));
        try {
            System.out.println("== Back");
            home.onBackPressed();
            // The intent that home started on Back is passed on, so the exit screen opens as it
            // would from home.
            Best_ExitActivity exit = ExitActivityTest.openOn(server,
                    Robolectric.buildActivity(Best_ExitActivity.class, shadowOf(home).getNextStartedActivity()),
                    "/awesome/list.php");
            System.out.println("Recommended: " + ExitActivityTest.names(exit, R.id.recomoded_gridlist));
            System.out.println("Awesome: " + ExitActivityTest.names(exit, R.id.awesome_gridlist));
            System.out.println("You may like: " + ExitActivityTest.names(exit, R.id.youlike_gridlist));
            System.out.println("Buttons: " + HomeActivityTest.text(exit, R.id.btnYes) + " | " + HomeActivityTest.text(exit, R.id.btnRate)
                    + " | " + HomeActivityTest.text(exit, R.id.btnNo));
        } finally {
            // This class has no @After, so the finally is what frees the server's port.
            server.stop(0);
        }
    }
}
