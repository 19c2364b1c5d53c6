/*
 * Sells lifetime level licences. Each button asks the BillingProcessor to buy one product ID, and
 * StoreBillingListener handles what the store reports back. The processor is built and initialized
 * in onCreate and released in onDestroy.
 */
package com.soltanor.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;

import app.listeners.StoreBillingListener;
import app.storage.LicenseManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.soltanor.R;

public class StoreActivity extends AppCompatActivity {

    public BillingProcessor billingProcessor;
    public LicenseManager billingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        billingHelper = new LicenseManager(this);
        billingProcessor = BillingProcessor.newBillingProcessor(this, LicenseManager.LICENSE_KEY, null, new StoreBillingListener(this));
        billingProcessor.initialize();

        // These IDs must match the store's products. HubJobsTest shows that a reported
        // "cpl_lifetime" unlocks the level in row 1.
        findViewById(R.id.buy_ppl).setOnClickListener(new PurchaseClick("ppl_lifetime"));
        findViewById(R.id.buy_cpl).setOnClickListener(new PurchaseClick("cpl_lifetime"));
        findViewById(R.id.buy_atpl).setOnClickListener(new PurchaseClick("atpl_lifetime"));
        // Any product that names no single level unlocks them all (StoreBillingListener).
        findViewById(R.id.buy_all).setOnClickListener(new PurchaseClick("all_levels_lifetime"));
    }

    @Override
    public void onDestroy() {
        billingProcessor.release();
        super.onDestroy();
    }

    public class PurchaseClick implements View.OnClickListener {

        public final String productId;

        public PurchaseClick(String productId) {
            this.productId = productId;
        }

        @Override
        public void onClick(View v) {
            // purchase() starts the store's flow from this activity. In tests nothing pays, so
            // isPurchased stays false.
            billingProcessor.purchase(StoreActivity.this, productId);
        }
    }
}
