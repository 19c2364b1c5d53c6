package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import b.b.a.a.a.c_2;
import b.b.a.a.a.g_2;

public class LicenseManager {

    public Context context = null;

    public LicenseManager(Context context) {
        this.context = context;

        c_2.c_3 sub = new c_2.c_3() {

            @Override
            public void a() {
            }

            @Override
            public void a(String productId, g_2 details) {

                // Unlocks the level matching the purchased product; any other product unlocks all levels.
                if (productId.contains("atpl_lifetime")) {
                    grantAtplLifetime();
                } else if (productId.contains("cpl_lifetime")) {
                    grantCplLifetime();
                } else if (productId.contains("ppl_lifetime")) {
                    grantPplLifetime();
                } else {
                    grantAllLifetime();
                }

            }

            @Override
            public void a(int i, Throwable th) {
            }

            @Override
            public void b() {
            }
        };

        String key = "YOUR_BASE64_LICENSE_KEY";
        new c_2(context, key, null, sub, false);
    }

    public void grantPplLifetime() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean("ppl_lifetime", true).apply();
    }

    public void grantCplLifetime() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean("cpl_lifetime", true).apply();
    }

    public void grantAtplLifetime() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean("atpl_lifetime", true).apply();
    }

    public void grantAllLifetime() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean("ppl_cpl_atpl_lifetime", true).apply();
    }

}
