/*
 * Lists the study levels and sends a tapped level either to SubjectActivity or to a dialog that
 * offers the store. onCreate registers a listener on the "ChildUrls" entry that writes BaseUrl2,
 * IsUpdate and WeAreUpdating into AppConfig, sets up the toolbar and dialogs, then calls
 * loadLevels. loadLevels fetches levels through LevelCallback when a network is available, and
 * otherwise shows a non-cancelable dialog whose retry button calls loadLevels again.
 */
package com.soltanor.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.LevelAdapter;
import app.config.AppConfig;
import app.listeners.LevelCallback;
import app.model.entity.Level;
import app.network.ApiClient;
import app.storage.LicenseManager;
import app.storage.LoadingDialog;

import b.e.b.m.a_2;
import b.e.b.m.b_2;
import b.e.b.m.d_2;
import b.e.b.m.g_2;
import b.e.b.m.o;

import com.soltanor.R;

import java.util.List;

public class LevelActivity extends AppCompatActivity
        implements LevelAdapter.OnLevelClickListener{

    public LicenseManager appContext;
    public LoadingDialog loadingDialog;
    public Dialog noInternetDialog;
    public List<Level> levels;
    public Toolbar toolbar;
    public LevelAdapter levelAdapter;
    public RecyclerView levelList;
    public d_2 childUrls;
    public g_2 remoteConfig;

    /**
     * Static entry point used by the store dialog's positive button; it only forwards to
     * openStore.
     */
    public static void onStoreClicked(LevelActivity activity) {
        activity.openStore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Any exception in setup is caught and ignored, which leaves later fields such as
        // levelList unassigned if an earlier step throws.
        try {
            remoteConfig = g_2.b();

            childUrls = remoteConfig.a("ChildUrls");

            childUrls.a(new o() {
                @Override
                public void a(a_2 data) {
                    // The two Integer values are unboxed with intValue, which throws on null
                    // inside this callback.
                    AppConfig.serverHost = b.e.b.m.s.v0.o.a_2.a(data.a("BaseUrl2").a.c.getValue(), String.class);
                    AppConfig.isUpdate = b.e.b.m.s.v0.o.a_2.a(data.a("IsUpdate").a.c.getValue(), Integer.class).intValue();
                    AppConfig.weAreUpdating = b.e.b.m.s.v0.o.a_2.a(data.a("WeAreUpdating").a.c.getValue(), Integer.class).intValue();
                }

                @Override
                public void a(b_2 databaseError) {
                    Log.w("TAG", "onCancelled", databaseError.a());
                }
            });

            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Levels");
            setSupportActionBar(toolbar);

            // The dialogs must exist before loadLevels, which shows loadingDialog or fills
            // noInternetDialog. appContext supplies the context that onLevelClick reads
            // preferences from.
            appContext = new LicenseManager(this);
            noInternetDialog = new Dialog(this);
            loadingDialog = new LoadingDialog(this, "Loading...");
            loadLevels();

            levelList = findViewById(R.id.levelListRv);
        }
        catch (Exception ex){
        }

    }

    public void loadLevels() {
        if (isNetworkAvailable()) {
            // On a retry that now finds a network, the still-open no-internet dialog is closed
            // first. The isFinishing check skips touching the dialog of an activity that is going
            // away.
            if (noInternetDialog != null && noInternetDialog.isShowing() && !isFinishing()) {
                noInternetDialog.dismiss();
            }
            loadingDialog.dialog.show();
            ApiClient.getService().getLevels().enqueue(new LevelCallback(this));
        } else {
            showNoInternetDialog();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A network that is still connecting counts as available, and the result is false when
        // there is no active network at all.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onLevelClick(Level level) {
        // These are stored before any branch runs, so AppConfig holds the tapped level even when
        // the store dialog is shown instead of SubjectActivity.
        AppConfig.selectedLevelId = level.id;
        AppConfig.selectedLevelName = level.name;


        Intent intent;

        // Checks run top to bottom and the first match wins. Two flags unlock every level, and
        // each lifetime flag unlocks only level id 1, 2 or 3. Among the codes, levelThreeCode 3
        // unlocks any id, levelTwoCode 2 unlocks ids 1 and 2, and levelOneCode 1 unlocks only id
        // 1. For example, levelTwoCode 2 with no flags opens level 2, but level 3 reaches the
        // store dialog.
        if (PreferenceManager.getDefaultSharedPreferences(appContext.context).getBoolean("purchasecplppl",false)) {
            intent = new Intent(LevelActivity.this, SubjectActivity.class);
        }
        else if (PreferenceManager.getDefaultSharedPreferences(appContext.context).getBoolean("ppl_cpl_atpl_lifetime",false)) {
            intent = new Intent(LevelActivity.this, SubjectActivity.class);
        }
        else if (PreferenceManager.getDefaultSharedPreferences(appContext.context).getBoolean("ppl_lifetime",false) && AppConfig.selectedLevelId==1) {
            intent = new Intent(LevelActivity.this, SubjectActivity.class);
        }
        else if (PreferenceManager.getDefaultSharedPreferences(appContext.context).getBoolean("cpl_lifetime",false) && AppConfig.selectedLevelId==2) {
            intent = new Intent(LevelActivity.this, SubjectActivity.class);
        }
        else if (PreferenceManager.getDefaultSharedPreferences(appContext.context).getBoolean("atpl_lifetime",false) && AppConfig.selectedLevelId==3) {
            intent = new Intent(LevelActivity.this, SubjectActivity.class);
        }
        else if (AppConfig.levelThreeCode == 3) {
            intent = new Intent(LevelActivity.this,SubjectActivity.class);
        }
        else if (AppConfig.levelTwoCode == 2 && (AppConfig.selectedLevelId ==1 || AppConfig.selectedLevelId ==2)) {
            intent = new Intent(LevelActivity.this, SubjectActivity.class);
        }
        else if (AppConfig.levelOneCode == 1 && AppConfig.selectedLevelId ==1) {
            intent = new Intent(LevelActivity.this,SubjectActivity.class);
        }
        else if (!AppConfig.loggedInFlag.contains("sample"))
        {

            // Reached only when no flag or code matched and loggedInFlag lacks "sample"; a
            // loggedInFlag containing "sample" falls to the final else, which opens
            // SubjectActivity.
            View view = getLayoutInflater().inflate(R.layout.alert_gotostore_dialog, null);


            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setView(view);

            // Back presses and outside taps are ignored, so the dialog closes only through Cancel
            // or Store.
            builder.setCancelable(false);
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            builder.setPositiveButton("Store", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    onStoreClicked(LevelActivity.this);
                }
            });
            AlertDialog customDialog = builder.create();
            customDialog.show();
            // Leaving here is required: intent is never assigned on this path, so the
            // startActivity below must not run for it.
            return;

        }
        else {
            intent = new Intent(LevelActivity.this,SubjectActivity.class);
        }


        startActivity(intent);
    }

    public final void openStore() {
        Intent intent = new Intent(this, StoreActivity.class);
        startActivity(intent);
    }

    /**
     * Not cancelable, so only the retry button, which reruns loadLevels, leads out; loadLevels
     * dismisses the dialog once a network is found. The transparent window background removes the
     * window's default background behind the layout.
     */
    public void showNoInternetDialog() {
        noInternetDialog.setContentView(R.layout.no_internet_dialog);
        noInternetDialog.setCancelable(false);

        View retryButton = noInternetDialog.findViewById(R.id.retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLevels();
            }
        });

        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noInternetDialog.show();
    }
}
