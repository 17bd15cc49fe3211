/*
 * Stand-in for the outside com.melancholy.widget ShapeTextView: a TextView whose rounded shape
 * comes from its layout's background; the app only shows text on it and listens for clicks.
 */
package com.melancholy.widget.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
