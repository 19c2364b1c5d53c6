/*
 * Runs a timed quiz. onCreate shows a loading dialog, requests quiz questions through
 * QuizCallback, wires the Next, Previous and result buttons, starts a Countdown from
 * timeRemainingMs and clears AppConfig.namedItems. The Countdown writes the remaining time back
 * into timeRemainingMs on each tick. Each Next press cancels the running timer and starts a new
 * one from that saved value. onDestroy cancels the timer so ticks stop writing to this activity's
 * views.
 */
package com.soltanor.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapters.QuestionPagerAdapter;
import app.config.AppConfig;
import app.listeners.QuizCallback;
import app.model.entity.Question;
import app.network.ApiClient;
import app.storage.LoadingDialog;

import com.soltanor.R;

import java.util.List;

public class QuizActivity extends AppCompatActivity  implements QuestionPagerAdapter.OnPageChangedListener {

    public LoadingDialog loadingDialog;

    public ViewPager questionPager;

    public Button nextButton;
    public Button previousButton;

    public List<Question> questions;

    public TextView pageCounter;
    public Button resultButton;

    public TextView countdownText;

    /**
     * Starts at 2,400,000 ms, which is 40 minutes. After that it holds the value written by the
     * latest tick.
     */
    public long timeRemainingMs = 2400000;

    /**
     * Countdown.onFinish clears this to false when the time runs out.
     */
    public boolean timerActive;

    public Countdown countdown;

    /**
     * Returns the current pager item plus offset. ViewPager clamps a result below 0 or past the
     * last page, so Previous on the first question stays there.
     */
    public static int getPageIndex(QuizActivity activity, int offset) {
        return activity.questionPager.getCurrentItem() + offset;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        try {
            loadingDialog = new LoadingDialog(this, "Loading...");
            loadingDialog.dialog.show();
            ApiClient.getService().getQuizQuestions(AppConfig.selectedSubject, AppConfig.selectedLevelId).enqueue(new QuizCallback(this));

            questionPager = findViewById(R.id.questionListVpquiz);
            pageCounter = findViewById(R.id.textViewquiz);

            nextButton = findViewById(R.id.nextbuttonquiz);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timer restarts before the page moves, from the remaining time recorded
                    // at the last tick.
                    onNextClicked(QuizActivity.this);
                    questionPager.setCurrentItem(getPageIndex(QuizActivity.this, 1), true);
                }
            });

            previousButton = findViewById(R.id.Previousbuttonquiz);
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    questionPager.setCurrentItem(getPageIndex(QuizActivity.this, -1), true);
                }
            });

            resultButton = findViewById(R.id.btnresultquiz);
            resultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QuizActivity.this, OverallResultActivity.class);
                    startActivity(intent);
                }
            });

            countdownText = findViewById(R.id.text_view_countdown);

            Countdown countdown = new Countdown(this, timeRemainingMs, 1000);
            countdown.start();
            this.countdown = countdown;

            AppConfig.namedItems.clear();
        }
        catch (Exception ex){

        }
    }

    public static void onNextClicked(QuizActivity activity) {
        activity.startTimer();
    }

    /**
     * The old timer must be cancelled first; otherwise it would keep ticking alongside the new
     * one, and both would write timeRemainingMs and the countdown text.
     */
    public final void startTimer() {
        if (countdown != null) {
            countdown.cancel();
        }
        Countdown countDownTimer = new Countdown(this, timeRemainingMs, 1000);
        countDownTimer.start();
        countdown = countDownTimer;
    }

    @Override
    public void onDestroy() {
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPageChanged(int page) {

        // Positive pages show "page / total", so page 5 of 40 questions gives "5 / 40", and page 0
        // leaves the text as it was. Unlike the practice screen, questionCount is not updated
        // here.
        if (page > 0) {
            String str1 = String.valueOf(page);
            String str2 = String.valueOf(this.questions.size());
            String str3 = str1+" / "+str2;
            this.pageCounter.setText(str3);
        }
    }
}
