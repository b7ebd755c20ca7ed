/*
 * Background runnable that scans two storage roots in turn through the home activity's
 * scanFolders. It repeats each root until a pass leaves logBuffer the same length, then appends a
 * closing line. Finally it signals the handler with message 0 and clears statusText.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.os.Environment;

class StorageScanTask implements Runnable {

    final Best_HomeActivity activity;
    final HomeHandler handler;

    StorageScanTask(Best_HomeActivity besthomeactivity, HomeHandler homehandler) {
        activity = besthomeactivity;
        handler = homehandler;
    }

    @Override
    public void run() {
        int i = 0;
        // rescan until a pass adds nothing more to the log
        do {
            // Example: if a pass grows logBuffer from 120 to 180 characters, the loop runs again,
            // and it stops once a pass leaves it at 180.
            i = activity.logBuffer.length();
            activity.scanFolders(Environment.getExternalStorageDirectory().toString(), handler);
        } while (activity.logBuffer.length() != i);
        i = 0;
        do {
            i = activity.logBuffer.length();
            // The second root comes from getExternalStoragePath and follows the same
            // stop-when-unchanged rule.
            activity.scanFolders(activity.getExternalStoragePath(), handler);
        } while (activity.logBuffer.length() != i);
        activity.logBuffer.append("\n\n").append("Finished.");
        // Message 0 is sent after the closing text is appended, so the handler already sees the
        // final log.
        handler.sendEmptyMessage(0);
        activity.statusText = "";
    }
}
