package app.listeners;

import a.u.w;

import android.util.Log;

import com.soltanor.ui.activities.LoginActivity;

import h.c0;

public class LoginStringCallback implements h.d_2<String> {

    public final LoginActivity activity;

    public LoginStringCallback(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(h.b_2<String> call, c0<String> response) {
        if (response.b.contains("success")) {

        }else {
            w.a(this.activity, "Invalid user ..!!");
        }

    }

    @Override
    public void a(h.b_2<String> call, Throwable t) {
        w.a(this.activity, "Something went wrong ..!!");
        Log.e("TAG", t.getMessage());

    }
}
