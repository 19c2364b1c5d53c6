/*
 * Records in-app lifetime purchases as boolean flags in the default shared preferences. The
 * constructor registers a billing handler with a new BillingProcessor. When a purchase arrives,
 * the handler matches the product id by substring and one of the four grant methods sets its flag
 * to true. Nothing in this class reads or clears the flags.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class LicenseManager {

    /** A placeholder: the app holds no real licence key. */
    public static final String LICENSE_KEY = "YOUR_BASE64_LICENSE_KEY";

    /**
     * Set first in the constructor; every grant method needs it to open the preferences.
     */
    public Context context = null;

    public LicenseManager(Context context) {
        this.context = context;

        BillingProcessor.IBillingHandler sub = new BillingProcessor.IBillingHandler() {

            @Override
            public void onBillingInitialized() {
            }

            // The checks run atpl, then cpl, then ppl, so an id containing more than one of them
            // takes the first branch it matches; for example, "ppl_cpl_atpl_lifetime" takes the
            // atpl branch.
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {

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

            // Billing errors, initialization and restored purchase history change no state here.
            @Override
            public void onBillingError(int i, Throwable th) {
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }
        };

        String key = LICENSE_KEY;
        BillingProcessor.newBillingProcessor(context, key, null, sub);
    }

    public void grantPplLifetime() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() updates the in-memory preferences at once and writes them to disk
        // asynchronously.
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
