/*
 * Wraps a ProgressDialog that the user cannot cancel, so it closes only through dismiss(), which
 * ignores a dialog that is not showing.
 */
package app.storage;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    public ProgressDialog dialog;

    public LoadingDialog(Context context, String message){
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage(message);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
