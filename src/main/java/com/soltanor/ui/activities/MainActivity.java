package com.soltanor.ui.activities;

import a.b.k.l;

import android.os.Bundle;

import com.soltanor.R;

public class MainActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
    }
}
