/*
 * Dialog button listener that dismisses the AlertDialog it was given at construction, whichever
 * button was pressed; the index and dialog passed to onClick are not read.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final Best_ExitActivity activity;
    private final AlertDialog dialog;

    DismissDialogListener(Best_ExitActivity bestexitactivity, AlertDialog alertdialog) {
        activity = bestexitactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
    }
}
