/*
 * Receives the level list from the server and shows it in LevelActivity: it dismisses the loading
 * dialog, stores the list on the activity, builds a LevelAdapter over it and attaches it to the
 * list view with a vertical layout manager.
 */
package app.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltanor.ui.activities.LevelActivity;

import app.adapters.LevelAdapter;
import app.model.entity.Level;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class LevelCallback implements Callback<List<Level>> {

    public final LevelActivity activity;

    public LevelCallback(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<Level>> call, Throwable t) {
        // Dismissed on both paths so the loading dialog never outlives the call.
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, "Something Went Wrong ..!!" + t, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<List<Level>> call, Response<List<Level>> response) {
        this.activity.loadingDialog.dismiss();
        // A null body, such as from an unsuccessful status with no parsed payload, only shows a
        // toast and leaves any list already on screen in place.
        if (response != null && response.body() != null) {
            this.activity.levels = response.body();
            this.activity.levelAdapter = new LevelAdapter(this.activity.levels, this.activity);
            this.activity.levelList.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
            if (this.activity.levelAdapter != null) {
                this.activity.levelList.setAdapter(activity.levelAdapter);
            }
        } else {
            Toast.makeText(this.activity, "Invalid Response ..!!", Toast.LENGTH_SHORT).show();
        }
    }
}
