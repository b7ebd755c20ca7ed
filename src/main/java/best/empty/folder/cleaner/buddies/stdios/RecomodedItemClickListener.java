/*
 * Turns a grid tap into a store page: onItemClick reads the tapped item's path as a package name
 * and hands it to openStorePage, which the rate button's listener also calls.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * A tap on a grid item opens the store page of the tapped app, whose package the item's path
 * holds. The list is the one the grid's adapter shows, so the position indexes straight into it.
 */
class RecomodedItemClickListener implements AdapterView.OnItemClickListener {
    final Best_ExitActivity activity;
    final ArrayList list;

    RecomodedItemClickListener(Best_ExitActivity bestexitactivity, ArrayList arraylist) {
        activity = bestexitactivity;
        list = arraylist;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position i must index into list; a position past its end throws
        // IndexOutOfBoundsException, and an item that is not a FileItem throws ClassCastException.
        openStorePage(activity, ((FileItem) list.get(i)).getPath());
    }

    /**
     * Tries the market scheme first. If no app handles it, the same store page is opened as a web
     * URL.
     */
    static void openStorePage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The fallback is started outside the try, so if nothing handles the web URL either,
            // that ActivityNotFoundException reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
