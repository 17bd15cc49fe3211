/*
 * The app's main screen, opened by the splash screen once start-up is done. It receives the
 * launch data and extras that the splash was started with. Its member entry opens the member
 * screen through the route "/member".
 */
package com.at.arknet.main.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknetdefault.R;

import unnamed.RouteRequest;
import unnamed.Router;

public class MainHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        findViewById(R.id.btnMember).setOnClickListener(v -> RouteRequest.navigate(Router.build("/member"), this, 2));
    }
}
