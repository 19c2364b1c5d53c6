/*
 * Processes the server's login reply: it maps the permission string to a level code in AppConfig,
 * then checks the device binding before saving the credentials and moving on. On a first login it
 * asks the activity to register this device; a later login passes only when the returned device id
 * equals AppConfig.deviceId. A false or empty result calls LoginActivity.attemptLogin and shows a
 * message, while a device mismatch only shows the message.
 */
package app.listeners;

import a.u.w;

import android.util.Log;

import com.soltanor.ui.activities.LoginActivity;

import app.config.AppConfig;
import app.model.entity.LoginResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginResponseCallback implements Callback<LoginResult> {

    public final LoginActivity activity;

    public LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {

        this.activity.loadingDialog.dismiss();
        if (response.body() != null && response.body().result) {
            // Checks run highest first, so a permission string such as "1,3" sets only
            // levelThreeCode; these branches do not reset codes left by an earlier login.
            if (response.body().permissionId.contains("3")) {
                AppConfig.levelThreeCode = 3;
            } else if (response.body().permissionId.contains("2")) {
                AppConfig.levelTwoCode = 2;
            } else if (response.body().permissionId.contains("1")) {
                AppConfig.levelOneCode = 1;
            } else {
                AppConfig.levelOneCode = 0;
                AppConfig.levelTwoCode = 0;
                AppConfig.levelThreeCode = 0;
            }


            // An exception in this block, such as from a null isFirst or deviceId, ends the
            // handler without a message and without leaving the login screen.
            try {
                if (response.body().isFirst == 1) {
                    this.activity.updateDeviceId(response.body().id, AppConfig.deviceId);
                } else if (response.body().deviceId.equalsIgnoreCase(AppConfig.deviceId)
                        && response.body().isFirst == 0) {
                    //matched device id -> goto next screen
                } else {
                    w.a(this.activity, "Invalid user ..!!");
                    return;
                }

                // Credentials are read from the input fields only after the device check has
                // passed.
                this.activity.saveUserData(this.activity, this.activity.emailInput.getText().toString(), this.activity.passwordInput.getText().toString());
                LoginActivity.onChooseClicked(this.activity);

            } catch (Exception ex) {

            }
        } else {
            LoginActivity.attemptLogin(this.activity);
            w.a(this.activity, "Invalid user ..!!");
        }
    }


    @Override
    public void onFailure(Call<LoginResult> call, Throwable t) {
        this.activity.loadingDialog.dismiss();
        w.a(this.activity, "Something went wrong ..!!");
        Log.e("TAG", String.valueOf(t.getMessage()));

    }
}
