/*
 * Runnable that scrolls the home activity's logScroll view fully down. It touches a view, so it
 * must run on the UI thread.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.view.View;

class ScrollToEndTask implements Runnable {

    final Best_HomeActivity activity;

    ScrollToEndTask(Best_HomeActivity besthomeactivity) {
        activity = besthomeactivity;
    }

    @Override
    public void run()
    {
        // Jumps to the bottom of the log.
        activity.logScroll.fullScroll(View.FOCUS_DOWN);
    }
}
