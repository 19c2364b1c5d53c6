package app.listeners;

import com.soltanor.ui.activities.StoreActivity;

public class StoreBillingListener implements b.b.a.a.a.c_2.c_3{

    public final StoreActivity activity;

    public StoreBillingListener(StoreActivity activity) {
        this.activity = activity;

    }

    @Override
    public void a() {

    }

    @Override
    public void a(int errorCode, Throwable error) {

    }

    @Override
    public void a(String sku, b.b.a.a.a.g_2 details) {

        if (sku.contains("atpl_lifetime"))
            activity.billingHelper.handleAtplPurchase();
        else if (sku.contains("cpl_lifetime"))
            activity.billingHelper.handleCplPurchase();
        else if (sku.contains("ppl_lifetime"))
            activity.billingHelper.handlePplPurchase();
        else activity.billingHelper.handleOtherPurchase();


    }

    @Override
    public void b() {
        
    }
}
