package app.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltanor.ui.activities.LevelActivity;

import app.adapters.LevelAdapter;
import app.model.entity.Level;

import h.c0;

import java.util.List;

public class LevelCallback implements h.d_2<List<Level>> {

    public final LevelActivity activity;

    public LevelCallback(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.b_2<List<Level>> call, Throwable t) {
        this.activity.progressDialog.a();
        Toast.makeText(this.activity, "Something Went Wrong ..!!" + t, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(h.b_2<List<Level>> call, c0<List<Level>> response) {
        this.activity.progressDialog.a();
        if (response != null) {
            this.activity.levels = response.b;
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
