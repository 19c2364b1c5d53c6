/*
 * Handles entry to the app. It loads cached access codes and skips straight to ChooseActivity when
 * saved user data is marked valid or a Google account is already signed in. Otherwise it offers
 * email and password login through ApiClient, Google sign-in, registration and guest access.
 * onCreate also registers a listener on the "ChildUrls" entry that writes BaseUrl2, IsUpdate and
 * WeAreUpdating into AppConfig, and it records the device's ANDROID_ID. Google sign-in leaves
 * through startActivityForResult with signInRequestCode and returns in onActivityResult.
 * saveUserData writes the same preference keys that onCreate reads, so the next launch can restore
 * them.
 */
package com.soltanor.ui.activities;

import androidx.appcompat.app.AppCompatActivity;
import a.u.w;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppConfig;
import app.listeners.LoginCallback;
import app.listeners.LoginResponseCallback;
import app.listeners.LoginStringCallback;
import app.network.ApiClient;
import app.storage.LoadingDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import b.e.b.m.a_2;
import b.e.b.m.b_2;
import b.e.b.m.d_2;
import b.e.b.m.g_2;
import b.e.b.m.o;

import com.soltanor.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public class LoginActivity extends AppCompatActivity  {

    /**
     * Request code 0 tags the Google sign-in launch, and onActivityResult handles only results
     * that carry this code.
     */
    public int signInRequestCode = 0;
    public Button signInButton, loginButton;
    public TextView signUpButton, loginLabel, guestLoginButton;
    public EditText emailInput, passwordInput;
    public FirebaseAuth firebaseAuth;
    public LoadingDialog loadingDialog;
    public g_2 remoteConfig;
    public d_2 childUrls;
    public GoogleSignInClient googleSignInHelper;

      @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_login);

          firebaseAuth = FirebaseAuth.getInstance();

          remoteConfig = g_2.b();

          childUrls = remoteConfig.a("ChildUrls");

          childUrls.a(new o() {
              @Override
              public void a(a_2 data) {
                  // The two Integer values are unboxed with intValue, which throws on null inside
                  // this callback.
                  AppConfig.serverHost = b.e.b.m.s.v0.o.a_2.a(data.a("BaseUrl2").a.c.getValue(), String.class);
                  AppConfig.isUpdate = b.e.b.m.s.v0.o.a_2.a(data.a("IsUpdate").a.c.getValue(), Integer.class).intValue();
                  AppConfig.weAreUpdating = b.e.b.m.s.v0.o.a_2.a(data.a("WeAreUpdating").a.c.getValue(), Integer.class).intValue();
              }

              @Override
              public void a(b_2 databaseError) {
                  Log.w("TAG", "onCancelled", databaseError.a());
              }
          });

          // If reading ANDROID_ID throws, the exception is dropped and AppConfig.deviceId keeps
          // its earlier value.
          try {
              AppConfig.deviceId = Settings.Secure.getString(getContentResolver(),
                      Settings.Secure.ANDROID_ID);
          }
          catch (Exception e){}

          loadingDialog = new LoadingDialog(this, "Verifying...");
          signInButton = findViewById(R.id.sign_in_button);
          signUpButton = findViewById(R.id.signupbtn);
          loginLabel = findViewById(R.id.textviewlogin);
          guestLoginButton = findViewById(R.id.loginwithoutReg);
          loginButton = findViewById(R.id.logIn);
          emailInput = findViewById(R.id.username_input);
          passwordInput = findViewById(R.id.pass);

          SharedPreferences sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);

          // Missing keys default to 0, which fails every code check in LevelActivity.onLevelClick
          // (3, 2, 1). A fresh install therefore starts with no levels unlocked by these codes.
          AppConfig.levelThreeCode = sharedPreferences.getInt("PerIDatpl",0);
          AppConfig.levelTwoCode = sharedPreferences.getInt("PerIDcplppl",0);
          AppConfig.levelOneCode = sharedPreferences.getInt("PerIDppl",0);
          boolean isUserDataValid = sharedPreferences.getBoolean("isValid",false);


          // When an earlier saveUserData left isValid true, this screen closes at once. The
          // listeners below are still wired, because onCreate keeps running after finish.
          if (isUserDataValid){
              startActivity(new Intent(this,ChooseActivity.class));
              finish();
          }

          loginButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  // Both fields must pass w.e before the request goes out. The loading dialog is
                  // shown first, and LoginResponseCallback receives this activity to handle the
                  // reply.
                  if(w.e(emailInput.getText().toString()) && w.e(passwordInput.getText().toString())) {
                      loadingDialog.dialog.show();
                      ApiClient.getService().login(emailInput.getText().toString(),passwordInput.getText().toString()).enqueue(new LoginResponseCallback(LoginActivity.this));
                  }
                  else {

                      w.a(LoginActivity.this, "Invalid Inputs ..!!");
                  }
              }
          });

          // The default options plus an email request build the GoogleSignInOptions; the same
          // object then creates the client that startGoogleSignIn uses.
          GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
          GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(defaultOptions);
          optionsBuilder.requestEmail();
          GoogleSignInOptions googleSignInOptions = optionsBuilder.build();

          w.b(googleSignInOptions);
          googleSignInHelper = GoogleSignIn.getClient(this, googleSignInOptions);

          signInButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  loadingDialog.dialog.show();
                  startGoogleSignIn(LoginActivity.this);
              }
          });

          signUpButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  onSignUpClicked(LoginActivity.this);
              }
          });

          guestLoginButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // Guest access sets AppConfig.sessionActive and opens ChooseActivity without
                  // finishing, so Back returns to this screen.
                  AppConfig.sessionActive = true;
                  Intent intent = new Intent(LoginActivity.this, ChooseActivity.class);
                  startActivity(intent);
              }
          });
          // The login label starts the same Google sign-in flow as the sign-in button.
          loginLabel.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  loadingDialog.dialog.show();
                  startGoogleSignIn(LoginActivity.this);
              }
          });
    }

    /**
     * googleSignInHelper must already be built in onCreate; otherwise the getSignInIntent call
     * throws a NullPointerException.
     */
    public static void startGoogleSignIn(LoginActivity activity) {
          Intent intent;
          // Picks the sign-in intent for the available sign-in implementation
          intent = activity.googleSignInHelper.getSignInIntent();
          activity.startActivityForResult(intent, activity.signInRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);

          // The loading dialog shown when sign-in started is dismissed for every result, including
          // results with other request codes.
          loadingDialog.dismiss();
          if (requestCode == signInRequestCode) {
              // The result is turned into a Task so that one getResult call covers every case. A
              // null result becomes an internal-error status, a successful result with an account
              // becomes that account, and anything else keeps the result's own failure status.
              GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
              Status status;
              Task<GoogleSignInAccount> signInTask;
              if (signInResult == null) {
                  status = Status.RESULT_INTERNAL_ERROR;
                  signInTask = w.a(w.a(status));
              } else {
                  GoogleSignInAccount signedInAccount;
                  if (signInResult.getStatus().isSuccess() && (signedInAccount = signInResult.getSignInAccount()) != null) {
                      signInTask = w.d(signedInAccount);
                  } else {
                      status = signInResult.getStatus();
                      signInTask = w.a(w.a(status));
                  }
              }

              try {
                  // getResult throws ApiException for a failed Task; the catch logs the status
                  // code and shows a "Failed" toast. On success ChooseActivity opens without
                  // finishing this screen.
                  GoogleSignInAccount account = signInTask.getResult(ApiException.class);
                  startActivity(new Intent(this, ChooseActivity.class));
              } catch (ApiException e) {
                  Log.w("Google Sign In Error", "signInResult:failed code=" + e.getStatusCode());
                  Toast.makeText(this, "Failed", Toast.LENGTH_LONG).show();
              }
          }
    }

    @Override
    public void onStart() {
        // This runs before super.onStart: an account already signed in with Google sends the user
        // straight to ChooseActivity and closes this screen.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

        if (account != null) {
            startActivity(new Intent(LoginActivity.this, ChooseActivity.class));
            finish();
        }
        super.onStart();
    }

    public static void onSignUpClicked(LoginActivity activity) {
        activity.openRegister();
    }

    public static void onChooseClicked(LoginActivity activity) {
        activity.openChoose();
    }

    /**
     * This is the FirebaseAuth email and password route. An empty email or password shows a toast
     * and returns before any dialog or request. Otherwise the loading dialog is shown and
     * LoginCallback receives the completion on this activity.
     */
    public static void attemptLogin(LoginActivity activity) {

        String email = activity.emailInput.getText().toString();
        final String password = activity.passwordInput.getText().toString();

        if (TextUtils.isEmpty(email)) {
            Toast.makeText(activity.getApplicationContext(), "Enter email address!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity.getApplicationContext(), "Enter password!", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.loadingDialog.dialog.show();

        //authenticate user
        activity.firebaseAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(activity, new LoginCallback(activity));
    }

    /**
     * Sends the user id, the device id and 0 to the server, with LoginStringCallback handling the
     * reply. A null id throws on intValue before any request is made.
     */
    public final void updateDeviceId(Integer id, String deviceId) {
          ApiClient.getService().updateDeviceId(id.intValue(),deviceId,0).enqueue(new LoginStringCallback(this));
    }

    /**
     * commit writes synchronously and returns whether it succeeded. Only userName is taken from
     * the arguments; the three level codes come from AppConfig. Setting isValid to true makes the
     * next onCreate skip this screen.
     */
    public boolean saveUserData(Context context, String userName, String password){
          SharedPreferences userDataSharedPref = context.getSharedPreferences("userData", context.MODE_PRIVATE);
          SharedPreferences.Editor editor = userDataSharedPref.edit();
          editor.putString("userName", userName);
          editor.putInt("PerIDatpl",AppConfig.levelThreeCode);
          editor.putInt("PerIDcplppl",AppConfig.levelTwoCode);
          editor.putInt("PerIDppl",AppConfig.levelOneCode);
          editor.putBoolean("isValid",true);
          return editor.commit();
    }

    /**
     * Opens registration and keeps this activity on the back stack, unlike openChoose, which
     * finishes it.
     */
    public final void openRegister() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    public final void openChoose() {
          Intent intent = new Intent(LoginActivity.this, ChooseActivity.class);
          startActivity(intent);

          finish();
    }
}
