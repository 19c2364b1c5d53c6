/*
 * Builds one quiz page per Question for a ViewPager, showing the question text, four radio options
 * and, when the question is flagged, an image that Glide loads from the configured server host.
 * Choosing an option colours it green or red against correctOption, adds the page to the shared
 * AppConfig.namedItems list and stores the answer in the ResultStore through saveAnswer. A
 * NamedItem created for each instantiated page keeps a second choice on that page from being
 * recorded again. Every instantiated page position is also reported to the OnPageChangedListener.
 */
package app.adapters;

import a.u.w;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import app.config.AppConfig;
import app.model.entity.NamedItem;
import app.model.entity.Question;
import app.storage.ResultStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.soltanor.R;

import java.util.List;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

public class QuestionPagerAdapter extends PagerAdapter {


    public Context context;
    public List<Question> questions;
    public OnPageChangedListener listener;
    /**
     * Created in the constructor from the same context; saveAnswer reads and writes through it.
     */
    public ResultStore database;


    @Override
    public int getCount() {

        // questions must not be null here; the page count is just the list size.
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the inflated layout itself as the page key, so a view matches
        // its key only by identity.
        return arg0 == arg1;
    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
        // attachToRoot is false so that the next line can add the page itself, because a
        // PagerAdapter's instantiateItem must place its view in the container.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.questions_layout, container, false);
        container.addView(layout);

        final TextView question = (TextView) layout.findViewById(R.id.question);
        final RadioButton optionA = (RadioButton) layout.findViewById(R.id.optionA);
        final RadioButton optionB = (RadioButton) layout.findViewById(R.id.optionB);
        final RadioButton optionC = (RadioButton) layout.findViewById(R.id.optionC);
        final RadioButton optionD = (RadioButton) layout.findViewById(R.id.optionD);
        final RadioGroup options = (RadioGroup) layout.findViewById(R.id.options);
        ImageViewZoom questionImage = (ImageViewZoom) layout.findViewById(R.id.questionimage);


        // The fields are filled and the listener attached only when w.c(questions) returns true;
        // otherwise a blank layout is returned and onPageChanged is not called for this page.
        if (w.c(questions)) {
            // Each text view is set only when its w.e check returns true; otherwise it keeps
            // whatever text the layout defines.
            if (w.e(questions.get(position).question))
                question.setText(questions.get(position).question);
            if (w.e(questions.get(position).optionA))
                optionA.setText(questions.get(position).optionA);
            if (w.e(questions.get(position).optionB))
                optionB.setText(questions.get(position).optionB);
            if (w.e(questions.get(position).optionC))
                optionC.setText(questions.get(position).optionC);
            if (w.e(questions.get(position).optionD))
                optionD.setText(questions.get(position).optionD);

            // Matched as a case-sensitive substring, so any value containing "True" shows the
            // image and "true" does not.
            if (questions.get(position).hasImage.contains("True")) {
                String image = questions.get(position).image;
                // No separator is inserted between the host and the stored image path, so one of
                // the two must supply the slash.
                String url = "http://" + AppConfig.serverHost + image;


                // Glide loads the image asynchronously into the zoom view, so this try catches
                // only errors raised while building the request, which are logged with an empty
                // tag.
                try {
                    RequestBuilder requestBuilder = Glide.with(context)
                            .asDrawable().load(url);
                    requestBuilder.into(questionImage);
                    questionImage.getBase64();


                } catch (Exception e) {
                    Log.e("", "" + e);

                }

            }

            // One item per instantiated page, shared by all four option branches. The first choice
            // adds it to AppConfig.namedItems. Because List.contains finds the same object through
            // its reflexive equals, later choices on this page take the already-selected toast and
            // are not saved again.
            final NamedItem namedItem = new NamedItem();


            // Fires on every change of the checked option; a cleared group passes -1, which
            // matches no case and does nothing.
            options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // The NamedItem stores this one-based number, while saveAnswer receives the
                    // zero-based position; on the first page pos is 1 and the saved Position is
                    // "0".
                    final int pos =position+1;


                    switch (checkedId) {


                        case R.id.optionA:

                            // correctOption is compared case-insensitively with this case's
                            // letter, so "A" and "a" both make option A correct. Nothing is
                            // recorded or coloured if either w.e check returns false.
                            if (w.e("a") && w.e(questions.get(position).correctOption)) {


                                if (questions.get(position).correctOption.equalsIgnoreCase("a")) {

                                    if (!AppConfig.namedItems.contains(namedItem)){

                                        namedItem.setNumber(pos);
                                        namedItem.name = "true";
                                        AppConfig.namedItems.add(namedItem);

                                        saveAnswer(questions.get(position).id,AppConfig.selectedLevelId, position, "true", "a");

                                    }
                                    else {

                                        Toast.makeText(context, "You Already selected One Option", Toast.LENGTH_SHORT).show();
                                    }

                                    // Shown on every correct choice, including repeats that also
                                    // get the already-selected toast above.
                                    Toast.makeText(context, "Selected option is Correct", Toast.LENGTH_SHORT).show();


                                    // Backgrounds are only ever set and never cleared, so every
                                    // option tried on this page keeps its green or red.
                                    optionA.setBackgroundResource(R.color.lightGreen);


                                } else {

                                    if (!AppConfig.namedItems.contains(namedItem)){

                                        namedItem.setNumber(pos);
                                        namedItem.name = "false";
                                        AppConfig.namedItems.add(namedItem);

                                        saveAnswer(questions.get(position).id,AppConfig.selectedLevelId, position, "false", "a");

                                    }
                                    else {
                                        Toast.makeText(context, "You Already selected One Option", Toast.LENGTH_SHORT).show();

                                    }



                                    optionA.setBackgroundResource(R.color.lightRed);


                                }
                            }

                            break;
                        // Options B, C and D repeat the A branch, each with its own letter and
                        // view.
                        case R.id.optionB:

                            if (w.e("b") && w.e(questions.get(position).correctOption)) {

                                if (questions.get(position).correctOption.equalsIgnoreCase("b")) {


                                    if (!AppConfig.namedItems.contains(namedItem)){

                                        namedItem.setNumber(pos);
                                        namedItem.name = "true";
                                        AppConfig.namedItems.add(namedItem);

                                        saveAnswer(questions.get(position).id,AppConfig.selectedLevelId, position, "true", "b");

                                    }
                                    else {

                                        Toast.makeText(context, "You Already selected One Option", Toast.LENGTH_SHORT).show();
                                    }



                                    optionB.setBackgroundResource(R.color.lightGreen);

                                    Toast.makeText(context, "Selected option is Correct", Toast.LENGTH_SHORT).show();


                                } else {

                                    if (!AppConfig.namedItems.contains(namedItem)){

                                        namedItem.setNumber(pos);
                                        namedItem.name = "false";
                                        AppConfig.namedItems.add(namedItem);

                                        saveAnswer(questions.get(position).id,AppConfig.selectedLevelId, position, "false","b");

                                    }
                                    else {
                                        Toast.makeText(context, "You Already selected One Option", Toast.LENGTH_SHORT).show();

                                    }



                                    optionB.setBackgroundResource(R.color.lightRed);

                                }
                            }


                            break;

                        case R.id.optionC:
                            if (w.e("c") && w.e(questions.get(position).correctOption)) {

                                if (questions.get(position).correctOption.equalsIgnoreCase("c")) {


                                    if (!AppConfig.namedItems.contains(namedItem)){

                                        namedItem.setNumber(pos);
                                        namedItem.name = "true";
                                        AppConfig.namedItems.add(namedItem);

                                        saveAnswer(questions.get(position).id,AppConfig.selectedLevelId, position, "true", "c");

                                    }
                                    else {

                                        Toast.makeText(context, "You Already selected One Option", Toast.LENGTH_SHORT).show();
                                    }



                                    optionC.setBackgroundResource(R.color.lightGreen);

                                    Toast.makeText(context, "Selected option is Correct", Toast.LENGTH_SHORT).show();


                                } else {

                                    if (!AppConfig.namedItems.contains(namedItem)){

                                        namedItem.setNumber(pos);
                                        namedItem.name = "false";
                                        AppConfig.namedItems.add(namedItem);

                                        saveAnswer(questions.get(position).id,AppConfig.selectedLevelId, position, "false","c");

                                    }
                                    else {
                                        Toast.makeText(context, "You Already selected One Option", Toast.LENGTH_SHORT).show();

                                    }



                                    optionC.setBackgroundResource(R.color.lightRed);

                                }
                            }

                            break;
                        case R.id.optionD:
                            if (w.e("d") && w.e(questions.get(position).correctOption)) {

                                if (questions.get(position).correctOption.equalsIgnoreCase("d")) {


                                    if (!AppConfig.namedItems.contains(namedItem)){

                                        namedItem.setNumber(pos);
                                        namedItem.name = "true";
                                        AppConfig.namedItems.add(namedItem);

                                        saveAnswer(questions.get(position).id,AppConfig.selectedLevelId, position, "true", "d");

                                    }
                                    else {

                                        Toast.makeText(context, "You Already selected One Option", Toast.LENGTH_SHORT).show();
                                    }


                                    optionD.setBackgroundResource(R.color.lightGreen);

                                    Toast.makeText(context, "Selected option is Correct", Toast.LENGTH_SHORT).show();

                                } else {

                                    if (!AppConfig.namedItems.contains(namedItem)){

                                        namedItem.setNumber(pos);
                                        namedItem.name = "false";
                                        AppConfig.namedItems.add(namedItem);

                                        saveAnswer(questions.get(position).id,AppConfig.selectedLevelId, position, "false","d");

                                    }
                                    else {
                                        Toast.makeText(context, "You Already selected One Option", Toast.LENGTH_SHORT).show();

                                    }


                                    optionD.setBackgroundResource(R.color.lightRed);


                                }
                            }




                            break;

                    }
                }
            });


            // Runs for every page the pager instantiates, which can include neighbouring pages
            // created ahead of the one on screen.
            listener.onPageChanged(position);

        }


        return layout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }



    /**
     * The context also drives the inflater, Glide and the toasts, and it opens the ResultStore
     * here.
     */
    public QuestionPagerAdapter(List<Question> questions, Context context, OnPageChangedListener listener) {
        this.questions = questions;
       this.context = context;
        this.listener = listener;
        this.database = new ResultStore(context);


    }

    /**
     * Stores one answer, using AppConfig.answeredCount as the line number. If hasRecord finds a
     * row for this level, line and loggedInFlag, only that row's Position in myResumeTable is
     * updated; otherwise saveRecord stores the full answer. Separately, saveResult adds a result
     * row unless hasResult already reports one for this level, line and position.
     */
    public final void saveAnswer (int questionID, int levelId, int position, String status, String Option){

        String qID= String.valueOf(questionID);
        String lID= String.valueOf(levelId);
        String pos= String.valueOf(position);
        // Read at call time, so which row is written depends on how far AppConfig.answeredCount
        // has advanced elsewhere.
        String lineNo= String.valueOf(AppConfig.answeredCount);

        try{
            if(database.hasRecord(String.valueOf(levelId),lineNo, AppConfig.loggedInFlag)){

                SQLiteDatabase db= database.helper.getWritableDatabase();

                ContentValues contentValues = new ContentValues();

                contentValues.put("Position", pos);


                // The level id is matched against the subjectId column and the line number against
                // LevelID, the same values that hasRecord was queried with.
                db. update("myResumeTable", contentValues, "subjectId = ? AND LevelID = ? AND testtype = ?",

                        new String[]{lID,lineNo, AppConfig.loggedInFlag});

            }

            else {

                // All values are passed as strings, in the order question, level, position,
                // status, option.
                database.saveRecord(qID,lID,pos,status,Option);
            }

            // This check runs whether the resume row was just updated or newly saved.
            if (!database.hasResult(String.valueOf(levelId),lineNo, pos)){

                database.saveResult(qID,lID,pos,status,Option);
            }

        }
        catch (Exception e){


        }


    }


    /**
     * Receives the position of each page when it is instantiated.
     */
    public interface OnPageChangedListener {

        public void onPageChanged(int page);
    }


}
