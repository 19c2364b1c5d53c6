package app.adapters;

import a.l.a.j;
import a.l.a.q;

import android.content.Context;

import com.soltanor.R;

public class LevelsPagerAdapter extends q {

    public static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    public final Context context;

    public LevelsPagerAdapter(Context context, j fm) {
        super(fm);
        this.context = context;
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
