/*
 * Stand-in for the outside shape library's attribute holder: the shape values of a ShapeTextView
 * or ShapeEditText (a rectangle filled with the view's background colour, with rounded corners),
 * turned into its background by ShapeDrawableBuilder.
 */
package com.melancholy.widget.shape;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import unnamed.ShapeDrawableBuilder;

public final class ShapeAttributes implements ShapeDrawableBuilder {
    /** Corner radius of the stand-in's rounded shapes, in dp. */
    public static final float DEFAULT_RADIUS_DP = 8f;

    public final int solidColor;
    public final int radius;

    public ShapeAttributes(int solidColor, int radius) {
        this.solidColor = solidColor;
        this.radius = radius;
    }

    /** Gives a view with a plain colour background the rounded shape of that colour instead. */
    public static void applyTo(View view) {
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            int radius = Math.round(DEFAULT_RADIUS_DP * view.getResources().getDisplayMetrics().density);
            ShapeAttributes shape = new ShapeAttributes(((ColorDrawable) background).getColor(), radius);
            view.setBackground(shape.buildShapeDrawable(shape.solidColor, 0));
        }
    }

    @Override public int getShape() { return 0; }
    @Override public int getShapeSolidColor() { return solidColor; }
    @Override public int getShapeStartColor() { return solidColor; }
    @Override public int getShapeEndColor() { return solidColor; }
    @Override public int getShapeCenterColor() { return solidColor; }
    @Override public int getShapeShadowSize() { return 0; }
    @Override public int getShapeShadowColor() { return 0; }
    @Override public int getShapeShadowOffsetX() { return 0; }
    @Override public int getShapeShadowOffsetY() { return 0; }
    @Override public int getShapeGradientType() { return 0; }
    @Override public int getShapeGradientRadius() { return 0; }
    @Override public float getShapeCenterX() { return 0.5f; }
    @Override public float getShapeCenterY() { return 0.5f; }
    @Override public boolean isUseLevel() { return false; }
    @Override public int getShapeWidth() { return -1; }
    @Override public int getShapeHeight() { return -1; }
    @Override public int getShapeStrokeWidth() { return 0; }
    @Override public int getShapeDashWidth() { return 0; }
    @Override public int getShapeDashGap() { return 0; }
    @Override public int getShapeTopLeftRadius() { return radius; }
    @Override public int getShapeTopRightRadius() { return radius; }
    @Override public int getShapeBottomRightRadius() { return radius; }
    @Override public int getShapeBottomLeftRadius() { return radius; }
    @Override public float getShapeInnerRadiusRatio() { return 3f; }
    @Override public int getShapeInnerRadius() { return -1; }
    @Override public float getShapeThicknessRatio() { return 9f; }
    @Override public int getShapeThickness() { return -1; }
    @Override public int getShapeAngle() { return 0; }
}
