/* The screen that shows the proxy configuration in use; its back button finishes it. */
package com.at.arknet.mine.ui.log;

import androidx.appcompat.app.AppCompatActivity;

public class ProxyConfigViewerActivity extends AppCompatActivity {
}
