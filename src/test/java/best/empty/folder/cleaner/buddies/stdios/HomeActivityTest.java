/*
 * Tests the home screen under Robolectric: its bar and fonts, the empty-folder scan on
 * Robolectric's external storage, the rate menu and the two ways out to the exit screen. The scan
 * helper taps the scan button and polls two activity fields that the scan's thread updates, until
 * the log ends in "Finished." with no status text. It then idles the main looper so that posted
 * view updates land. resolveOnly switches Robolectric to real intent resolution so the store
 * fallback can be driven. It and the text and scan helpers are shared with ExitActivityTest and
 * LaunchExample.
 */
package best.empty.folder.cleaner.buddies.stdios;

import static best.empty.folder.cleaner.buddies.stdios.SplashActivityTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the scan button, waits for the scan's thread, then runs the main looper. */
    static void scan(Best_HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.activity_main_tv_clear).performClick();
        // The wait is capped at ten seconds and checked every ten milliseconds, and it fails with
        // "scan still running" once the deadline has passed.
        long end = System.currentTimeMillis() + 10000;
        while (!(home.logBuffer.toString().endsWith("Finished.") && home.statusText.isEmpty())) {
            assertTrue("scan still running", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From now on only a browser handles the web page, and nothing else resolves. */
    static void resolveOnly(Activity activity, String web) {
        // With checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only an ACTION_VIEW intent for exactly this URL resolves, so a market URL for the same
        // package fails while the web one starts.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
    }

    /**
     * Expects the app name as the title in white, a bar that shows neither its own title nor the
     * up arrow, a folder count in a typeface other than the default, and a banner ad view.
     */
    @Test
    public void barShowsTheAppNameInWhiteWithTheAssetFont() {
        Best_HomeActivity home = Robolectric.setupActivity(Best_HomeActivity.class);
        TextView title = home.findViewById(R.id.toolbar_title);
        assertEquals(home.getString(R.string.app_name), title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        int options = home.getSupportActionBar().getDisplayOptions();
        // Masking the options with the two flags must give 0, so both flags must be clear.
        assertEquals(0, options & (ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP));
        Typeface font = ((TextView) home.findViewById(R.id.activity_main_tv_folders)).getTypeface();
        assertNotNull(font);
        assertNotSame(Typeface.DEFAULT, font);
        assertNotNull(home.findViewById(R.id.banner_ad));
    }

    /**
     * Builds a/b with nothing in it, keep with one file, and Android/data/empty, which is empty
     * yet must survive the scan.
     */
    @Test
    public void scanDeletesEmptyFoldersAndLogsThem() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File nested = new File(root, "a/b");
        File kept = new File(root, "keep");
        File appData = new File(root, "Android/data/empty");
        // The && chain stops at the first failing mkdirs, so one assertion covers all three trees.
        assertTrue(nested.mkdirs() && kept.mkdirs() && appData.mkdirs());
        assertTrue(new File(kept, "file.txt").createNewFile());
        Best_HomeActivity home = Robolectric.setupActivity(Best_HomeActivity.class);

        scan(home);
        assertFalse(new File(root, "a").exists());
        assertTrue(kept.isDirectory() && appData.isDirectory());
        // The child is deleted and logged before its parent, which became empty only then, so one
        // scan removes the whole a/b chain and numbers the entries from 1.
        assertEquals("1. " + nested + "\n2. " + nested.getParent() + "\n\nFinished.",
                text(home, R.id.activity_main_tv_log));
        assertEquals("2 Folders Deleted", text(home, R.id.activity_main_tv_folders));
        // After a scan that deleted folders the button reads Clear, while after one that deleted
        // none it reads Scan, as the second run shows.
        assertEquals("Clear Empty Folders", text(home, R.id.activity_main_tv_clear));

        // A second scan finds nothing left, so the log holds only the finish line and the count is
        // 0.
        scan(home);
        assertEquals("Finished.", text(home, R.id.activity_main_tv_log));
        assertEquals("0 Folders Deleted", text(home, R.id.activity_main_tv_folders));
        assertEquals("Scan Empty Folders", text(home, R.id.activity_main_tv_clear));
    }

    /**
     * Calls scanFolders directly on the test thread with a HomeHandler, then idles the main looper
     * so posted view updates land.
     */
    @Test
    public void onePassShowsTheFolderCheckedAndLeavesAnEmptiedParent() {
        File root = Environment.getExternalStorageDirectory();
        File nested = new File(root, "a/b");
        assertTrue(nested.mkdirs());
        Best_HomeActivity home = Robolectric.setupActivity(Best_HomeActivity.class);
        home.scanFolders(root.toString(), new HomeHandler(home));
        shadowOf(Looper.getMainLooper()).idle();
        // One call removes the empty a/b but leaves a, which became empty only during it, and
        // NowView names the last folder checked. The scan button's run above removes a as well.
        assertFalse(nested.exists());
        assertTrue(nested.getParentFile().isDirectory());
        assertEquals("Checking: " + nested, text(home, R.id.NowView));
    }

    /**
     * The menu item follows the same market-then-web order as the exit screen's rate button.
     */
    @Test
    public void rateOpensTheStorePageAndFallsBackToTheWeb() {
        Best_HomeActivity home = Robolectric.setupActivity(Best_HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.menu_like);
        assertEquals("market://details?id=best.empty.folder.cleaner.buddies.stdios",
                shadowOf(home).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=best.empty.folder.cleaner.buddies.stdios";
        resolveOnly(home, web);
        shadowOf(home).clickMenuItem(R.id.menu_like);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * Back and a closed ad each start the exit screen and finish home. A second activity is built
     * because the first is already finishing.
     */
    @Test
    public void backAndAClosedAdOpenTheExitScreen() {
        Best_HomeActivity home = Robolectric.setupActivity(Best_HomeActivity.class);
        home.onBackPressed();
        assertStarted(Best_ExitActivity.class, shadowOf(home).getNextStartedActivity());
        assertTrue(home.isFinishing());

        Best_HomeActivity other = Robolectric.setupActivity(Best_HomeActivity.class);
        new HomeAdListener(other).onAdClosed();
        assertStarted(Best_ExitActivity.class, shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
