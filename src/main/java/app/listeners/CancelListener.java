/*
 * Dialog button handler that only cancels the dialog; the activity passed in is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.soltanor.ui.activities.PracticeActivity;

public class CancelListener implements DialogInterface.OnClickListener {
    public CancelListener(PracticeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
