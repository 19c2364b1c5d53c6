/*
 * Menu screen after login. Three buttons each store a test type in AppConfig.loggedInFlag and open
 * LevelActivity. SubjectActivity later reads that type to pick the test screen. Two further
 * buttons open feedback and sign out of Google, with SignOutCallback taking the result. A
 * BillingProcessor built with PurchaseListener lives from onCreate to onDestroy.
 */
package com.soltanor.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.config.AppConfig;
import app.listeners.PurchaseListener;
import app.listeners.SignOutCallback;
import app.storage.LicenseManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.soltanor.R;

public class ChooseActivity extends AppCompatActivity {

    /** The test types, kept in AppConfig.loggedInFlag; LevelActivity lets every level open for the sample. */
    public static final String TEST_SAMPLE = "sample";
    public static final String TEST_PRACTICE = "practice";
    public static final String TEST_QUIZ = "quiz";

    public BillingProcessor billingProcessor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);

        // initialize() follows construction at once. release() in onDestroy is its pair, so moving
        // one means moving the other.
        billingProcessor = BillingProcessor.newBillingProcessor(this, LicenseManager.LICENSE_KEY, null, new PurchaseListener(this));
        billingProcessor.initialize();

        findViewById(R.id.sample_button).setOnClickListener(new TestTypeClick(TEST_SAMPLE));
        findViewById(R.id.practice_button).setOnClickListener(new TestTypeClick(TEST_PRACTICE));
        findViewById(R.id.quiz_button).setOnClickListener(new TestTypeClick(TEST_QUIZ));

        findViewById(R.id.feedback_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseActivity.this, FeedbackActivity.class));
            }
        });

        findViewById(R.id.sign_out_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is scoped to this activity. HubJobsTest shows the sign-out ending
                // in a toast, a cleared login and LoginActivity.
                GoogleSignIn.getClient(ChooseActivity.this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                        .addOnCompleteListener(ChooseActivity.this, new SignOutCallback(ChooseActivity.this));
            }
        });
    }

    /** Forgets the login that LoginActivity.saveUserData kept, so that the next start asks for it again. */
    public static void onSignedOut(ChooseActivity activity, Context context) {
        // commit() writes synchronously, so the cleared login is stored before finish().
        // HubJobsTest then reads "isValid" as false.
        context.getSharedPreferences("userData", Context.MODE_PRIVATE).edit().clear().commit();
        activity.finish();
    }

    @Override
    public void onDestroy() {
        // Release comes before super.onDestroy(), matching the initialize() in onCreate.
        billingProcessor.release();
        super.onDestroy();
    }

    public class TestTypeClick implements View.OnClickListener {

        public final String testType;

        public TestTypeClick(String testType) {
            this.testType = testType;
        }

        @Override
        public void onClick(View v) {
            // The static field outlives this activity and keeps the type until another button
            // overwrites it.
            AppConfig.loggedInFlag = testType;
            startActivity(new Intent(ChooseActivity.this, LevelActivity.class));
        }
    }
}
