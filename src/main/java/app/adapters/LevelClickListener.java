/*
 * Row click handler that, on click, takes the Level at the stored position from the adapter's
 * current list and passes it to the adapter's listener.
 */
package app.adapters;

import android.view.View;

public class LevelClickListener implements View.OnClickListener{

    public final LevelAdapter adapter;
    public final int position;

    public LevelClickListener(LevelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onLevelClick(adapter.levels.get(position));
    }
}
