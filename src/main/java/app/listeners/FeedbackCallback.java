/*
 * Handles the result of the feedback send request by passing the activity and a success or failure
 * message to w.a.
 */
package app.listeners;

import a.u.w;

import android.util.Log;

import com.soltanor.ui.activities.FeedbackActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackCallback implements Callback<Void> {

    public final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // A reply with an unsuccessful HTTP status gets the same message as a network failure in
        // onFailure.
        if (!response.isSuccessful()) {
            w.a(this.activity, "Something went wrong ..!!");
            return;
        }
        w.a(this.activity, "Send Successfully ..!!");
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        w.a(this.activity, "Something went wrong ..!!");
        Log.e("TAG", String.valueOf(t.getMessage()));

    }
}
