/*
 * Main-thread handler that passes every message to the home activity's updateProgress, holding the
 * activity only weakly.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HomeHandler extends Handler {

    /**
     * A weak reference lets the activity be collected even while messages are still queued.
     */
    private final WeakReference activityRef;

    public HomeHandler(Best_HomeActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message message) {
        Best_HomeActivity activity = (Best_HomeActivity) activityRef.get();
        // Messages that arrive after the activity is gone are dropped.
        if (activity != null) {
            activity.updateProgress(message);
        }
    }
}
