/*
 * Stand-in for the outside com.melancholy.widget DiversityImageView: an ImageView (the app only sets
 * its image, e.g. setImageURI).
 */
package com.melancholy.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DiversityImageView extends AppCompatImageView {

    public DiversityImageView(Context context) {
        super(context);
    }

    public DiversityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
