/*
 * Holds the shareable configuration of a shape drawable: shape type, gradient, stroke, corners,
 * padding, size, ring geometry and insets. Every drawable from newDrawable receives this same
 * state object. The copy constructor gives an independent state whose arrays and padding are not
 * shared with the source. computeOpaque derives the opaque flag from the other fields, so it must
 * run again after they change for the flag to stay current.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ShapeConstantState extends Drawable.ConstantState {
    public static final int DEFAULT_INT = 0;
    /**
     * The copy constructor does not copy this or gradientPositions, so both are null in a copy.
     */
    public int[] tempColors;
    public float[] gradientPositions;
    public int alpha;
    public int strokeWidth;
    public int width;
    public int height;
    public float centerX;
    public float centerY;
    public float centerYRatio;
    public int changingConfigurations;
    public int shapeType;
    public int tint;
    public int[] gradientColors;
    public float[] gradientRadii;
    public boolean hasGradient;
    public int gradientType;
    public int strokeColor;
    public float strokeDashWidth;
    public float strokeDashGap;
    public float[] cornerRadii;
    public Rect padding;
    public float innerRadius;
    public float thickness;
    public int innerRadiusRatio;
    public int thicknessRatio;
    public boolean useLevel;
    public boolean opaque;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;

    public ShapeConstantState(ShapeConstantState other) {
        super();
            // The copy below overwrites all of these defaults. The no-argument constructor never
            // sets them, so a fresh state starts with zero alpha, sizes and centers.
            alpha = 7;
            strokeWidth = -1;
            width = -1;
            height = -1;
            centerX = 0.5f;
            centerY = 0.5f;
            centerYRatio = 0.5f;
        this.changingConfigurations = other.changingConfigurations;
        this.shapeType = other.shapeType;
        this.tint = other.tint;
        this.alpha = other.alpha;
        int[] othergradientColors = other.gradientColors;
        // Arrays are cloned and padding is rebuilt, so mutating the copy's arrays or padding
        // leaves the source state unchanged.
        if (othergradientColors != null) {
            this.gradientColors = othergradientColors.clone();
        }
        float[] gradientRadii = other.gradientRadii;
        if (gradientRadii != null) {
            this.gradientRadii = gradientRadii.clone();
        }
        this.hasGradient = other.hasGradient;
        this.gradientType = other.gradientType;
        this.strokeWidth = other.strokeWidth;
        this.strokeColor = other.strokeColor;
        this.strokeDashWidth = other.strokeDashWidth;
        this.strokeDashGap = other.strokeDashGap;
        float[] cornerRadii = other.cornerRadii;
        if (cornerRadii != null) {
            this.cornerRadii = cornerRadii.clone();
        }
        if (other.padding != null) {
            this.padding = new Rect(other.padding);
        }
        this.width = other.width;
        this.height = other.height;
        this.innerRadius = other.innerRadius;
        this.thickness = other.thickness;
        this.innerRadiusRatio = other.innerRadiusRatio;
        this.thicknessRatio = other.thicknessRatio;
        this.centerX = other.centerX;
        this.centerY = other.centerY;
        this.centerYRatio = other.centerYRatio;
        this.useLevel = other.useLevel;
        this.opaque = other.opaque;
        this.insetLeft = other.insetLeft;
        this.insetTop = other.insetTop;
        this.insetRight = other.insetRight;
        this.insetBottom = other.insetBottom;
    }

    /**
     * Opacity requires shape type 0, no corner radii, and no stroke wider than zero whose color
     * is not fully opaque. Past those tests, a solid fill (hasGradient, colour in gradientType)
     * decides alone; otherwise every entry of gradientColors must be fully opaque.
     */
    public final void computeOpaque() {
        int failed = 0;
        if (shapeType != 0) {
            this.opaque = false;
        } else if (this.cornerRadii != null) {
            this.opaque = false;
        } else if (this.strokeWidth > 0 && Color.alpha(this.strokeColor) != 0xFF) {
            this.opaque = false;
        } else if (this.hasGradient) {
            this.opaque = Color.alpha(this.gradientType) == 0xFF;
        } else {
            // failed is set once a failing color is found. A null or empty color array leaves it 0,
            // so the shape counts as opaque. For colors {a, b} where a passes and b fails, the
            // loop stops at index 1 and opaque is false.
            int[] colors = this.gradientColors;
            if (colors != null) {
                int index = 0;
                while (true) {
                    boolean colorOpaque = false;
                    if (index >= colors.length) {
                        break;
                    }
                    int color = colors[index];
                    if (Color.alpha(color) == 0xFF) {
                        colorOpaque = true;
                    }
                    if (!colorOpaque) {
                        this.opaque = false;
                        failed = 1;
                        break;
                    }
                    index++;
                }
            }
            if (failed == 0) {
                this.opaque = true;
            }
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return this.changingConfigurations;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new ShapeDrawable(this);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        // The Resources argument is ignored; both overloads wrap this same state.
        return new ShapeDrawable(this);
    }

    /**
     * Leaves every field at its Java default of zero, false or null.
     */
    public ShapeConstantState() {
    }
}
