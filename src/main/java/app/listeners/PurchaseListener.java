package app.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soltanor.ui.activities.ChooseActivity;

public class PurchaseListener implements b.b.a.a.a.c_2.c_3 {

    public final ChooseActivity activity;

    public PurchaseListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(String s, b.b.a.a.a.g_2 details) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(
                this.activity.billingProcessor.a);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("purchasecplppl", true);
        editor.apply();
    }

    @Override
    public void a(int i, Throwable throwable) {

    }

    @Override
    public void b() {

    }
}
