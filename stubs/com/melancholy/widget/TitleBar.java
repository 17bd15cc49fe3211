/*
 * Stand-in for the outside com.melancholy.widget TitleBar: a horizontal bar with a back button on the
 * left (hidden until shown) and a title that fills the rest. Keeps the obfuscated member names the
 * app calls: h(...) sets the title text and a() shows the back button, which finishes the host
 * activity when tapped; setTitle and showBack are the same under their readable names, and
 * addTextButton puts a text button at the bar's end.
 */
package com.melancholy.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {

    public final TextView backView;
    public final TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(48));

        backView = new TextView(context);
        backView.setText("<");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        backView.setPadding(0, 0, padding, 0);
        backView.setVisibility(GONE);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Sets the title text. */
    public TitleBar h(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setTitleColor(int color) {
        titleView.setTextColor(color);
        backView.setTextColor(color);
        return this;
    }

    /** Shows the back button; a tap finishes the activity that hosts this bar. */
    public TitleBar a() {
        backView.setVisibility(VISIBLE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        return h(title);
    }

    public TitleBar showBack() {
        return a();
    }

    /** Adds a text button with id at the end of the bar and returns it. */
    public android.widget.Button addTextButton(int id, CharSequence text) {
        android.widget.Button button = new android.widget.Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setBackground(null);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** Shows the back button; a tap goes to listener instead of finishing the activity. */
    public TitleBar setOnBackListener(final unnamed.TitleBackListener listener) {
        backView.setVisibility(VISIBLE);
        backView.setOnClickListener(v -> listener.onBackClick());
        return this;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
