package app.listeners;

import android.widget.Toast;

import com.soltanor.ui.activities.PracticeActivity;

import app.adapters.QuestionPagerAdapter;
import app.config.AppConfig;
import app.model.entity.Question;

import h.c0;

import java.util.List;

public class PracticeCallback implements h.d_2<List<Question>> {

    public final PracticeActivity activity;

    public PracticeCallback(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.b_2<List<Question>> call, Throwable t) {
        this.activity.progressDialog.a();
        Toast.makeText(this.activity, "Something Went Wrong ..!!" + t, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(h.b_2<List<Question>> call, c0<List<Question>> response) {
        this.activity.progressDialog.a();
        if (response != null && response.b != null) {
            this.activity.questions = response.b;
            AppConfig.questionCount = this.activity.questions.size();
            this.activity.questionPager.setAdapter(new QuestionPagerAdapter(this.activity.questions, this.activity, this.activity));
            try {
                if (AppConfig.autoNavigate == true) {
                    if (AppConfig.targetQuestionNumber == "" || AppConfig.targetQuestionNumber == null || AppConfig.targetQuestionNumber.isEmpty()) {
                        this.activity.questionPager.a(PracticeActivity.getPageIndex(this.activity, 1), true);
                    } else {
                        int qNumber = Integer.parseInt(AppConfig.targetQuestionNumber);
                        this.activity.questionPager.a(PracticeActivity.getPageIndex(this.activity, qNumber), true);
                        AppConfig.autoNavigate = false;
                        String pageCount = String.valueOf(qNumber) + " / " + String.valueOf(this.activity.questions.size());
                        AppConfig.questionCount = this.activity.questions.size();
                        this.activity.pageCounter.setText(pageCount);
                    }
                }
            } catch (Exception x) {

            }
        } else {
            Toast.makeText(this.activity, "Invalid Response ..!!", Toast.LENGTH_SHORT).show();
        }


    }


}
