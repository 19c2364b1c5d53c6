/*
 * Once a sign-out task completes, whether or not it succeeded, it reports success, lets
 * ChooseActivity clean up through onSignedOut and starts LoginActivity.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.soltanor.ui.activities.ChooseActivity;
import com.soltanor.ui.activities.LoginActivity;

public class SignOutCallback implements OnCompleteListener<Void> {

    public final ChooseActivity activity;

    public SignOutCallback(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Toast.makeText(this.activity, "Successfully signed out", Toast.LENGTH_SHORT).show();
        ChooseActivity.onSignedOut(this.activity, this.activity);
        Intent intent = new Intent(this.activity, LoginActivity.class);
        // CLEAR_TOP closes the activities above an existing LoginActivity in the task instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
