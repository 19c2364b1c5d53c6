/*
 * Collects a name, an e-mail and a message and sends them in one request. FeedbackCallback shows
 * whether it succeeded.
 */
package com.soltanor.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.listeners.FeedbackCallback;
import app.network.ApiClient;

import com.soltanor.R;

public class FeedbackActivity extends AppCompatActivity {

    public EditText nameInput, emailInput, messageInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        nameInput = findViewById(R.id.feedback_name);
        emailInput = findViewById(R.id.feedback_email);
        messageInput = findViewById(R.id.feedback_message);

        findViewById(R.id.send_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so each click sends what they hold then.
                // Nothing here checks them, so empty fields go out as empty strings.
                ApiClient.getService().sendFeedback(nameInput.getText().toString(),
                        emailInput.getText().toString(), messageInput.getText().toString())
                        .enqueue(new FeedbackCallback(FeedbackActivity.this));
            }
        });
    }
}
