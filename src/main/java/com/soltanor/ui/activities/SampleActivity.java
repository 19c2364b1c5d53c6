/*
 * Shows sample questions one per page in a ViewPager. onCreate shows a loading dialog and requests
 * the questions for AppConfig.selectedSubject and selectedLevelId. SampleCallback later fills
 * questions and the pager. Next and previous step one page, and onPageChanged keeps the "page /
 * total" counter up to date.
 */
package com.soltanor.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapters.QuestionPagerAdapter;
import app.config.AppConfig;
import app.listeners.SampleCallback;
import app.model.entity.Question;
import app.network.ApiClient;
import app.storage.LoadingDialog;

import com.soltanor.R;

import java.util.List;

public class SampleActivity extends AppCompatActivity implements QuestionPagerAdapter.OnPageChangedListener {

    public LoadingDialog loadingDialog;

    public ViewPager viewPager;

    public List<Question> questions;

    public TextView pageCounter;

    /**
     * Gives a step relative to the current item: at item 3, an offset of -1 gives 2. ViewPager
     * clamps an index outside its items, so stepping before the first or past the last stays put.
     */
    public static int pageIndex(SampleActivity activity, int offset) {
        return activity.viewPager.getCurrentItem() + offset;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);

        loadingDialog = new LoadingDialog(this, "Loading...");
        loadingDialog.dialog.show();
        // The request goes out before viewPager is looked up. That works because Retrofit posts
        // its callback to the main thread, so it runs after onCreate returns.
        ApiClient.getService().getSampleQuestions(AppConfig.selectedSubject, AppConfig.selectedLevelId).enqueue(new SampleCallback(this));

        viewPager = findViewById(R.id.sampleListVp);
        pageCounter = findViewById(R.id.textViewsample);

        findViewById(R.id.nextbuttonsample).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(pageIndex(SampleActivity.this, 1), true);
            }
        });

        findViewById(R.id.Previousbuttonsample).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(pageIndex(SampleActivity.this, -1), true);
            }
        });

        findViewById(R.id.btnresultsample).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SampleActivity.this, OverallResultActivity.class));
            }
        });
    }

    @Override
    public void onPageChanged(int page) {
        // Page 0 leaves the counter unchanged; page 4 of 20 questions shows "4 / 20". The
        // questions list must already be set by SampleCallback.
        if (page > 0) {
            AppConfig.questionCount = questions.size();
            pageCounter.setText(page + " / " + questions.size());
        }
    }
}
