/*
 * Tests the splash screen's storage permission flow and its single move to home. answer plays the
 * system's side of a permission request by granting or not and then calling
 * onRequestPermissionsResult. nextScreen drains the permission request intents that Robolectric
 * records as started activities, to find the real next screen. Time is advanced by idling the main
 * looper for set spans, so any splash delay longer than those spans would fail these tests.
 */
package best.empty.folder.cleaner.buddies.stdios;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * assertArrayEquals checks this exact order, write before read, against what the screen
     * requests.
     */
    static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    /** Answers the pending storage request as the system does. */
    static void answer(SplashActivity splash, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        if (allow) {
            // Granted before the callback, so any permission check the screen makes while handling
            // the result sees them held.
            shadowOf(splash.getApplication()).grantPermissions(STORAGE);
        }
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, and both entries
        // get the same answer.
        int result = allow ? 0 : -1;
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {result, result});
    }

    /** The next screen the activity started, past the system's permission requests. */
    static Intent nextScreen(Activity activity) {
        Intent intent;
        do {
            // Each call consumes one recorded intent, and null ends the loop once none is left.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    static void assertStarted(Class<?> expected, Intent intent) {
        // A null intent, meaning nothing was started, fails here with NullPointerException.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /**
     * Before the answer, fifteen seconds pass with no screen started. After Allow, home starts
     * within ten seconds and the splash finishes, and a further ten seconds start nothing more, so
     * home opens only once.
     */
    @Test
    public void allowOpensHomeOnceWhenNoAdLoads() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowLooper.idleMainLooper(15, SECONDS);
        assertNull(nextScreen(splash));

        answer(splash, true);
        assertEquals("Please wait App will be start", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(10, SECONDS);
        assertStarted(Best_HomeActivity.class, nextScreen(splash));
        assertTrue(splash.isFinishing());
        ShadowLooper.idleMainLooper(10, SECONDS);
        assertNull(nextScreen(splash));
    }

    /**
     * With storage already granted, no request is made, and a failed interstitial load leads to
     * home within three seconds.
     */
    @Test
    public void heldPermissionsLoadWithoutAsking() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        splash.interstitialAd.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        ShadowLooper.idleMainLooper(3, SECONDS);
        assertStarted(Best_HomeActivity.class, nextScreen(splash));
    }

    /**
     * Without a rationale flag, a denial only shows the settings toast. With it, a denial shows
     * the dialog: its positive button makes a new request, and its negative button finishes the
     * splash without ever opening home.
     */
    @Test
    public void denyPointsToSettingsOrAsksAgainThroughTheDialog() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        answer(splash, false);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Setting the rationale for WRITE alone is enough to switch the screen to the dialog.
        shadowOf(splash.getPackageManager())
                .setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        answer(splash, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission required for this app",
                shadowOf(dialog).getMessage().toString());
        Object asked = shadowOf(splash).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A different request object shows that the positive button asked again rather than
        // reusing the old request.
        assertNotSame(asked, shadowOf(splash).getLastRequestedPermission());
        answer(splash, false);
        assertFalse(splash.isFinishing());
        // getLatestAlertDialog now returns the dialog shown after the third denial.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
                .performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        ShadowLooper.idleMainLooper(15, SECONDS);
        assertNull(nextScreen(splash));
    }

    /**
     * Two closes of the ad still start home only once, even after fifteen more seconds.
     */
    @Test
    public void closedAdOpensHomeOnce() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        SplashAdListener listener = new SplashAdListener(splash);
        listener.onAdClosed();
        listener.onAdClosed();
        assertStarted(Best_HomeActivity.class, nextScreen(splash));
        ShadowLooper.idleMainLooper(15, SECONDS);
        assertNull(nextScreen(splash));
    }
}
