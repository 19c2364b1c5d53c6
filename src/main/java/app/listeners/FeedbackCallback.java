package app.listeners;

import a.u.w;

import android.util.Log;

import com.soltanor.ui.activities.FeedbackActivity;

import h.c0;

public class FeedbackCallback implements h.d_2<Void> {

    public final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(h.b_2<Void> call, c0<Void> response) {
        w.a(this.activity, "Send Successfully ..!!");
    }

    @Override
    public void a(h.b_2<Void> call, Throwable t) {
        w.a(this.activity, "Something went wrong ..!!");
        Log.e("TAG", t.getMessage());

    }
}
