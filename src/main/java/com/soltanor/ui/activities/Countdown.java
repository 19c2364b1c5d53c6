/*
 * Drives the quiz clock: each tick copies the remaining milliseconds into
 * QuizActivity.timeRemainingMs and shows them as mm:ss in its countdownText, and finishing clears
 * its timerActive flag.
 */
package com.soltanor.ui.activities;

import android.os.CountDownTimer;

import java.util.Locale;

public class Countdown extends CountDownTimer {

    public final QuizActivity quizActivity;

    public Countdown(QuizActivity quizActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.quizActivity = quizActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        quizActivity.timeRemainingMs = millisUntilFinished;
        // Whole seconds are truncated, so 125,900 ms becomes 125 s, split into 2 min and 5 s, and
        // shown as "02:05".
        int seconds = (int) (quizActivity.timeRemainingMs / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        quizActivity.countdownText.setText(timeLeftFormatted);
    }

    @Override
    public void onFinish() {
        quizActivity.timerActive = false;
    }
}
