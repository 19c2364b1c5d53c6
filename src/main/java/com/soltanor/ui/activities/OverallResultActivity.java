/*
 * Shows a score card: a toolbar titled Score Card over tabs bound to a LevelsPagerAdapter pager.
 * It then loads saved results from ResultStore and publishes them as AppConfig.sessions. Layout
 * setup and result loading sit in separate try blocks that swallow exceptions, so a failure in one
 * does not stop the other.
 */
package com.soltanor.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapters.LevelsPagerAdapter;
import app.config.AppConfig;
import app.model.request.LoginSession;
import app.storage.ResultStore;

import com.soltanor.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class OverallResultActivity extends AppCompatActivity {

    public ResultStore resultLoader;
    public ArrayList<LoginSession> results;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overall_result);

        try {
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Score Card");
            setSupportActionBar(toolbar);

            LevelsPagerAdapter mSectionsPagerAdapter = new LevelsPagerAdapter(this, getSupportFragmentManager());
            ViewPager mViewPager = findViewById(R.id.view_pager);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            TabLayout tabs = findViewById(R.id.tabs);
            tabs.setupWithViewPager(mViewPager);
        }
        catch (Exception ex){}

        // If ResultStore or loadResults throws, results stays unset and AppConfig.sessions keeps
        // whatever value it held before.
        try {
            resultLoader = new ResultStore(this);
            results = resultLoader.loadResults();
            AppConfig.sessions = results;
        }
        catch (Exception ex){}
    }

}
