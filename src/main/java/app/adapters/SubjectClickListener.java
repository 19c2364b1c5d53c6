/*
 * Row click handler that, on click, takes the Subject at the stored position from the adapter's
 * current list and passes it to the adapter's listener.
 */
package app.adapters;

import android.view.View;

public class SubjectClickListener implements View.OnClickListener{

    public final SubjectAdapter adapter;
    public final int position;

    public SubjectClickListener(SubjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSubjectClick(adapter.subjects.get(position));
    }
}
