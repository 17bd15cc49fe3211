/*
 * Stand-in for the outside com.melancholy.widget ShapeEditText: an EditText whose rounded, filled
 * background the library draws from attributes. Here the layout background colour is drawn as a
 * rounded shape through ShapeAttributes (ShapeDrawableBuilder); the app only reads and writes its
 * text.
 */
package com.melancholy.widget.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.melancholy.widget.shape.ShapeAttributes;

public class ShapeEditText extends EditText {

    public ShapeEditText(Context context) {
        super(context);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeAttributes.applyTo(this);
    }
}
