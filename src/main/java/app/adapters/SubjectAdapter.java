/*
 * Binds a list of Subject items to RecyclerView rows that show each subject's name, and passes a
 * tapped row's Subject to the OnSubjectClickListener. Each bind attaches a new
 * SubjectClickListener that holds this adapter and the row position, and it reads the public
 * subjects and listener fields only when the row is tapped.
 */
package app.adapters;

import a.u.w;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.entity.Subject;

import com.soltanor.R;

import java.util.List;

/**
 * Adapter class which binds data to the RecyclerView.
 */
public class SubjectAdapter extends RecyclerView.Adapter  {

    /**
     * Must not be null, because getItemCount returns its size without a check.
     */
    public List<Subject> subjects;
    public OnSubjectClickListener listener;

    public SubjectAdapter(List<Subject> subjects, OnSubjectClickListener listener) {
        this.subjects = subjects;
        this.listener =  listener;
    }

    public interface OnSubjectClickListener {
        public void onSubjectClick(Subject item);
    }


    /**
     * Holds the views of one row in the RecyclerView.
     */
    public class SubjectViewHolder extends RecyclerView.ViewHolder {

        public TextView subjectName;

        public SubjectViewHolder(View v) {
            super(v);
            subjectName = (TextView) v.findViewById(R.id.subjectname);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_subject_items, parent, false);
        return new SubjectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast relies on onCreateViewHolder returning a SubjectViewHolder for every view type.
        SubjectViewHolder vh = (SubjectViewHolder) holder;

        if (w.c(subjects)) {
            if (w.e(subjects.get(position).name))
                vh.subjectName.setText(subjects.get(position).name);
            else
                vh.subjectName.setText("");



            // This replaces a recycled row's earlier listener, so a tap always reports the
            // position bound last.
            vh. itemView.setOnClickListener(new SubjectClickListener(this,position));

        }
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }


}
