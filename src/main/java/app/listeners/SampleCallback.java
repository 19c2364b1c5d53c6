/*
 * Handles the reply to the sample-questions request that SampleActivity enqueues. Both outcomes
 * close the activity's loading dialog. When the reply has a body, the handler puts the questions
 * into the activity, its pager and AppConfig.questionCount. When AppConfig.autoNavigate is set,
 * the pager moves from its current item by the saved number, or by one when none is saved. A
 * missing response or body, such as an error status, gets only a toast.
 */
package app.listeners;

import android.widget.Toast;

import app.adapters.QuestionPagerAdapter;
import app.config.AppConfig;
import app.model.entity.Question;

import com.soltanor.ui.activities.SampleActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SampleCallback implements Callback<List<Question>> {

    public final SampleActivity activity;

    public SampleCallback(SampleActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onResponse(Call<List<Question>> call, Response<List<Question>> r) {
        // The dialog is dismissed first, so it closes whatever the reply holds.
        activity.loadingDialog.dismiss();
        if (r != null && r.body() != null) {
            activity.questions = r.body();
            AppConfig.questionCount = activity.questions.size();
            activity.viewPager.setAdapter(new QuestionPagerAdapter(activity.questions, activity, activity));
            try {
                // Jump to the saved question once, otherwise start at the first one
                if (AppConfig.autoNavigate) {
                    if (AppConfig.targetQuestionNumber != "" && AppConfig.targetQuestionNumber != null && !AppConfig.targetQuestionNumber.isEmpty()) {
                        // Example: with the pager at item 0, 20 questions and a saved "5", the
                        // pager goes to item 5 and the counter reads "5 / 20". Text that is not a
                        // number throws NumberFormatException. The empty catch below swallows it,
                        // so the pager and autoNavigate stay as they were.
                        int parseInt = Integer.parseInt(AppConfig.targetQuestionNumber);
                        activity.viewPager.setCurrentItem(SampleActivity.pageIndex(activity, parseInt), true);
                        // Clearing the flag limits the jump to this load.
                        AppConfig.autoNavigate = false;
                        String s = String.valueOf(parseInt) + " / " + String.valueOf(activity.questions.size());
                        AppConfig.questionCount = activity.questions.size();
                        activity.pageCounter.setText(s);
                    } else {
                        // With no saved number, the pager steps one item on and autoNavigate stays
                        // set.
                        activity.viewPager.setCurrentItem(SampleActivity.pageIndex(activity, 1), true);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Response.body() is null for an error status, so the 404 in HubJobsTest lands here
            // too.
            Toast.makeText(activity, "Invalid Response ..!!", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onFailure(Call<List<Question>> call, Throwable t) {
        activity.loadingDialog.dismiss();
        // The throwable's toString is appended to the text.
        Toast.makeText(activity, "Something Went Wrong ..!!" + t, Toast.LENGTH_SHORT).show();

    }
}
