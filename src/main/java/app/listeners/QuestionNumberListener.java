/*
 * Dialog confirm handler that copies the typed question number into PracticeActivity.selectedPage
 * and moves the question pager to it through PracticeActivity.getPageIndex.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.soltanor.ui.activities.PracticeActivity;

public class QuestionNumberListener implements DialogInterface.OnClickListener {

    public final PracticeActivity activity;
    public final EditText input;

    public QuestionNumberListener(PracticeActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i("m_Text1", "m_Text1=" + this.activity.selectedPage);
        this.activity.selectedPage = this.input.getText().toString();
        Log.i("m_Text2", "m_Text2=" + this.activity.selectedPage);

        // Blank input goes to question 1 instead of being rejected.
        if (this.activity.selectedPage == "" || this.activity.selectedPage == null || this.activity.selectedPage.isEmpty()) {

            this.activity.questionPager.setCurrentItem(PracticeActivity.getPageIndex(this.activity, 1), true);

        } else {
            try {
                // Input "12" goes to getPageIndex(activity, 12); text such as "abc", or a number
                // beyond int range, throws NumberFormatException and only shows a toast, leaving
                // the pager where it was.
                int pageIndex = Integer.parseInt(this.activity.selectedPage);
                this.activity.questionPager.setCurrentItem(PracticeActivity.getPageIndex(this.activity, pageIndex), true);
            } catch (NumberFormatException e) {
                Toast.makeText(this.activity, "Invalid Inputs ..!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
