/*
 * Robolectric tests of LoginActivity and RegisterActivity against the stub API server and the
 * sign-in services. They cover account login and remembering it at the next start, refusing empty
 * fields, one device per account, e-mail login through Firebase, Google sign-in, guest entry and
 * sign-up. Each test starts as device "device-a", and one test switches to act as a second device.
 */
package com.soltanor;

import static com.soltanor.TestSupport.idleUntil;
import static com.soltanor.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.soltanor.ui.activities.ChooseActivity;
import com.soltanor.ui.activities.LoginActivity;
import com.soltanor.ui.activities.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.connect();
        useDevice("device-a");
    }

    /**
     * Writes ANDROID_ID into Robolectric's secure settings, so a later login comes from the device
     * named here.
     */
    private static void useDevice(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, id);
    }

    /**
     * Returns after the loading dialog closes, by which time the server has answered.
     */
    private static LoginActivity login(String user, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.emailInput.setText(user);
        activity.passwordInput.setText(password);
        activity.loginButton.performClick();
        idleUntil(() -> !activity.loadingDialog.dialog.isShowing());
        return activity;
    }

    @Test
    public void accountLoginKeepsTheUserAndIsRememberedAtNextStart() throws Exception {
        LoginActivity activity = login("pilot", "pilot123");

        assertEquals(ChooseActivity.class.getName(), started(activity));
        // The level code comes from the account the server returned.
        assertEquals(3, AppConfig.levelThreeCode);
        SharedPreferences kept = activity.getSharedPreferences("userData", Activity.MODE_PRIVATE);
        assertTrue(kept.getBoolean("isValid", false));
        assertEquals("pilot", kept.getString("userName", null));
        // The user name is kept but the password is not.
        assertFalse(kept.contains("password"));

        // A start with a kept login goes straight to ChooseActivity and finishes itself.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(ChooseActivity.class.getName(), started(next));
        assertTrue(next.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.emailInput.setText("pilot");
        // Only the user is filled in, so the login is refused before any request and nothing
        // opens.
        activity.loginButton.performClick();

        assertEquals("Invalid Inputs ..!!", ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));
    }

    @Test
    public void firstLoginRegistersThisDeviceAndAnotherDeviceIsRefused() throws Exception {
        LoginActivity first = login("trainee", "trainee1");
        assertEquals(ChooseActivity.class.getName(), started(first));
        long sent = System.currentTimeMillis();
        // Lets more than half a second of wall time pass before the next login.
        idleUntil(() -> System.currentTimeMillis() - sent > 500);
        // The kept login is cleared so the next start shows the form.
        first.getSharedPreferences("userData", Activity.MODE_PRIVATE).edit().clear().commit();

        useDevice("device-b");
        LoginActivity other = login("trainee", "trainee1");
        // The same account from another device is refused.
        assertEquals("Invalid user ..!!", ShadowToast.getTextOfLatestToast());
        assertNull(started(other));

        LoginActivity restart = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Nothing was kept for the refused login, so a restart stays on the form.
        assertNull(started(restart));
        assertFalse(restart.isFinishing());
    }

    @Test
    public void unknownUserIsToldAndTheEmailLoginIsTried() throws Exception {
        LoginActivity activity = login("nobody@example.com", "secret1");
        idleUntil(() -> ShadowToast.showedToast("Authentication Faild!"));

        // The account login refuses the user first; the e-mail login tried after it then fails
        // with "Authentication Faild!".
        assertTrue(ShadowToast.showedToast("Invalid user ..!!"));
        assertNull(started(activity));
    }

    @Test
    public void googleSignInStartsTheIntentAndAnAccountOpensChoose() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.signInButton.performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertTrue(signIn.getComponent().getClassName().endsWith("SignInHubActivity"));
        activity.loginLabel.performClick();
        // The label starts the same sign-in component as the button.
        assertEquals(signIn.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());

        // A result with no account gives "Failed" and opens nothing.
        activity.onActivityResult(activity.signInRequestCode, Activity.RESULT_OK, new Intent());
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));

        // The account goes in under the "googleSignInAccount" extra.
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault());
        activity.onActivityResult(activity.signInRequestCode, Activity.RESULT_OK, result);
        assertEquals(ChooseActivity.class.getName(), started(activity));
    }

    @Test
    public void aGoogleAccountSignedInBeforeOpensChooseAtStart() {
        // What the sign-in activity keeps after a sign-in; play-services holds it in one store per process.
        zbn signedIn = zbn.zbc(RuntimeEnvironment.getApplication());
        // Stores a default account with the default options before LoginActivity starts.
        signedIn.zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.createDefault());
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertEquals(ChooseActivity.class.getName(), started(activity));
            assertTrue(activity.isFinishing());
        } finally {
            // Runs even when an assertion fails, so the stored account does not reach other tests.
            signedIn.zbd();
        }
    }

    @Test
    public void guestGoesStraightToChoose() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A guest skips every check.
        activity.guestLoginButton.performClick();
        assertEquals(ChooseActivity.class.getName(), started(activity));
    }

    @Test
    public void signUpCreatesAnAccountThatTheEmailLoginAccepts() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The sign-up button opens RegisterActivity.
        activity.signUpButton.performClick();
        assertEquals(RegisterActivity.class.getName(), started(activity));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.emailInput.setText("new.pilot@example.com");
        register.passwordInput.setText("runway27");
        register.findViewById(R.id.register_button).performClick();
        // Registration finishes the activity once Firebase accepts the account.
        idleUntil(register::isFinishing);

        LoginActivity emailLogin = login("new.pilot@example.com", "runway27");
        idleUntil(emailLogin::isFinishing);
        // The new account passes the e-mail login, which then opens ChooseActivity.
        assertEquals(ChooseActivity.class.getName(), started(emailLogin));
    }

    @Test
    public void emailLoginAndSignUpErrorsAreTold() throws Exception {
        // A wrong password fails with "Authentication Faild!", and a three-character one gets the
        // length toast.
        login("new.pilot@example.com", "wrongpw1");
        idleUntil(() -> ShadowToast.showedToast("Authentication Faild!"));
        login("new.pilot@example.com", "abc");
        idleUntil(() -> ShadowToast.showedToast("Password less then 6 character!"));

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // attemptLogin is called directly with empty fields.
        LoginActivity.attemptLogin(activity);
        assertEquals("Enter email address!", ShadowToast.getTextOfLatestToast());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.emailInput.setText("short@example.com");
        register.passwordInput.setText("abc");
        register.findViewById(R.id.register_button).performClick();
        // Firebase's own message is shown for the short password.
        idleUntil(() -> ShadowToast.showedToast("The given password is invalid."));
        // A failed registration leaves the activity open.
        assertFalse(register.isFinishing());
    }
}
