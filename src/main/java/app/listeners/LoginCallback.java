package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.soltanor.ui.activities.ChooseActivity;
import com.soltanor.ui.activities.LoginActivity;

public class LoginCallback implements b.e.a.a.k.c_2<b.e.b.k.d_2> {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.e.a.a.k.g_2<b.e.b.k.d_2> task) {
        this.activity.progressDialog.a();
        if (!task.d()) {
            if (this.activity.passwordInput.length() < 6) {
                Toast.makeText(this.activity, "Password less then 6 character!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.activity, "Authentication Faild!", Toast.LENGTH_LONG).show();
            }

        } else {
            Intent intent = new Intent(this.activity, ChooseActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
