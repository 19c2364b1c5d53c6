/*
 * Supplies the two tabs of a FragmentPagerAdapter: a ResultFragment at position 0 and a
 * SummaryFragment for any other position, with titles resolved from TAB_TITLES.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;

import app.result.ui.ResultFragment;
import app.result.ui.SummaryFragment;

import com.soltanor.R;

public class LevelsPagerAdapter extends FragmentPagerAdapter {

    /**
     * getPageTitle indexes this array by page position, so its length must match the 2 pages from
     * getCount; position 2 would be out of bounds.
     */
    public static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    /**
     * Used only to resolve the tab title strings.
     */
    public final Context context;

    public LevelsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Tab 1 the stored history, tab 2 this session's answers.
        return position == 0 ? new ResultFragment() : new SummaryFragment();
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(TAB_TITLES[position]);
    }
}
