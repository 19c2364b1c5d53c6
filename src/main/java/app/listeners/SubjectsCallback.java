/*
 * Handles the result of a Retrofit request for the subject list on behalf of SubjectActivity. It
 * closes the loading dialog, then either shows the subjects in the activity's RecyclerView or
 * reports the problem in a toast.
 */
package app.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.SubjectAdapter;
import app.model.entity.Subject;

import com.soltanor.ui.activities.SubjectActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsCallback implements Callback<List<Subject>> {

    public final SubjectActivity activity;

    public SubjectsCallback(SubjectActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onResponse(Call<List<Subject>> call, Response<List<Subject>> r) {
        // Dismissed first in both callbacks, so the dialog closes whatever the outcome.
        activity.loadingDialog.dismiss();
        // A non-success HTTP status gives a null body(), which leads to the invalid-response
        // toast.
        if (r != null && r.body() != null) {
            activity.subjects = r.body();
            // The activity itself is passed as the OnSubjectClickListener, so subject taps go back
            // to SubjectActivity.
            activity.subjectAdapter = new SubjectAdapter(activity.subjects, activity);
            activity.  subjectList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            if (activity.subjectAdapter != null)
                activity.  subjectList.setAdapter(activity.subjectAdapter);
        } else {
            Toast.makeText(activity, "Invalid Response ..!!", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onFailure(Call<List<Subject>> call, Throwable t) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Something Went Wrong ..!!" + t, Toast.LENGTH_SHORT).show();

    }
}
