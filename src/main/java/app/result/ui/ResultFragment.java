/*
 * Shows the current level's answer history as totals and a three-part percentage chart, with a
 * button that deletes that history. onCreateView binds the views, takes the shared
 * AppConfig.sessions list and passes it to populateResults. The clear button deletes matching
 * ResultHistory rows through ResultStore's helper, reloads them with loadResults and calls
 * populateResults again. The fields hold the bound views, the current list and the counts, and
 * populateResults resets the counts on each call.
 */
package app.result.ui;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import app.model.request.LoginSession;
import app.storage.ResultStore;

import b.f.a.a_2;

import com.soltanor.R;
import com.intrusoft.scatter.PieChart;

import java.util.ArrayList;
import java.util.List;

public class ResultFragment extends Fragment {

    public TextView clearButton;
    public TextView incorrectView;

    public List<LoginSession> records = null;
    public List<a_2> chartEntries;
    public List<a_2> coloredEntries;
    /**
     * The counts are floats so that the percentage divisions in populateResults use floating point
     * rather than integer division.
     */
    public float correctCount = 0;
    public PieChart pieChart;
    public float incorrectCount = 0;
    public ResultStore resultStore;
    public TextView totalView;
    public TextView correctView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_result, container, false);

        // Any exception while binding or on the first fill is swallowed. Because the clear
        // listener is attached after populateResults, a failure there leaves the button without a
        // listener, while the inflated view is still returned.
        try {
            totalView = root.findViewById(R.id.totalvalue);
            correctView = root.findViewById(R.id.correctValue);
            incorrectView = root.findViewById(R.id.incorrectValue);
            pieChart = root.findViewById(R.id.pie_chartdesh);

            records = AppConfig.sessions;

            populateResults(records);

            clearButton = root.findViewById(R.id.clearhistory);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultStore = new ResultStore(getContext());
                    SQLiteDatabase db = resultStore.helper.getWritableDatabase();
                    // The placeholders take the same AppConfig values, in the same order, as
                    // ResultStore.loadResults does, so the reload after the delete reads the same
                    // rows the delete targeted.
                    String whereClause = "subjectId = ? AND LevelID = ? AND testtype = ?";
                    String[] whereArgs =
                            {
                                    String.valueOf(AppConfig.selectedLevelId),
                                    String.valueOf(AppConfig.answeredCount),
                                    AppConfig.loggedInFlag
                            };

                    db.delete("ResultHistory", whereClause, whereArgs);
                    records = resultStore.loadResults();

                    populateResults(records);

                    // The toast appears whatever row count delete returns.
                    Toast.makeText(getContext(), "Success", Toast.LENGTH_LONG).show();

                }
            });
        } catch (Exception ignored) {
        }

        return root;
    }

    /**
     * Requires the three text views and the chart to be bound already and records to be non-null.
     * A record counts as correct when its deviceToken contains "true"; any other record counts as
     * incorrect.
     */
    public final void populateResults(List<LoginSession> records) {

        correctCount = 0;
        incorrectCount = 0;

        for (int i = 0; i < records.size(); i++) {

            if (records.get(i).deviceToken.contains("true")) {
                correctCount = correctCount + 1;
            } else {
                incorrectCount = incorrectCount + 1;
            }

        }

        // String.valueOf on a float prints a decimal, so 9 correct shows as "9.0".
        totalView.setText(String.valueOf(records.size()));
        correctView.setText(String.valueOf(correctCount));
        incorrectView.setText(String.valueOf(incorrectCount));

        // With a questionCount of 20 and 12 records, 9 of them correct, this gives 45 correct, 15
        // incorrect and (20 - 12) / 20 * 100 = 40 unanswered, which sum to 100. A questionCount of
        // zero gives infinite or NaN values, and more records than questions makes the unanswered
        // share negative.
        float iaryans = records.size();

        // Shares of the total question count; questions without a record count as unanswered.
        float incorrectper = (incorrectCount / AppConfig.questionCount) * 100;
        float correctper = (correctCount / AppConfig.questionCount) * 100;
        float nullper = ((AppConfig.questionCount - iaryans) / AppConfig.questionCount) * 100;

        chartEntries = new ArrayList<>();

        // Entries are added in the order unanswered, correct, incorrect, and the colored list
        // keeps that order with blue, green and red.
        chartEntries.add(new a_2(nullper + "%", nullper));
        chartEntries.add(new a_2(correctper + "%", correctper));
        chartEntries.add(new a_2(incorrectper + "%", incorrectper));

        coloredEntries = new ArrayList<>();
        coloredEntries.add(new a_2(nullper + "%", nullper, -1, Color.parseColor("#0091EA")));
        coloredEntries.add(new a_2(correctper + "%", correctper, -1, Color.parseColor("#4caf50")));
        coloredEntries.add(new a_2(incorrectper + "%", incorrectper, -1, Color.parseColor("#d73034")));

        // The uncolored list is passed first and the colored list last, with the a(true) call
        // between them.
        pieChart.setChartData(chartEntries);
        pieChart.a(true);
        pieChart.setChartData(coloredEntries);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
