/*
 * Receives billing callbacks for the StoreActivity. After a purchase, it grants a lifetime unlock
 * through the activity's billingHelper, chosen by the purchased product id. The other callbacks do
 * nothing.
 */
package app.listeners;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.soltanor.ui.activities.StoreActivity;

public class StoreBillingListener implements BillingProcessor.IBillingHandler{

    public final StoreActivity activity;

    public StoreBillingListener(StoreActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onProductPurchased(String sku, TransactionDetails details) {

        // Ids are matched by substring in this order; an id containing none of the three keys,
        // such as "all_lifetime", falls through to grantAllLifetime.
        if (sku.contains("atpl_lifetime"))
            activity.billingHelper.grantAtplLifetime();
        else if (sku.contains("cpl_lifetime"))
            activity.billingHelper.grantCplLifetime();
        else if (sku.contains("ppl_lifetime"))
            activity.billingHelper.grantPplLifetime();
        else activity.billingHelper.grantAllLifetime();


    }

    @Override
    public void onPurchaseHistoryRestored() {
        
    }
}
