/*
 * Checks the exit screen under Robolectric against a local AppListServer. Tests that need lists
 * write them to a temporary JSON file and start the server on it. Through openOn, they point the
 * activity's three list URLs at the server before setup, wait for the list tasks on a
 * single-thread executor, and idle the main looper before reading the grids. Grid contents are
 * read back by building each adapter view, and assertDrawn checks count, uniqueness and source
 * list but not which items appear or their order. The offline and button tests replace the
 * AsyncTask executor, so no request reaches the network.
 */
package best.empty.folder.cleaner.buddies.stdios;

import static best.empty.folder.cleaner.buddies.stdios.HomeActivityTest.resolveOnly;
import static best.empty.folder.cleaner.buddies.stdios.SplashActivityTest.assertStarted;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import appstore.AppListServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /**
     * The app's own package. Every server list in the first test includes it, and assertDrawn
     * there never allows its name, so the grids must leave it out.
     */
    static final String OWN = "best.empty.folder.cleaner.buddies.stdios";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Held here so stopServer frees the port after each test, even one that failed an assertion.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Tests that never call open leave this null.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Builds a list in the server's item format, one item per package, named "App " plus the
     * package so that shown names map back to packages.
     */
    static JSONArray apps(String... packages) throws Exception {
        JSONArray apps = new JSONArray();
        for (String pkg : packages) {
            apps.put(new JSONObject().put("AppName", "App " + pkg).put("PkgName", pkg).put("AppIcon", ""));
        }
        return apps;
    }

    /**
     * Opens the exit screen on the stub server started with these lists; awesomePath may name a
     * path the server does not serve, or a whole URL. Waits for the screen's three list tasks.
     */
    Best_ExitActivity open(JSONArray recommended, JSONArray awesome, JSONArray youLike,
                           String awesomePath) throws Exception {
        // The file sits in the per-test temporary folder, and its three keys are the lists that
        // AppListServer.start serves.
        File data = folder.newFile("lists.json");
        Files.write(data.toPath(), new JSONObject().put("recommended", recommended)
                .put("awesome", awesome).put("youlike", youLike).toString().getBytes());
        server = AppListServer.start(data);
        return openOn(server, Robolectric.buildActivity(Best_ExitActivity.class), awesomePath);
    }

    /** Points the screen's three URLs at the server, starts it and waits for its list tasks. */
    static Best_ExitActivity openOn(HttpServer server, ActivityController<Best_ExitActivity> controller,
                                    String awesomePath) throws InterruptedException {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Every AsyncTask the activity starts runs on this one thread. After setup, shutdown plus
        // awaitTermination waits for all tasks submitted so far and fails the test if they take
        // longer than ten seconds.
        ExecutorService tasks = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Best_ExitActivity exit = controller.get();
        // The URLs are set on the unstarted instance because the list tasks that are awaited below
        // are submitted during setup.
        exit.recomodedUrl = base + "/recommended/list.php";
        exit.awesomeUrl = URI.create(base).resolve(awesomePath).toString();
        exit.youLikeUrl = base + "/youlike/list.php";
        controller.setup();
        tasks.shutdown();
        assertTrue("lists still loading", tasks.awaitTermination(10, SECONDS));
        // The tasks' results are posted to the main looper, and idling it lets them reach the
        // grids before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return exit;
    }

    /** The names that a grid's items show, in grid order. */
    static List<String> names(Best_ExitActivity exit, int gridId) {
        GridView grid = exit.findViewById(gridId);
        List<String> names = new ArrayList<>();
        // A grid that never got an adapter yields an empty list, as does one whose adapter holds
        // nothing.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtname);
            names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Passes when shown has exactly count names, none repeated and all among from. For example,
     * [App b, App d, App a] passes with count 3 and from App a to App d, while [App a, App a, App
     * b] fails the first check.
     */
    static void assertDrawn(List<String> shown, int count, String... from) {
        assertEquals(shown.toString(), count, new HashSet<>(shown).size());
        assertEquals(count, shown.size());
        assertTrue(shown.toString(), Arrays.asList(from).containsAll(shown));
    }

    /**
     * Recommended has four other apps and shows three, awesome shows all three of its other apps,
     * and you-like shows two of three, so you-like takes fewer than the other grids.
     */
    @Test
    public void gridsShowAppsDrawnFromTheServerListsAndOpenTheirStorePages() throws Exception {
        Best_ExitActivity exit = open(apps(OWN, "a", "b", "c", "d"), apps("e", OWN, "f", "g"),
                apps("h", "i", OWN, "j"), "/awesome/list.php");
        assertDrawn(names(exit, R.id.recomoded_gridlist), 3, "App a", "App b", "App c", "App d");
        assertDrawn(names(exit, R.id.awesome_gridlist), 3, "App e", "App f", "App g");
        assertDrawn(names(exit, R.id.youlike_gridlist), 2, "App h", "App i", "App j");

        GridView grid = exit.findViewById(R.id.youlike_gridlist);
        // Clicks position 1 with id 1 through the grid's item listener. Robolectric's activity
        // checks are off by default, so the market intent is recorded even though no store app is
        // installed.
        grid.performItemClick(null, 1, 1);
        // The expected package is read from the adapter because which apps fill the grid is not
        // fixed.
        assertEquals("market://details?id=" + ((FileItem) grid.getAdapter().getItem(1)).getPath(),
                shadowOf(exit).getNextStartedActivity().getDataString());
    }

    /**
     * Lists shorter than a grid's limit show every item. The awesome URL names a path the server
     * does not serve, so its answer is the server's 404 page rather than list JSON, and that grid
     * stays empty.
     */
    @Test
    public void shortListsShowAllTheyHoldAndABadBodyLeavesItsGridEmpty() throws Exception {
        Best_ExitActivity exit = open(apps("a", "b"), apps("e"), apps("h"), "/missing/list.php");
        assertDrawn(names(exit, R.id.recomoded_gridlist), 2, "App a", "App b");
        assertEquals(List.of(), names(exit, R.id.awesome_gridlist));
        assertEquals(List.of("App h"), names(exit, R.id.youlike_gridlist));
    }

    @Test
    public void aFailedRequestLeavesItsGridEmpty() throws Exception {
        int closed;
        // Binds a free loopback port and closes it when the try ends. This gives an address for
        // the awesome request to fail against while the other two lists still load.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        Best_ExitActivity exit = open(apps("a"), apps("e"), apps("h"),
                "http://127.0.0.1:" + closed + "/awesome/list.php");
        assertEquals(List.of("App a"), names(exit, R.id.recomoded_gridlist));
        assertEquals(List.of(), names(exit, R.id.awesome_gridlist));
        assertEquals(List.of("App h"), names(exit, R.id.youlike_gridlist));
    }

    /**
     * The executor here only collects tasks, so an empty list proves that the activity started no
     * request once the connectivity shadow reports no active network.
     */
    @Test
    public void offlineAlertsWithoutARequest() {
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Best_ExitActivity exit = Robolectric.setupActivity(Best_ExitActivity.class);
        assertTrue(tasks.isEmpty());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert !", shadowOf(alert).getTitle().toString());
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        // The positive button closes the dialog, and idling the looper lets the dismissal happen
        // before isShowing is checked.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    /**
     * Tasks are dropped unrun, so these checks need no server.
     */
    @Test
    @SuppressWarnings("removal")
    public void buttonsGoHomeRateAndEndTheApp() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Best_ExitActivity exit = Robolectric.setupActivity(Best_ExitActivity.class);
        exit.findViewById(R.id.btnNo).performClick();
        // No both starts the home screen and finishes the exit screen.
        assertStarted(Best_HomeActivity.class, shadowOf(exit).getNextStartedActivity());
        assertTrue(exit.isFinishing());

        String web = "https://play.google.com/store/apps/details?id=" + OWN;
        exit.findViewById(R.id.btnRate).performClick();
        // The first tap records the market URL because activity checks are still off.
        assertEquals("market://details?id=" + OWN, shadowOf(exit).getNextStartedActivity().getDataString());
        // From here on a market intent no longer resolves, so the second tap hits
        // ActivityNotFoundException and openStorePage falls back to the web page.
        resolveOnly(exit, web);
        exit.findViewById(R.id.btnRate).performClick();
        assertEquals(web, shadowOf(exit).getNextStartedActivity().getDataString());

        // A fresh activity is needed because the first is already finishing and could not show
        // that Yes finishes it.
        Best_ExitActivity other = Robolectric.setupActivity(Best_ExitActivity.class);
        SecurityManager previous = System.getSecurityManager();
        // Turns System.exit into a SecurityException carrying the status, so the JVM running the
        // tests survives. The empty checkPermission lets everything else through, including
        // restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            other.findViewById(R.id.btnYes).performClick();
            fail("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so a failed assertion does not leave exit blocked for later
            // tests.
            System.setSecurityManager(previous);
        }
        // Both hold after exit was attempted, so the screen finishes and moves its task to the
        // back before it calls System.exit(0).
        assertTrue(other.isFinishing());
        assertTrue(shadowOf(other).isTaskMovedToBack());
    }
}
