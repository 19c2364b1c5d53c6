/*
 * Completion handler for a Firebase sign-in task on LoginActivity: success opens ChooseActivity
 * and finishes the login screen, failure shows one of two messages.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import com.soltanor.ui.activities.ChooseActivity;
import com.soltanor.ui.activities.LoginActivity;

public class LoginCallback implements OnCompleteListener<AuthResult> {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        this.activity.loadingDialog.dismiss();
        if (!task.isSuccessful()) {
            // A failure is put down to the password only when the input has fewer than 6
            // characters; otherwise a generic message is shown.
            if (this.activity.passwordInput.length() < 6) {
                Toast.makeText(this.activity, "Password less then 6 character!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.activity, "Authentication Faild!", Toast.LENGTH_LONG).show();
            }

        } else {
            Intent intent = new Intent(this.activity, ChooseActivity.class);
            this.activity.startActivity(intent);
            // finish() removes the login screen, so Back from ChooseActivity does not return to
            // it.
            this.activity.finish();
        }
    }
}
