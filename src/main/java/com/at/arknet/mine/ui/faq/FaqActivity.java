/* The FAQ screen (route /mine/faq); a question opens its detail page through ActionDispatcher kind 5. */
package com.at.arknet.mine.ui.faq;

import androidx.appcompat.app.AppCompatActivity;

public final class FaqActivity extends AppCompatActivity {
    public static final int NO_INDEX = 0;
}
