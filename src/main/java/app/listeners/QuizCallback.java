/*
 * Quiz counterpart of the practice loader: it stores the received questions on QuizActivity, sets
 * AppConfig.questionCount, gives the pager a new QuestionPagerAdapter and, when
 * AppConfig.autoNavigate is on, jumps to the stored target question or to question 1.
 */
package app.listeners;

import android.widget.Toast;

import com.soltanor.ui.activities.QuizActivity;

import app.adapters.QuestionPagerAdapter;
import app.config.AppConfig;
import app.model.entity.Question;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class QuizCallback implements Callback<List<Question>> {

    public final QuizActivity activity;

    public QuizCallback(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<Question>> call, Throwable t) {
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, "Something Went Wrong ..!!" + t, Toast.LENGTH_SHORT).show();
    }
     @Override
    public void onResponse(Call<List<Question>> call, Response<List<Question>> response) {
        this.activity.loadingDialog.dismiss();
        // A null body keeps the previous questions and adapter and only shows a toast.
        if (response != null && response.body() != null) {
            this.activity.questions = response.body();
            AppConfig.questionCount = this.activity.questions.size();
            this.activity.questionPager.setAdapter(new QuestionPagerAdapter(this.activity.questions, this.activity, this.activity));

           try {
               // The flag and target live in AppConfig and are shared with PracticeCallback, so a
               // jump set for one screen is honoured by whichever of the two loads next.
               if (AppConfig.autoNavigate == true) {
                   if (AppConfig.targetQuestionNumber == "" || AppConfig.targetQuestionNumber == null || AppConfig.targetQuestionNumber.isEmpty()) {
                       this.activity.questionPager.setCurrentItem(QuizActivity.getPageIndex(this.activity, 1), true);
                   } else {
                       // A target of "3" with 15 questions shows "3 / 15" and clears autoNavigate;
                       // an unparsable target throws, the catch below drops the jump and the flag
                       // stays on.
                       int qNumber = Integer.parseInt(AppConfig.targetQuestionNumber);
                       this.activity.questionPager.setCurrentItem(QuizActivity.getPageIndex(this.activity, qNumber), true);
                       AppConfig.autoNavigate = false;
                       String pageCount = String.valueOf(qNumber) + " / " + String.valueOf(this.activity.questions.size());
                       AppConfig.questionCount = this.activity.questions.size();
                       this.activity.pageCounter.setText(pageCount);
                   }
               }
           }catch (Exception x){

           }
        } else {
            Toast.makeText(this.activity, "Invalid Response ..!!", Toast.LENGTH_SHORT).show();
        }

    }

}
