/*
 * Binds a list of Level items to RecyclerView rows that show each name, and passes a tapped row's
 * Level to the OnLevelClickListener. Each bound row gets a LevelClickListener that holds this
 * adapter and the row position, and it reads the public levels and listener fields only when the
 * row is tapped.
 */
package app.adapters;

import a.u.w;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.entity.Level;

import com.soltanor.R;

import java.util.List;

/**
 * Adapter class which binds data to the RecyclerView.
 */
public class LevelAdapter extends RecyclerView.Adapter  {

    /**
     * Must not be null, because getItemCount calls size() on it directly.
     */
    public List<Level> levels;
    public OnLevelClickListener listener;

    public LevelAdapter(List<Level> levels, OnLevelClickListener listener) {
        this.levels = levels;
        this.listener =  listener;
    }

    public interface OnLevelClickListener {
        public void onLevelClick(Level item);
    }


    /**
     * Holds the views of one row in the RecyclerView.
     */
    public class LevelViewHolder extends RecyclerView.ViewHolder {

        public TextView levelName;

        public LevelViewHolder(View v) {
            super(v);
            levelName = (TextView) v.findViewById(R.id.levelname);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_level_items, parent, false);
        return new LevelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates a LevelViewHolder for every view type.
        LevelViewHolder vh = (LevelViewHolder) holder;

        if (w.c(levels)) {
            // Clearing the text when the check fails keeps a recycled row from still showing the
            // previous Level's name.
            if (w.e(levels.get(position).name))
                vh.levelName.setText(levels.get(position).name);
            else
                vh.levelName.setText("");



            vh. itemView.setOnClickListener(new LevelClickListener(this,position));

        }
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }


}
