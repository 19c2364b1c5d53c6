/*
 * Lists the subjects of AppConfig.selectedLevelId under a toolbar titled with selectedLevelName,
 * and SubjectsCallback fills the list. A tap stores the subject's table name and opens the screen
 * for the test type chosen in ChooseActivity.
 */
package com.soltanor.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SubjectAdapter;
import app.config.AppConfig;
import app.listeners.SubjectsCallback;
import app.model.entity.Subject;
import app.network.ApiClient;
import app.storage.LoadingDialog;

import com.soltanor.R;

import java.util.List;

public class SubjectActivity extends AppCompatActivity implements SubjectAdapter.OnSubjectClickListener {

    public LoadingDialog loadingDialog;
    public List<Subject> subjects;
    public SubjectAdapter subjectAdapter;
    public RecyclerView subjectList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConfig.selectedLevelName);
        setSupportActionBar(toolbar);

        subjectList = findViewById(R.id.subjectListRv);
        loadingDialog = new LoadingDialog(this, "Loading...");
        loadingDialog.dialog.show();
        ApiClient.getService().getSubjectsByLevel(AppConfig.selectedLevelId).enqueue(new SubjectsCallback(this));
    }

    @Override
    public void onSubjectClick(Subject subject) {
        // SampleActivity sends this table name with its question request.
        AppConfig.selectedSubject = subject.tableName;

        Class<?> screen;
        // loggedInFlag must be set, as ChooseActivity's buttons do, or equals() throws
        // NullPointerException. Any value other than sample or quiz, "practice" included, opens
        // PracticeActivity.
        if (AppConfig.loggedInFlag.equals(ChooseActivity.TEST_SAMPLE)) {
            screen = SampleActivity.class;
        } else if (AppConfig.loggedInFlag.equals(ChooseActivity.TEST_QUIZ)) {
            screen = QuizActivity.class;
        } else {
            screen = PracticeActivity.class;
        }
        startActivity(new Intent(this, screen));
    }
}
