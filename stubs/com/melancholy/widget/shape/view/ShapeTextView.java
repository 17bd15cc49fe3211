/*
 * Stand-in for the outside com.melancholy.widget ShapeTextView: a TextView whose layout background
 * colour is drawn as a rounded shape through ShapeAttributes (ShapeDrawableBuilder); the app only
 * shows text on it and listens for clicks.
 */
package com.melancholy.widget.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melancholy.widget.shape.ShapeAttributes;

public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeAttributes.applyTo(this);
    }
}
