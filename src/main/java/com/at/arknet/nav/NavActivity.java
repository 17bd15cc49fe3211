/* The navigation module's host screen; its back button finishes it. */
package com.at.arknet.nav;

import androidx.appcompat.app.AppCompatActivity;

public class NavActivity extends AppCompatActivity {
}
