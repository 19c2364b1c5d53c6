/*
 * Billing callbacks for ChooseActivity; only a completed purchase has an effect, recording it as a
 * boolean flag in the default shared preferences.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.soltanor.ui.activities.ChooseActivity;

public class PurchaseListener implements BillingProcessor.IBillingHandler {

    public final ChooseActivity activity;

    public PurchaseListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onProductPurchased(String s, TransactionDetails details) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(
                this.activity);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("purchasecplppl", true);
        // apply() writes the flag asynchronously, so this returns without waiting for disk.
        editor.apply();
    }

    @Override
    public void onBillingError(int i, Throwable throwable) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }
}
