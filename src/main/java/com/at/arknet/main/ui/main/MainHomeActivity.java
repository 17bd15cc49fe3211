/*
 * The app's main screen, opened by the splash screen once start-up is done. It receives the
 * launch data and extras that the splash was started with.
 */
package com.at.arknet.main.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknetdefault.R;

public class MainHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
    }
}
