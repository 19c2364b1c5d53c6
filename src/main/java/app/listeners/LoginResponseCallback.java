package app.listeners;

import a.u.w;

import android.util.Log;

import com.soltanor.ui.activities.LoginActivity;

import app.config.AppConfig;
import app.model.entity.LoginResult;

import h.c0;

public class LoginResponseCallback implements h.d_2<LoginResult> {

    public final LoginActivity activity;

    public LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.b_2<LoginResult> call, c0<LoginResult> response) {

        this.activity.progressDialog.a();
        if (response.b != null && ((LoginResult) response.b).result) {
            if (((LoginResult) response.b).permissionId.contains("3")) {
                AppConfig.levelThreeCode = 3;
            } else if (((LoginResult) response.b).permissionId.contains("2")) {
                AppConfig.levelTwoCode = 2;
            } else if (((LoginResult) response.b).permissionId.contains("1")) {
                AppConfig.levelOneCode = 1;
            } else {
                AppConfig.levelOneCode = 0;
                AppConfig.levelTwoCode = 0;
                AppConfig.levelThreeCode = 0;
            }

            this.activity.signIn(this.activity, this.activity.emailInput.getText().toString(), this.activity.passwordInput.getText().toString());

            try {
                if (((LoginResult) response.b).isFirst == 1) {
                    this.activity.updateDeviceId(((LoginResult) response.b).id, AppConfig.deviceId);
                } else if (((LoginResult) response.b).deviceId.equalsIgnoreCase(AppConfig.deviceId)
                        && ((LoginResult) response.b).isFirst == 0) {
                    //matched device id -> goto next screen
                } else {
                    w.a(this.activity, "Invalid user ..!!");
                    return;
                }

                LoginActivity.onChooseClicked(this.activity);

            } catch (Exception ex) {

            }
        } else {
            LoginActivity.attemptLogin(this.activity);
            w.a(this.activity, "Invalid user ..!!");
        }
    }


    @Override
    public void a(h.b_2<LoginResult> call, Throwable t) {
        this.activity.progressDialog.a();
        w.a(this.activity, "Something went wrong ..!!");
        Log.e("TAG", t.getMessage());

    }
}
