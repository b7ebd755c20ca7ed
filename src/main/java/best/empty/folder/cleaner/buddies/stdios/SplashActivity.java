/*
 * Splash screen that ensures storage read and write permissions are granted, then loads an
 * interstitial ad and schedules a ten-second timeout task. Below Android 6.0 (API 23) these
 * permissions are granted at install, so loading starts at once. On newer versions
 * checkPermissions requests whatever is missing, and loading waits for onRequestPermissionsResult.
 * What happens after the ad or the timeout is handled by SplashAdListener and SplashTimeoutTask.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends Activity {
	/**
	 * Set to true right after loadAd is called, before any ad has arrived.
	 */
	boolean adReady = false;
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	private static final int PERMISSION_REQUEST_CODE = 100;

	private void showPermissionDialog(String message,
									  DialogInterface.OnClickListener okListener) {
		// OK and Cancel share one listener, which receives the id of the pressed button.
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener).create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			loadInterstitial();

		} else {
			if (checkPermissions()) {
				loadInterstitial();
			}
		}
	}
	private void loadInterstitial() {
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(SplashActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
		interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		adReady = true;
		interstitialAd.setAdListener(new SplashAdListener(SplashActivity.this));
		// Fires 10000 ms (10 s) later on the thread that created the Handler, here the UI thread,
		// whether or not the ad has loaded.
		new Handler().postDelayed(new SplashTimeoutTask(this), 10000);
	}

	public boolean checkPermissions() {
		// Returns true only when both permissions are already granted. Otherwise it requests just
		// the missing ones under code 100 and returns false. For example, if read is granted and
		// write is not, only write is requested.
		int write_ext_permission = android.support.v4.content.ContextCompat.checkSelfPermission(this,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int read_ext_permission = android.support.v4.content.ContextCompat.checkSelfPermission(this,
				android.Manifest.permission.READ_EXTERNAL_STORAGE);
		List<String> permissionsNeeded = new ArrayList<String>();
		if (write_ext_permission != PackageManager.PERMISSION_GRANTED) {
			permissionsNeeded
					.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (read_ext_permission != PackageManager.PERMISSION_GRANTED) {
			permissionsNeeded
					.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (!permissionsNeeded.isEmpty()) {
			android.support.v4.app.ActivityCompat.requestPermissions(this,
					permissionsNeeded.toArray(new String[permissionsNeeded
							.size()]), PERMISSION_REQUEST_CODE);
			return false;
		} else {
			return true;
		}
	}

	@Override
	@SuppressLint("Override")
	public void onRequestPermissionsResult(final int requestCode,
										   final String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PERMISSION_REQUEST_CODE:
				// Both start as granted, so a permission absent from the result counts as granted.
				Map<String, Integer> permissionResults = new HashMap<String, Integer>();
				permissionResults
						.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				permissionResults
						.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				// An empty result array means the request was interrupted. Nothing happens and the
				// splash keeps waiting.
				if (grantResults.length > 0) {
					for (int i = 0; i < permissions.length; i++) {
						// Pairs each requested permission with its result by index.
						permissionResults.put(permissions[i], grantResults[i]);
					}
					if (permissionResults
							.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
							&& permissionResults
							.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						loadInterstitial();
						Toast.makeText(getApplicationContext(), "Please wait App will be start", 100).show();
					} else {
						// If both rationale checks return false after a denial, the user has
						// chosen not to be asked again, so only a toast points to settings.
						// Otherwise a dialog explains the need and SplashExitDialogListener
						// handles either button.
						if (!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(
								this,
								android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
								&& !android.support.v4.app.ActivityCompat
								.shouldShowRequestPermissionRationale(this,
										android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
							Toast.makeText(this,
									"Go to settings and enable permissions",
									Toast.LENGTH_LONG).show();
						} else {
							showPermissionDialog(
									"Permission required for this app",
									new SplashExitDialogListener(this));
						}
					}
				}
				break;
		}
	}









	}
