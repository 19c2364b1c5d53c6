/*
 * Handles a plain-text reply for LoginActivity: a body containing "success" triggers no action,
 * while any other body, a null body or a failed call hands an error message to w.a.
 */
package app.listeners;

import a.u.w;

import android.util.Log;

import com.soltanor.ui.activities.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginStringCallback implements Callback<String> {

    public final LoginActivity activity;

    public LoginStringCallback(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A substring test, so any body that includes the word passes.
        if (response.body() != null && response.body().contains("success")) {

        }else {
            w.a(this.activity, "Invalid user ..!!");
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        w.a(this.activity, "Something went wrong ..!!");
        Log.e("TAG", String.valueOf(t.getMessage()));

    }
}
