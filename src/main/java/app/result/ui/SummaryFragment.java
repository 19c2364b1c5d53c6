/*
 * Shows the same totals and three-part percentage chart as ResultFragment, but for
 * AppConfig.namedItems, and hides the clear-history row. All the work happens once, in
 * onCreateView, inside one try block: counting, filling the text views, building both entry lists
 * for the chart, then hiding the row. An exception at any step silently skips the steps after it,
 * and the inflated view is returned as it stands.
 */
package app.result.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import app.model.entity.NamedItem;

import b.f.a.a_2;

import com.soltanor.R;
import com.intrusoft.scatter.PieChart;

import java.util.ArrayList;
import java.util.List;

public class SummaryFragment extends Fragment {
    public TextView totalView, correctView, incorrectView;
    public List<NamedItem> records = null;
    public List<a_2> chartEntries;
    public List<a_2> coloredEntries;
    public float correctCount = 0, incorrectCount = 0;
    public PieChart pieChart;
    /**
     * This field has the same name as onCreateView's container parameter, so the method must write
     * this.container to reach it.
     */
    public LinearLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_result, container, false);

        try {

            // An item counts as correct when its name contains "true". A null list throws here,
            // before any view is filled.
            records = AppConfig.namedItems;
            correctCount = 0;
            incorrectCount = 0;

            for (int i = 0; i < records.size(); i++) {

                if (records.get(i).name.contains("true")) {
                    correctCount = correctCount + 1;
                } else {
                    incorrectCount = incorrectCount + 1;
                }

            }

            totalView = root.findViewById(R.id.totalvalue);
            correctView = root.findViewById(R.id.correctValue);
            incorrectView = root.findViewById(R.id.incorrectValue);

            totalView.setText(String.valueOf(records.size()));
            correctView.setText(String.valueOf(correctCount));
            incorrectView.setText(String.valueOf(incorrectCount));

            // Percentages are taken of AppConfig.questionCount, not of the list size. For example,
            // 10 questions with 6 items, 4 of them correct, gives 40 correct, 20 incorrect and 40
            // unanswered.
            float iaryans = records.size();
            float incorrectper = (incorrectCount / AppConfig.questionCount) * 100;
            float correctper = (correctCount / AppConfig.questionCount) * 100;
            float nullper = ((AppConfig.questionCount - iaryans) / AppConfig.questionCount) * 100;

            pieChart = root.findViewById(R.id.pie_chartdesh);

            chartEntries = new ArrayList<>();

            chartEntries.add(new a_2(nullper + "%", nullper));
            chartEntries.add(new a_2(correctper + "%", correctper));
            chartEntries.add(new a_2(incorrectper + "%", incorrectper));

            coloredEntries = new ArrayList<>();
            coloredEntries.add(new a_2(nullper + "%", nullper, -1, Color.parseColor("#0091EA")));
            coloredEntries.add(new a_2(correctper + "%", correctper, -1, Color.parseColor("#4caf50")));
            coloredEntries.add(new a_2(incorrectper + "%", incorrectper, -1, Color.parseColor("#d73034")));

            pieChart.setChartData(chartEntries);
            pieChart.a(true);
            pieChart.setChartData(coloredEntries);

            // The summary has no history to clear, so that row is hidden.
            this.container = root.findViewById(R.id.liner3);
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            this.container.setVisibility(View.INVISIBLE);
        } catch (Exception ignored) {
        }

        return root;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
