/*
 * Robolectric tests that drive the practice, quiz, sample and score-card screens against the local
 * API server and check what the user sees and what gets stored. Before every test, setUp connects
 * to the server, resets the shared static AppConfig, and selects practice mode, level 1 and the
 * AirLaw subject. A test that needs another mode overwrites AppConfig before it builds its
 * activity. Questions load asynchronously, so practice and idleUntil run the main looper until the
 * pager holds the pages a test reads, and goTo opens the page-jump dialog and types into it.
 */
package com.soltanor;

import static com.soltanor.TestSupport.idleUntil;
import static com.soltanor.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltanor.ui.activities.OverallResultActivity;
import com.soltanor.ui.activities.PracticeActivity;
import com.soltanor.ui.activities.QuizActivity;
import com.soltanor.ui.activities.SampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.model.entity.NamedItem;
import app.result.ui.ResultFragment;
import app.result.ui.SummaryFragment;
import app.storage.ResultStore;
import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest {

    /**
     * AppConfig is static and outlives each test, so connect clears the fields it knows and these
     * three are set after it; a test that changes loggedInFlag must do so before building its
     * activity.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.connect();
        AppConfig.loggedInFlag = "practice";
        AppConfig.selectedLevelId = 1;
        AppConfig.selectedSubject = "AirLaw";
    }

    /** The page of the pager that shows the question, once the pager has made it. */
    private static View page(ViewPager pager, String question) {
        // Only pages the pager has already created are its children, so a question whose page is
        // not made yet gives null rather than an error; the match is on the exact question text.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (question.equals(((TextView) page.findViewById(R.id.question)).getText().toString())) {
                return page;
            }
        }
        return null;
    }

    private static PracticeActivity practice() throws InterruptedException {
        PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        // Waits until the questions are loaded and the page of question index 1 exists, because
        // the first two tests read the pages of indexes 0 and 1 right after this returns.
        idleUntil(() -> activity.questions != null && page(activity.questionPager, activity.questions.get(1).question) != null);
        return activity;
    }

    /**
     * Clicks the go-to button, takes the dialog it opened and types into its view, which must be
     * an EditText; the caller picks which dialog button to press.
     */
    private static AlertDialog goTo(PracticeActivity activity, String pages) {
        activity.goToButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(pages);
        return dialog;
    }

    @Test
    public void practiceMarksTheAnswerKeepsItAndPages() throws Exception {
        PracticeActivity activity = practice();
        assertEquals(4, activity.questions.size());
        // The counter is one-based: item 0 of 4 questions reads "1 / 4".
        assertEquals("1 / 4", activity.pageCounter.getText().toString());

        View first = page(activity.questionPager, activity.questions.get(0).question);
        RadioButton right = first.findViewById(R.id.optionA);
        // Option A is the right answer to the first question, as both the toast and the green
        // background confirm.
        right.performClick();
        assertEquals("Selected option is Correct", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getColor(R.color.lightGreen), ((ColorDrawable) right.getBackground()).getColor());
        RadioButton wrong = first.findViewById(R.id.optionC);
        // A second pick on the same question is refused with a toast, yet that option still turns
        // red, and the recorded answer stays the first one.
        wrong.performClick();
        assertEquals("You Already selected One Option", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getColor(R.color.lightRed), ((ColorDrawable) wrong.getBackground()).getColor());
        // One answer is kept, named "true" with number 1, and ResultStore saved the same
        // correctness in deviceToken.
        assertEquals(1, AppConfig.namedItems.size());
        assertEquals("true", AppConfig.namedItems.get(0).name);
        assertEquals(Integer.valueOf(1), AppConfig.namedItems.get(0).number);
        assertEquals("true", new ResultStore(activity).loadResults().get(0).deviceToken);

        // Next and Previous each move the pager one item from item 0 and back.
        activity.findViewById(R.id.nextbutton).performClick();
        assertEquals(1, activity.questionPager.getCurrentItem());
        activity.findViewById(R.id.Previousbutton).performClick();
        assertEquals(0, activity.questionPager.getCurrentItem());

        // Idling the looper lets the work queued by the click run before the item is read. Typing
        // "2" lands on item 2, and empty input then moves it from item 2 to item 3.
        goTo(activity, "2").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.questionPager.getCurrentItem());
        goTo(activity, "").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.questionPager.getCurrentItem());
        // A leading space makes the input invalid: a toast shows and the pager stays at item 3.
        goTo(activity, " 2").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.questionPager.getCurrentItem());
        assertEquals("Invalid Inputs ..!!", ShadowToast.getTextOfLatestToast());
        // Cancel ignores the typed "1", and the test waits for the dialog to close before checking
        // that the item is still 3.
        AlertDialog cancelled = goTo(activity, "1");
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> !cancelled.isShowing());
        assertEquals(3, activity.questionPager.getCurrentItem());

        // started reads and removes the intent Robolectric recorded, so it reports this launch
        // once.
        activity.resultButton.performClick();
        assertEquals(OverallResultActivity.class.getName(), started(activity));
    }

    @Test
    public void questionImageComesFromTheServer() throws Exception {
        PracticeActivity activity = practice();
        // Question index 1 has an image and index 0 has none. The image arrives asynchronously, so
        // the test waits for a drawable before getBase64, which gives null while nothing is shown.
        ImageViewZoom withImage = page(activity.questionPager, activity.questions.get(1).question).findViewById(R.id.questionimage);
        idleUntil(() -> withImage.getDrawable() != null);
        assertNotNull(withImage.getBase64());
        ImageViewZoom without = page(activity.questionPager, activity.questions.get(0).question).findViewById(R.id.questionimage);
        assertNull(without.getDrawable());
    }

    @Test
    public void quizStartsEmptyCountsDownAndPages() throws Exception {
        // A leftover answer is added first so that the next assertion shows that starting a quiz
        // empties namedItems.
        AppConfig.namedItems.add(new NamedItem());
        ActivityController<QuizActivity> quiz = Robolectric.buildActivity(QuizActivity.class).setup();
        QuizActivity activity = quiz.get();
        assertTrue(AppConfig.namedItems.isEmpty());
        // A countdown reading 39:5x means the quiz timer is running and has ticked below forty
        // minutes.
        idleUntil(() -> activity.questions != null && activity.countdownText.getText().toString().startsWith("39:5"));
        assertEquals(4, activity.questions.size());

        activity.nextButton.performClick();
        assertEquals(1, activity.questionPager.getCurrentItem());
        // The second Next reaches item 2; the result button then opens the overall result.
        activity.nextButton.performClick();
        activity.resultButton.performClick();
        assertEquals(OverallResultActivity.class.getName(), started(activity));

        // After destroy, three more seconds of looper time leave the countdown text unchanged, so
        // the timer must stop with the activity.
        quiz.pause().stop().destroy();
        String shown = activity.countdownText.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, activity.countdownText.getText().toString());
    }

    @Test
    public void sampleShowsTheSampleQuestionsFromTheSavedQuestion() throws Exception {
        // In sample mode with autoNavigate and target "1", the activity should jump to the target
        // and clear autoNavigate, which is what idleUntil waits for.
        AppConfig.loggedInFlag = "sample";
        AppConfig.autoNavigate = true;
        AppConfig.targetQuestionNumber = "1";
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        idleUntil(() -> activity.questions != null && !AppConfig.autoNavigate);

        // Only the sample questions come back: two of them, the second with id 3. The jump lands
        // on item 1 while the counter reads "1 / 2".
        assertEquals(2, activity.questions.size());
        assertEquals(Integer.valueOf(3), activity.questions.get(1).id);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("1 / 2", activity.pageCounter.getText().toString());
        activity.findViewById(R.id.Previousbuttonsample).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void scoreCardShowsTheHistoryAndThisSessionAndClearsTheHistory() throws Exception {
        // The history is the two results saved in practice mode, one "true" and one "false". This
        // session is the single correct answer in namedItems.
        AppConfig.questionCount = 4;
        ResultStore store = new ResultStore(RuntimeEnvironment.getApplication());
        store.saveResult("1", "1", "0", "true", "a");
        store.saveResult("2", "1", "1", "false", "c");
        NamedItem answer = new NamedItem();
        answer.name = "true";
        AppConfig.namedItems.add(answer);

        OverallResultActivity activity = Robolectric.buildActivity(OverallResultActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("History", tabs.getTabAt(0).getText().toString());
        assertEquals("This Session", tabs.getTabAt(1).getText().toString());
        ResultFragment history = null;
        SummaryFragment session = null;
        // The fragments of the two tabs are found by type among those the fragment manager holds;
        // a missing one would stay null and fail below.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResultFragment) {
                history = (ResultFragment) fragment;
            } else if (fragment instanceof SummaryFragment) {
                session = (SummaryFragment) fragment;
            }
        }

        // Two saved results, one correct and one incorrect, show as total 2 and counts 1.0 each.
        assertEquals("2", history.totalView.getText().toString());
        assertEquals("1.0", history.correctView.getText().toString());
        assertEquals("1.0", history.incorrectView.getText().toString());
        // Clearing empties the stored history: the total drops to 0 and a Success toast shows.
        history.clearButton.performClick();
        assertEquals("0", history.totalView.getText().toString());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());

        // One correct answer this session gives total 1 and correct 1.0, with the container
        // INVISIBLE.
        assertEquals("1", session.totalView.getText().toString());
        assertEquals("1.0", session.correctView.getText().toString());
        assertEquals(View.INVISIBLE, session.container.getVisibility());
        // Detaching and re-attaching destroys and recreates the fragment's view, and the count
        // must survive that.
        activity.getSupportFragmentManager().beginTransaction().detach(session).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(session).commitNow();
        assertEquals("1.0", session.correctView.getText().toString());
    }

    @Test
    public void historyIsKeptPerLevelAndTestType() {
        // Results are kept per loggedInFlag and level: the first save is made in practice mode,
        // the other two in quiz mode.
        ResultStore store = new ResultStore(RuntimeEnvironment.getApplication());
        store.saveResult("1", "1", "0", "true", "a");
        AppConfig.loggedInFlag = "quiz";
        store.saveResult("1", "1", "0", "false", "b");
        store.saveResult("6", "2", "0", "true", "c");

        // In quiz mode only the "false" result saved with "1","1","0" loads, not the one saved
        // with "6","2","0", which hasResult("2","0","0") still finds.
        assertEquals(1, store.loadResults().size());
        assertEquals("false", store.loadResults().get(0).deviceToken);
        assertTrue(store.hasResult("2", "0", "0"));
        // Back in practice mode, the earlier "true" result loads, untouched by the quiz save that
        // used the same first arguments.
        AppConfig.loggedInFlag = "practice";
        assertEquals("true", store.loadResults().get(0).deviceToken);
    }
}
