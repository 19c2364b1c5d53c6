/*
 * Robolectric tests of the screens after login, run against the stub API server. They cover
 * choosing a test type, signing out, loading levels and subjects, the no-network retry, store
 * purchases and sending feedback. They also check how each response callback handles an error
 * status. Tests wait for background replies with TestSupport.idleUntil and check what an activity
 * opened with TestSupport.started. Several tests set AppConfig's static fields first, because the
 * screens read their choices from there.
 */
package com.soltanor;

import static com.soltanor.TestSupport.clickRow;
import static com.soltanor.TestSupport.idleUntil;
import static com.soltanor.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltanor.ui.activities.ChooseActivity;
import com.soltanor.ui.activities.FeedbackActivity;
import com.soltanor.ui.activities.LevelActivity;
import com.soltanor.ui.activities.LoginActivity;
import com.soltanor.ui.activities.MainActivity;
import com.soltanor.ui.activities.PracticeActivity;
import com.soltanor.ui.activities.QuizActivity;
import com.soltanor.ui.activities.SampleActivity;
import com.soltanor.ui.activities.StoreActivity;
import com.soltanor.ui.activities.SubjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.config.AppConfig;
import app.listeners.FeedbackCallback;
import app.listeners.LevelCallback;
import app.listeners.SampleCallback;
import app.listeners.LoginStringCallback;
import app.listeners.StoreBillingListener;
import app.listeners.SubjectsCallback;
import okhttp3.ResponseBody;
import retrofit2.Response;
import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HubJobsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.connect();
    }

    /**
     * Returns only once levelAdapter is set, so callers can click rows straight away.
     */
    private static LevelActivity levels() throws InterruptedException {
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        idleUntil(() -> activity.levelAdapter != null);
        return activity;
    }

    @Test
    public void choosePicksTheTestTypeAndOpensLevelsAndFeedback() {
        ChooseActivity activity = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        activity.findViewById(R.id.quiz_button).performClick();
        assertEquals("quiz", AppConfig.loggedInFlag);
        // The quiz click stores its type before LevelActivity opens.
        assertEquals(LevelActivity.class.getName(), started(activity));
        activity.findViewById(R.id.sample_button).performClick();
        // The sample type replaces the quiz one; what this click started is not checked.
        assertEquals("sample", AppConfig.loggedInFlag);
        activity.findViewById(R.id.feedback_button).performClick();
        assertEquals(FeedbackActivity.class.getName(), started(activity));
    }

    @Test
    public void signOutForgetsTheKeptLoginAndOpensLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Keeps a login as LoginActivity does, so sign-out has something to clear.
        Robolectric.buildActivity(LoginActivity.class).setup().get().saveUserData(app, "pilot", "pilot123");
        ChooseActivity activity = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        started(activity);

        activity.findViewById(R.id.sign_out_button).performClick();
        // Sign-out finishes through a play-services task, so the test idles until the activity is
        // finishing.
        idleUntil(activity::isFinishing);

        assertEquals("Successfully signed out", ShadowToast.getTextOfLatestToast());
        // The default false means a key removed by clear() also passes.
        assertFalse(app.getSharedPreferences("userData", Context.MODE_PRIVATE).getBoolean("isValid", false));
        assertEquals(LoginActivity.class.getName(), started(activity));
    }

    @Test
    public void levelsComeFromTheServerAndOpenOnlyWhenAllowed() throws Exception {
        // With type practice and levelOneCode set to 1, row 0 opens and row 1 asks for the store,
        // as checked below.
        AppConfig.loggedInFlag = "practice";
        AppConfig.levelOneCode = 1;
        LevelActivity activity = levels();
        // The host is the stub server's, so the three levels came from it.
        assertEquals("localhost:18089", AppConfig.serverHost);
        assertEquals(3, activity.levelAdapter.getItemCount());

        clickRow(activity.levelList, 0);
        assertEquals(SubjectActivity.class.getName(), started(activity));
        // Row 0's level name is stored for SubjectActivity's toolbar title.
        assertEquals("PPL", AppConfig.selectedLevelName);

        clickRow(activity.levelList, 1);
        AlertDialog store = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(store.isShowing());
        // The negative button only closes the dialog; the row is clicked again to reach the
        // positive one.
        store.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> !store.isShowing());
        clickRow(activity.levelList, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive click's work run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StoreActivity.class.getName(), started(activity));

        AppConfig.loggedInFlag = "sample";
        // The sample type opens row 2 even though it is locked, as ChooseActivity's comment on
        // test types says.
        clickRow(activity.levelList, 2);
        assertEquals(SubjectActivity.class.getName(), started(activity));
    }

    @Test
    public void withNoNetworkTheRetryDialogLoadsAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back before the retry.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline when the activity starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertTrue(activity.noInternetDialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.noInternetDialog.findViewById(R.id.retry).performClick();
        // Retry closes the dialog and loads again, so the adapter still arrives.
        assertFalse(activity.noInternetDialog.isShowing());
        idleUntil(() -> activity.levelAdapter != null);
    }

    @Test
    public void subjectsOfTheLevelOpenTheChosenTestType() throws Exception {
        // Level 1 on the stub server has two subjects.
        AppConfig.selectedLevelId = 1;
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        idleUntil(() -> activity.subjectAdapter != null);
        assertEquals(2, activity.subjectAdapter.getItemCount());

        String[][] expected = {{"sample", SampleActivity.class.getName()},
                {"quiz", QuizActivity.class.getName()}, {"practice", PracticeActivity.class.getName()}};
        for (String[] type : expected) {
            AppConfig.loggedInFlag = type[0];
            // The same row is tapped for each type, and each type must open its own screen.
            clickRow(activity.subjectList, 1);
            assertEquals(type[1], started(activity));
        }
        // This is row 1's table name, stored by onSubjectClick.
        assertEquals("Meteorology", AppConfig.selectedSubject);
    }

    @Test
    public void storeButtonsStartPurchasesThatNoStorePaysAndAReportedOneUnlocks() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        for (int id : new int[]{R.id.buy_ppl, R.id.buy_cpl, R.id.buy_atpl, R.id.buy_all}) {
            store.findViewById(id).performClick();
        }
        // No store pays in tests, so the product stays unbought. None of the flags below is set,
        // including two that no button sells.
        assertFalse(store.billingProcessor.isPurchased("cpl_lifetime"));
        for (String flag : new String[]{"ppl_lifetime", "cpl_lifetime", "atpl_lifetime", "ppl_cpl_atpl_lifetime", "purchasecplppl"}) {
            assertFalse(PreferenceManager.getDefaultSharedPreferences(store).getBoolean(flag, false));
        }

        AppConfig.loggedInFlag = "practice";
        // Calls the listener directly, as the store would after a purchase, with null purchase
        // details.
        new StoreBillingListener(store).onProductPurchased("cpl_lifetime", null);
        LevelActivity activity = levels();
        // "cpl_lifetime" unlocks row 1 only; row 2 still shows the store dialog.
        clickRow(activity.levelList, 1);
        assertEquals(SubjectActivity.class.getName(), started(activity));
        clickRow(activity.levelList, 2);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void feedbackIsSentAndKeptOrTheFailureIsTold() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.nameInput.setText("Ali");
        activity.emailInput.setText("ali@example.com");
        activity.messageInput.setText("More navigation questions, please");
        activity.findViewById(R.id.send_feedback).performClick();
        // The success toast means the stub server has answered.
        idleUntil(() -> ShadowToast.showedToast("Send Successfully ..!!"));
        // Entries pile up across tests, so the last one is this test's.
        Map<String, String> kept = ApiServer.feedback.get(ApiServer.feedback.size() - 1);
        assertEquals("ali@example.com", kept.get("UserEmail"));
        assertEquals("More navigation questions, please", kept.get("UserMessage"));

        // With the server stopped, the request fails and the failure toast shows. The finally
        // block starts the server again for later tests.
        ApiServer.stop();
        try {
            activity.findViewById(R.id.send_feedback).performClick();
            idleUntil(() -> ShadowToast.showedToast("Something went wrong ..!!"));
        } finally {
            ApiServer.start();
        }
    }

    /** What the server answers to a request it can't serve: an error status and no body. */
    private static <T> Response<T> notFound() {
        // An error response has a null body(), which drives each callback into its no-body branch.
        return Response.error(404, ResponseBody.create(null, ""));
    }

    @Test
    public void anErrorStatusFromTheServerIsToldAndNothingCrashes() {
        // The Call is null; SampleCallback's onResponse never reads it.
        new FeedbackCallback(Robolectric.buildActivity(FeedbackActivity.class).setup().get()).onResponse(null, notFound());
        assertEquals("Something went wrong ..!!", ShadowToast.getTextOfLatestToast());
        new LoginStringCallback(Robolectric.buildActivity(LoginActivity.class).setup().get()).onResponse(null, notFound());
        assertEquals("Invalid user ..!!", ShadowToast.getTextOfLatestToast());

        new LevelCallback(Robolectric.buildActivity(LevelActivity.class).setup().get()).onResponse(null, notFound());
        assertEquals("Invalid Response ..!!", ShadowToast.getTextOfLatestToast());
        // The reset makes the next check see a toast from this callback, not the identical text
        // left by the previous one.
        ShadowToast.reset();
        new SubjectsCallback(Robolectric.buildActivity(SubjectActivity.class).setup().get()).onResponse(null, notFound());
        assertEquals("Invalid Response ..!!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        new SampleCallback(Robolectric.buildActivity(SampleActivity.class).setup().get()).onResponse(null, notFound());
        assertEquals("Invalid Response ..!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainActivityShowsItsScreen() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of the content view is the screen's TextView.
        TextView screen = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.main_title), screen.getText().toString());
    }
}
