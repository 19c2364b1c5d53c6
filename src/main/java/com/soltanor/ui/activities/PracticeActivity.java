/*
 * Runs an untimed practice session. onCreate shows a loading dialog, requests questions for
 * AppConfig.selectedSubject and selectedLevelId, and hands the reply to PracticeCallback. It then
 * wires the paging buttons, a result button and a go-to-page dialog. Next and Previous move the
 * pager one item from its current position. Page changes update a "page / total" counter, which
 * relies on questions having been set.
 */
package com.soltanor.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapters.QuestionPagerAdapter;
import app.config.AppConfig;
import app.listeners.CancelListener;
import app.listeners.PracticeCallback;
import app.listeners.QuestionNumberListener;
import app.model.entity.Question;
import app.network.ApiClient;
import app.storage.LoadingDialog;

import com.soltanor.R;

import java.util.List;

public class PracticeActivity extends AppCompatActivity  implements QuestionPagerAdapter.OnPageChangedListener {

    public LoadingDialog loadingDialog;

    public ViewPager questionPager;

    /**
     * onPageChanged reads this for the total count. It stays null until something assigns it, so a
     * positive page before then throws.
     */
    public List<Question> questions;

    public TextView pageCounter;

    /**
     * Reset to "0" each time the go-to dialog opens.
     */
    public String selectedPage = "0";

    public Button resultButton,goToButton;

    /**
     * Adds offset to the pager's current item. From item 0 with offset -1 this returns -1, which
     * ViewPager.setCurrentItem clamps back to 0; a result past the last item is clamped to the
     * last item.
     */
    public static int getPageIndex(PracticeActivity activity,int offset) {
        return activity.questionPager.getCurrentItem() + offset;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);

        loadingDialog = new LoadingDialog(this, "Loading...");
        loadingDialog.dialog.show();
        ApiClient.getService().getQuestions("1",AppConfig.selectedSubject,AppConfig.selectedLevelId).enqueue(new PracticeCallback(this));

        questionPager = findViewById(R.id.questionListVp);

        pageCounter = findViewById(R.id.textView);
        resultButton = findViewById(R.id.btnresult);
        goToButton = findViewById(R.id.btngoto);

        Button nextButton = findViewById(R.id.nextbutton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionPager.setCurrentItem(getPageIndex(PracticeActivity.this,1), true);
            }
        });

        Button previousButton = findViewById(R.id.Previousbutton);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionPager.setCurrentItem(getPageIndex(PracticeActivity.this,-1), true);
            }
        });

        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeActivity.this, OverallResultActivity.class);
                startActivity(intent);
            }
        });

        goToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage = "0";
                AlertDialog.Builder alert = new AlertDialog.Builder(PracticeActivity.this);
                alert.setTitle("Go To Page#");

                // Set an EditText view to get user input
                final EditText input = new EditText(PracticeActivity.this);
                // The phone input type brings up a numeric-style keyboard for typing a page
                // number.
                input.setInputType(InputType.TYPE_CLASS_PHONE);
                alert.setView(input);

                // OK hands the activity and the EditText to QuestionNumberListener, and Cancel
                // goes to CancelListener with the activity.
                alert.setPositiveButton("OK", new QuestionNumberListener(PracticeActivity.this,input));

                alert.setNegativeButton("Cancel", new CancelListener(PracticeActivity.this));

                alert.show();

            }
        });
    }

    @Override
    public void onPageChanged(int page) {

        // Only positive pages update the counter. With 20 questions, page 3 shows "3 / 20" and
        // sets AppConfig.questionCount to 20, while page 0 leaves both untouched.
        if (page > 0) {
            String str1 = String.valueOf(page);
            String str2 = String.valueOf(this.questions.size());
            String str3 = str1+" / "+str2;
            AppConfig.questionCount = this.questions.size();
            this.pageCounter.setText(str3);
        }
    }
}
