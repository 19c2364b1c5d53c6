package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.soltanor.ui.activities.ChooseActivity;
import com.soltanor.ui.activities.LoginActivity;

public class SignOutCallback implements b.e.a.a.k.c_2<Void> {

    public final ChooseActivity activity;

    public SignOutCallback(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.e.a.a.k.g_2<Void> task) {
        Toast.makeText(this.activity, "Successfully signed out", Toast.LENGTH_SHORT).show();
        ChooseActivity.onSignedOut(this.activity, this.activity);
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
