/*
 * Shows a full-screen exit screen with three grids of other apps, each list fetched by an HTTP
 * POST to its own endpoint and parsed from JSON. onCreate wires the three buttons and the shared
 * image loader. When a network is up it starts three background tasks; otherwise it only shows a
 * blocking alert. Each load method posts this app's package name and turns the reply's "data"
 * array into FileItem objects appended to its own list field. Each show method binds whatever list
 * it is given to a GridView through ImageAdapter and attaches a matching click listener.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Best_ExitActivity extends Activity {
	ImageViewHolder viewHolder;
	TextView btnYes, btnNo,btnRate;

	DisplayImageOptions displayOptions;
	Context context;

	/**
	 * Raw body of the latest response. All three load methods write this one field, so its value
	 * is only meaningful between a load's read and its parse.
	 */
	String responseJson;
	GridView recomodedGrid, awesomeGrid, youLikeGrid;
	String recomodedUrl = "https://www.appstore.example/recommended/list.php";
	String awesomeUrl = "https://www.appstore.example/awesome/list.php";
	String youLikeUrl = "https://www.appstore.example/youlike/list.php";
	/**
	 * Each Items list only grows: its load method appends to it and no code in this class clears
	 * it.
	 */
	ArrayList recomodedItems = new ArrayList();
	ArrayList recomodedPicks = new ArrayList();
	ArrayList awesomeItems = new ArrayList();
	ArrayList awesomePicks = new ArrayList();
	ArrayList youLikeItems = new ArrayList();
	ArrayList youLikePicks = new ArrayList();

	Handler handler = new ExitHandler(Best_ExitActivity.this);
	String packageName;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	ArrayList recomodedIndexes, awesomeIndexes, youLikeIndexes;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Moves the task to the background and then kills this process, so going back from here
		// ends the whole app instead of returning to an earlier screen.
		moveTaskToBack(true);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
		finish();

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.exit_activity);
		context = this;
		btnYes = (TextView) findViewById(R.id.btnYes);
		btnRate=(TextView) findViewById(R.id.btnRate);
		btnNo = (TextView) findViewById(R.id.btnNo);

		btnYes.setOnClickListener(new YesClickListener(Best_ExitActivity.this));
		btnRate.setOnClickListener(new RateClickListener(Best_ExitActivity.this));
		btnNo.setOnClickListener(new ExitButtonListener(Best_ExitActivity.this));

		// The shared ImageLoader must be initialised before any adapter asks it to display an
		// icon, so this runs before the tasks start.
		imageLoader.init(ImageLoaderConfiguration.createDefault(Best_ExitActivity.this));
		// Loading, empty-URI and failed states all show the same app icon. Images are cached in
		// memory and on disk, and RGB_565 decoding takes 2 bytes per pixel instead of 4 for
		// ARGB_8888, halving the memory each icon uses.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon128).showImageForEmptyUri(R.drawable.icon128)
				.showImageOnFail(R.drawable.icon128).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// Without an active connection no task starts, the grids stay unbound and only the alert
		// appears.
		if (isNetworkConnected()) {
			new ShuffleBatchOneTask(Best_ExitActivity.this).execute();
			new ShuffleListTask(Best_ExitActivity.this).execute();
			new ShuffleBatchTwoTask(Best_ExitActivity.this).execute();

		} else {
			showAlert("Please Connect Internet !!!!");

		}
		}



	final void showRecomodedGrid(ArrayList items) {
		// The check passes for every list, including an empty one, so the grid always gets an
		// adapter and a listener.
		if (0 <= items.size()) {
			recomodedGrid = (GridView) findViewById(R.id.recomoded_gridlist);
			ImageAdapter imageAdapter = new ImageAdapter(
					Best_ExitActivity.this, Best_ExitActivity.this,
					R.layout.exit_recomoded_list_appstore, items);
			recomodedGrid.setAdapter(imageAdapter);
			// The click listener is handed the same list object the adapter displays.
			recomodedGrid
					.setOnItemClickListener(new RecomodedItemClickListener(
							Best_ExitActivity.this, items));
		}

	}

	@SuppressWarnings("unchecked")
	final void loadRecomodedApps() {
		// An empty URL skips the request entirely and leaves the list untouched.
		if (!recomodedUrl.equals("")) {
			DefaultHttpClient httpClient = new DefaultHttpClient();

			// The permit-all policy lets this thread do network I/O without a StrictMode
			// violation. It replaces the policy for the whole calling thread, not just this
			// request.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

			HttpPost httpPost = new HttpPost(recomodedUrl);

			try {
				ArrayList nameValuePairs = new ArrayList(3);

				nameValuePairs.add(new BasicNameValuePair("packagename",
						context.getPackageName()));

				// The body is a URL-encoded form with a single field, packagename, set to this
				// app's package.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse httpResponse = null;
				try {
					// Any failure while sending or reading the body returns at once. The finally
					// block below still shuts the client down, and the list keeps whatever it
					// already held.
					httpResponse = httpClient.execute(httpPost);
					responseJson = EntityUtils.toString(httpResponse
							.getEntity());

				} catch (Exception e) {
					e.toString();
					return;
				}
				// Expects an object whose "data" array holds entries with string fields AppName,
				// PkgName and AppIcon. A missing key throws JSONException, which ends the loop but
				// keeps the items added before it. Example: with three entries where the second is
				// this app's own package, two items are added, in server order.
				JSONObject responseObj = new JSONObject(responseJson);
				JSONArray jsonArray = responseObj.getJSONArray("data");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String appName = jsonObject.getString("AppName");
					String pkgName = jsonObject.getString("PkgName");
					String appIcon = jsonObject.getString("AppIcon");
					// This app's package name, trimmed, is compared case-sensitively with the
					// server's PkgName.
					packageName = (Best_ExitActivity
							.this.getApplicationContext()).getPackageName()
									.trim();

					// Skip this app itself
					if (!pkgName.equals(packageName)) {

						FileItem fileItem = new FileItem();

						fileItem.setName(appName);
						// The package name is stored as the item's path and the icon URL as its
						// image path.
						fileItem.setPath(pkgName);
						fileItem.setImagePath(appIcon);

						recomodedItems.add(fileItem);
						// The whole list is passed to FileItem.setSecondaryItems after each add.
						FileItem.setSecondaryItems(recomodedItems);

					}
				}

			} catch (JSONException e) {
				e.toString();
			} catch (IOException e) {
				e.toString();
			} finally {
				// Runs on every exit path, including the early return, releasing the connections
				// of this one-off client.
				httpClient.getConnectionManager().shutdown();
			}
		}



	}

	final void showAwesomeGrid(ArrayList items) {
		if (0 <= items.size()) {
			// Binds to the awesome grid with its own item layout; otherwise the same as
			// showRecomodedGrid.
			awesomeGrid=(GridView) findViewById(R.id.awesome_gridlist);
			ImageAdapter imageAdapter=new ImageAdapter(Best_ExitActivity.this,Best_ExitActivity.this, R.layout.exit_awesome_list_appstore,items);
			awesomeGrid.setAdapter(imageAdapter);
			awesomeGrid.setOnItemClickListener(new AwesomeItemClickListener(Best_ExitActivity.this, items));

	}

	}

	@SuppressWarnings("unchecked")
	final void loadAwesomeApps() {
		// Same request, parsing and self-filtering as loadRecomodedApps, appending into
		// awesomeItems.
		if (!awesomeUrl.equals("")) {
			DefaultHttpClient httpClient = new DefaultHttpClient();

			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

			HttpPost httpPost = new HttpPost(awesomeUrl);

			try {
				ArrayList nameValuePairs = new ArrayList(3);

				nameValuePairs.add(new BasicNameValuePair("packagename",
						context.getPackageName()));

				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse httpResponse = null;
				try {
					httpResponse = httpClient.execute(httpPost);
					responseJson = EntityUtils.toString(httpResponse
							.getEntity());

				} catch (Exception e) {
					e.toString();
					return;
				}
				JSONObject responseObj = new JSONObject(responseJson);
				JSONArray jsonArray = responseObj.getJSONArray("data");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String appName = jsonObject.getString("AppName");
					String pkgName = jsonObject.getString("PkgName");
					String appIcon = jsonObject.getString("AppIcon");
					packageName = (Best_ExitActivity
							.this.getApplicationContext()).getPackageName()
									.trim();

					if (!pkgName.equals(packageName)) {

						FileItem fileItem = new FileItem();

						fileItem.setName(appName);
						fileItem.setPath(pkgName);
						fileItem.setImagePath(appIcon);

						awesomeItems.add(fileItem);
						FileItem.setSecondaryItems(awesomeItems);

					}
				}
			} catch (JSONException e) {
				e.toString();
			} catch (IOException e) {
				e.toString();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}


	}

	final void showYouLikeGrid(ArrayList items) {

		if (0 <= items.size()) {
			// Binds to the you-like grid with its own item layout; otherwise the same as
			// showRecomodedGrid.
			youLikeGrid=(GridView) findViewById(R.id.youlike_gridlist);
			ImageAdapter imageAdapter=new ImageAdapter(Best_ExitActivity.this,Best_ExitActivity.this, R.layout.exit_like_list_appstore,items);
			youLikeGrid.setAdapter(imageAdapter);
			youLikeGrid.setOnItemClickListener(new YouLikeItemClickListener(Best_ExitActivity.this, items));

	}

	}

	@SuppressWarnings("unchecked")
	final void loadYouLikeApps() {

		// Same request, parsing and self-filtering as loadRecomodedApps, appending into
		// youLikeItems.
		if (!youLikeUrl.equals("")) {
			DefaultHttpClient httpClient = new DefaultHttpClient();

			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

			HttpPost httpPost = new HttpPost(youLikeUrl);

			try {
				ArrayList nameValuePairs = new ArrayList(3);

				nameValuePairs.add(new BasicNameValuePair("packagename",
						context.getPackageName()));

				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse httpResponse = null;
				try {
					httpResponse = httpClient.execute(httpPost);
					responseJson = EntityUtils.toString(httpResponse
							.getEntity());

				} catch (Exception e) {e.toString(); return;}

				JSONObject responseObj = new JSONObject(responseJson);
				JSONArray jsonArray = responseObj.getJSONArray("data");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String appName = jsonObject.getString("AppName");
					String pkgName = jsonObject.getString("PkgName");
					String appIcon = jsonObject.getString("AppIcon");
					packageName = (Best_ExitActivity
							.this.getApplicationContext()).getPackageName()
									.trim();

					if (!pkgName.equals(packageName)) {

						FileItem fileItem = new FileItem();

						fileItem.setName(appName);
						fileItem.setPath(pkgName);
						fileItem.setImagePath(appIcon);

						youLikeItems.add(fileItem);
						FileItem.setSecondaryItems(youLikeItems);

					}
				}
			} catch (JSONException e) {
				e.toString();
			} catch (IOException e) {
				e.toString();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}


	public void showAlert(String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(Best_ExitActivity.this)
				.create();
		alertDialog.setTitle("Alert !");
		alertDialog.setMessage(message);
		// Non-cancelable, so neither the back key nor a touch outside dismisses the dialog. Only
		// the OK button's DismissDialogListener reacts.
		alertDialog.setCancelable(false);
		alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK",
				new DismissDialogListener(Best_ExitActivity.this, alertDialog));
		alertDialog.show();
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// Returns true only when an active network exists and reports connecting-or-connected,
		// available and connected. A null active network, for example with no link at all, gives
		// false.
		if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}



}
