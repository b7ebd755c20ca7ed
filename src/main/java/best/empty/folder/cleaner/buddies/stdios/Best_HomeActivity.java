/*
 * Deletes empty folders under a storage path and shows a running log of what was removed. A click
 * on the clear button resets the log and counter, disables the button and runs StorageScanTask on
 * a new thread with a HomeHandler. scanFolders writes statusText and logBuffer and sends empty
 * messages to the handler it receives, and updateProgress copies those fields to the screen. The
 * back key shows a preloaded interstitial ad when one is ready, otherwise it opens the exit
 * screen. Three preference flags are read at start and reread when request code 1001 returns.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.TreeSet;

public class Best_HomeActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
	private Context context;
	private TextView clearButton;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private boolean repeatWithSpace, repeatWithNewLine,
			repeatWithVerticalSpace;
	TextView folderCountView;
	private int requestCode = 1001;
	StringBuffer logBuffer = new StringBuffer();
	String statusText = "";
	TextView nowView, logView;
	/**
	 * Number given to the next deleted folder in the log. Starting at 1 makes the first entry read
	 * "1. path", and each click resets it to 1.
	 */
	int deletedCount = 1;
	int pendingCount = 1;
	ScrollView logScroll;

	com.google.android.gms.ads.InterstitialAd interstitialAd;
	ActionBar actionBar;
	TextView toolbarTitle;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_main);
		// Both setup calls look up views, so they must follow setContentView.
		setupAds();
		setupToolbar();

		context = this;
		preferences = context.getSharedPreferences(
				PreferenceKeys.preferenceName, Context.MODE_PRIVATE);
		editor = preferences.edit();

		context = this;
		bindViews();
		// Defaults when nothing has been saved: space on, new line and vertical space off.
		repeatWithSpace = preferences.getBoolean(
				PreferenceKeys.repeatWithSpaceKey, true);
		repeatWithNewLine = preferences.getBoolean(
				PreferenceKeys.repeatWithNewLineKey, false);
		repeatWithVerticalSpace = preferences.getBoolean(
				PreferenceKeys.repeatWithVerticalSpaceKey, false);

		clearButton.setOnClickListener(this);
	}
	private void setupToolbar() {
		Toolbar bar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);

		toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
		toolbarTitle.setText(getResources().getString(R.string.app_name));
		toolbarTitle.setTextColor(getResources().getColor(R.color.white));
		// The float overload of setTextSize uses scaled pixels (sp).
		toolbarTitle.setTextSize(22.f);

		setSupportActionBar(bar);

		actionBar = getSupportActionBar();
		// The built-in title is hidden because toolbarTitle shows the app name instead.
		actionBar.setDisplayShowTitleEnabled(false);

		actionBar.setDisplayHomeAsUpEnabled(false);
	}
	private void setupAds() {
		AdView mAdView = (AdView) findViewById(R.id.banner_ad);

		mAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());



		interstitialAd = new com.google.android.gms.ads.InterstitialAd(Best_HomeActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
		interstitialAd.setAdListener(new HomeAdListener(Best_HomeActivity.this));
		// The interstitial is requested now so it can be ready by the time back is pressed.
		// HomeAdListener receives its events.
		interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}









	private void bindViews() {
		logView = (TextView) findViewById(R.id.activity_main_tv_log);
		clearButton = (TextView) findViewById(R.id.activity_main_tv_clear);
		folderCountView = (TextView) findViewById(R.id.activity_main_tv_folders);
		nowView = (TextView) findViewById(R.id.NowView);
		logScroll = (ScrollView) findViewById(R.id.LogScrollView);
		Typeface myBold = Typeface
				.createFromAsset(getAssets(), "font.otf");
		folderCountView.setTypeface(myBold);

	}

	public void updateProgress(Message msg) {
		nowView.setText(statusText);
		nowView.refreshDrawableState();

		logView.setText(logBuffer.toString().trim());
		logView.refreshDrawableState();
		nowView.setVisibility(View.VISIBLE);

		if (logBuffer.toString().endsWith("Finished.")) {
			// Splits on CRLF, CR or LF and subtracts 3 from the line count. Example: a 7-line log
			// shows "4 Folders Deleted".
			String foldersCount = (Integer.toString(logBuffer.toString()
					.split("\r\n|\r|\n").length - 3));
			folderCountView.setText(foldersCount + " Folders Deleted");
			clearButton.setEnabled(true);
		}

		// Posted rather than run now, so it runs after this text change has been handled.
		logScroll.post(new ScrollToEndTask(this));
	}

	public void scanFolders(String pathname, Handler handler) {
		// A null path does nothing. Paths ending in "/Android/data" or "LOST.DIR" are skipped
		// together with their whole subtree.
		if (pathname == null) {
			return;
		}
		if (pathname.endsWith("/Android/data") || pathname.endsWith("LOST.DIR"))
			return;
		statusText = "Checking: " + pathname;
		handler.sendEmptyMessage(0);
		File f = new File(pathname);

		// listFiles returns null for a plain file or an unlistable path, so those are left alone
		// and skip the log rebuild below.
		File[] childFiles = f.listFiles();

		if (childFiles != null) {
			if (childFiles.length == 0) {

				// A folder with no entries is deleted. Success adds a numbered line and advances
				// the count; failure adds "path : Failed" with no number and leaves the count
				// unchanged.
				if (f.delete()) {
					Log.d("EFC", "Delete: " + pathname);
					// Starts a new line unless the buffer already ends with one. On an empty
					// buffer this adds a leading newline, which the trim in updateProgress hides.
					if (!logBuffer.toString().endsWith("\n")) {
						logBuffer.append("\n");
					}
					logBuffer.append(deletedCount + ". " + pathname);
					deletedCount++;
				} else {
					if (!logBuffer.toString().endsWith("\n")) {
						logBuffer.append("\n");
					}
					logBuffer.append(pathname + " : Failed");
				}
				handler.sendEmptyMessage(0);

			} else {
				for (int i = 0; i < childFiles.length; i++) {
					File subfile = childFiles[i];
					// Recurses only into entries that are directories and both readable and
					// writable. Any other subfolder is skipped along with its subtree.
					if (subfile.isDirectory() && !subfile.isFile()
							&& subfile.canRead() && subfile.canWrite()) {
						String subFolderPath = subfile.getAbsolutePath();
						scanFolders(subFolderPath, handler);
					}
				}
			}
			// Drop duplicate log lines and keep them sorted
			TreeSet<String> lines = new TreeSet<String>(new HashSet<String>(
					Arrays.asList(logBuffer.toString().split("\n"))));
			// The TreeSet orders lines as plain strings, so "10. /a" sorts before "2. /b", and an
			// empty first line stays first.
			StringBuffer logTemp = new StringBuffer();
			boolean start = true;
			for (String line : lines) {
				if (start) {
					start = false;
				} else {
					logTemp.append("\n");
				}
				logTemp.append(line);
			}
			// The rebuilt buffer replaces the old one after each listed directory, so the
			// dedup-and-sort runs many times during a single walk.
			logBuffer = logTemp;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rate, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		if (i == R.id.menu_like) {
			// Opens the store app through a market: link. If no app handles that scheme, the
			// store's web page opens instead; the method then returns false.
			Uri uri = Uri.parse("market://details?id="
					+ getApplicationContext().getPackageName());
			Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(myAppLinkToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ getApplicationContext().getPackageName())));
			}
			return false;
		}
		return super.onOptionsItemSelected(item);
	}

	public String getExternalStoragePath() {
		String absoluteSDCardPath = null;
		// Before KitKat the path comes from StorageUtils. From KitKat on, index 0 of
		// getExternalFilesDirs is primary storage and index 1 the first secondary volume. Its
		// app-specific path is cut just before "/Android", so
		// "/storage/1234-ABCD/Android/data/pkg/files" gives "/storage/1234-ABCD". The result is
		// null when there is no second entry or that entry is null.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

			absoluteSDCardPath = StorageUtils.getSdCardPath();
		} else {
			File[] storagesRoot;
			storagesRoot = getExternalFilesDirs("");
			if (storagesRoot.length > 1 && storagesRoot[1] != null) {
				absoluteSDCardPath = storagesRoot[1].getAbsolutePath();
				absoluteSDCardPath = absoluteSDCardPath.substring(0,
						absoluteSDCardPath.indexOf("Android") - 1);
			} else {
				absoluteSDCardPath = null;
			}
		}
		return absoluteSDCardPath;
	}

	@Override
	public void onClick(View v) {
		if (v == clearButton) {
			// The tag toggles between "scanview" and "clearview" and flips the label. Any other
			// tag leaves the label alone, but the scan still starts.
			if(clearButton.getTag().equals("scanview")){
				clearButton.setText("Clear Empty Folders");
				clearButton.setTag("clearview");

			}else if(clearButton.getTag().equals("clearview")){
				clearButton.setText("Scan Empty Folders");
				clearButton.setTag("scanview");
			}

			deletedCount = 1;
			Toast.makeText(this.getApplicationContext(), "Folders Cleared!",
					Toast.LENGTH_SHORT).show();
			// Log and status are cleared before the thread starts, so the first message redraws an
			// empty screen.
			logBuffer.setLength(0);
			statusText = "";
			// The scan runs off the UI thread. Screen updates reach updateProgress through
			// HomeHandler, which enables the button again once the log ends in "Finished.".
			clearButton.setEnabled(false);
			Thread backgroundThread = new Thread(new StorageScanTask(this,
					new HomeHandler(this)));
			backgroundThread.start();

		}
	}

	@Override
	public void onBackPressed() {
		// If the ad is loaded it is shown and this activity stays open. Otherwise the exit screen
		// opens and this activity finishes.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			startActivity(new Intent(getApplicationContext(),
					Best_ExitActivity.class));
			finish();
		}
	}
	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		super.onActivityResult(i, j, intent);
		// Only a result for request code 1001 reloads the three flags.
		if (i == requestCode) {
			preferences = context.getSharedPreferences(
					PreferenceKeys.preferenceName, Context.MODE_PRIVATE);
			editor = preferences.edit();
			repeatWithSpace = preferences.getBoolean(
					PreferenceKeys.repeatWithSpaceKey, true);
			repeatWithNewLine = preferences.getBoolean(
					PreferenceKeys.repeatWithNewLineKey, false);
			repeatWithVerticalSpace = preferences.getBoolean(
					PreferenceKeys.repeatWithVerticalSpaceKey, false);
			repeatWithVerticalSpace = preferences.getBoolean(
					PreferenceKeys.repeatWithVerticalSpaceKey, false);
		}

	}


}
