/*
 * Drawable that paints the shape a ShapeConstantState describes: a rectangle (with corner radii),
 * an oval, a line or a ring, filled with a solid colour or a gradient, with an optional stroke and
 * shadow. ShapeDrawableBuilder stores some values under other field names, read here by meaning:
 * hasGradient/gradientType = solid fill flag/colour, tint = gradient type, centerYRatio = gradient
 * radius, innerRadius/thickness = ring ratios, innerRadiusRatio/thicknessRatio = ring sizes in px,
 * insetLeft/Top/Right/Bottom = shadow size, colour, dx, dy.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Paints the shape in two cached stages: buildGeometry turns the bounds into rect and path, and
 * buildFill turns the state into fillPaint's colour or shader. A bounds change marks the geometry
 * dirty, and a level or orientation change marks the paint dirty. draw rebuilds both whenever
 * either flag is set, because the gradient's end points come from rect. The constant state is only
 * read here; alpha and colour filter live on this drawable's own paints.
 */
public class ShapeDrawable extends Drawable {
    public final ShapeConstantState constantState;
    public ColorFilter colorFilter;
    public boolean geometryDirty = true;
    public boolean paintDirty = true;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint strokePaint;
    public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private final RectF rect = new RectF();
    private final Path path = new Path();

    public ShapeDrawable(ShapeConstantState state) {
        this.constantState = state;
        // A solid shape starts with its colour; a gradient shape starts opaque black until
        // buildFill sets its shader.
        fillPaint.setColor(state.hasGradient ? state.gradientType : 0xFF000000);
    }

    /** Codes count from TR_BL (0) round to TOP_BOTTOM (7): code n is Orientation ordinal n + 1. */
    public void setGradientOrientation(int code) {
        // (7 + 1) % 8 = 0 wraps round to TOP_BOTTOM, and code 8 acts like 0. Codes below -1 give a
        // negative index and throw.
        orientation = GradientDrawable.Orientation.values()[(code + 1) % 8];
        paintDirty = true;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        ShapeConstantState state = constantState;
        if (geometryDirty || paintDirty) {
            buildGeometry(state);
            buildFill(state);
            geometryDirty = false;
            paintDirty = false;
        }
        // The filter is applied again on every draw, so setColorFilter only has to store it.
        fillPaint.setColorFilter(colorFilter);
        // A line shape draws only a horizontal stroke through the middle of rect and never uses
        // the fill. With no stroke paint or a width of 0, nothing is drawn.
        if (state.shapeType == 2) {
            float y = rect.centerY();
            if (strokePaint != null && state.strokeWidth > 0) {
                canvas.drawLine(rect.left, y, rect.right, y, strokePaint);
            }
            return;
        }
        canvas.drawPath(path, fillPaint);
        if (strokePaint != null && state.strokeWidth > 0) {
            strokePaint.setColorFilter(colorFilter);
            canvas.drawPath(path, strokePaint);
        }
    }

    private void buildGeometry(ShapeConstantState state) {
        // Half the stroke plus the shadow size keeps both inside the bounds: a 4 px stroke and a 6
        // px shadow give an 8 px inset on each side.
        float inset = Math.max(state.strokeWidth, 0) * 0.5f + Math.max(state.insetLeft, 0);
        rect.set(getBounds());
        rect.inset(inset, inset);
        path.reset();
        if (state.shapeType == 1) {
            path.addOval(rect, Path.Direction.CW);
        } else if (state.shapeType == 3) {
            // As GradientDrawable: sizes in px win, else the ratios of the width (3 and 9 by default).
            float width = rect.width();
            // For a rect 90 px wide with no sizes or ratios set: thickness 90/9 = 10, inner radius
            // 90/3 = 30, outer radius 40.
            float thickness = state.thicknessRatio > 0 ? state.thicknessRatio : width / (state.thickness > 0 ? state.thickness : 9f);
            float inner = state.innerRadiusRatio > 0 ? state.innerRadiusRatio : width / (state.innerRadius > 0 ? state.innerRadius : 3f);
            // EVEN_ODD leaves the area inside both circles unfilled, which gives the ring its
            // hole.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addCircle(rect.centerX(), rect.centerY(), inner + thickness, Path.Direction.CW);
            path.addCircle(rect.centerX(), rect.centerY(), inner, Path.Direction.CCW);
        } else if (state.cornerRadii != null) {
            path.addRoundRect(rect, state.cornerRadii, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
    }

    private void buildFill(ShapeConstantState state) {
        if (state.insetLeft > 0) {
            // setShadowLayer takes radius, dx, dy, colour, which is why the fields are passed in
            // this order.
            fillPaint.setShadowLayer(state.insetLeft, state.insetRight, state.insetBottom, state.insetTop);
        }
        int[] colors = state.gradientColors;
        // A solid flag or a missing colour array both fall back to a plain colour, with any shader
        // cleared.
        if (state.hasGradient || colors == null) {
            fillPaint.setShader(null);
            fillPaint.setColor(state.gradientType);
            return;
        }
        // The centre ratios are fractions of rect, so 0.5 and 0.5 put the centre in the middle.
        float cx = rect.left + rect.width() * state.centerX;
        float cy = rect.top + rect.height() * state.centerY;
        Shader shader;
        if (state.tint == GradientDrawable.RADIAL_GRADIENT) {
            // The radius is raised to at least 1 px, since RadialGradient rejects a radius of 0 or
            // less.
            shader = new RadialGradient(cx, cy, Math.max(state.centerYRatio, 1f), colors, null, Shader.TileMode.CLAMP);
        } else if (state.tint == GradientDrawable.SWEEP_GRADIENT) {
            shader = new SweepGradient(cx, cy, colors, null);
        } else {
            // Level runs from 0 to 10000, so with useLevel a level of 5000 ends the gradient
            // halfway along its direction. CLAMP then repeats the last colour beyond that point.
            float level = state.useLevel ? getLevel() / 10000f : 1f;
            RectF r = rect;
            float x0, y0, x1, y1;
            switch (orientation) {
                case TR_BL: x0 = r.right; y0 = r.top; x1 = r.left; y1 = r.bottom; break;
                case RIGHT_LEFT: x0 = r.right; y0 = r.top; x1 = r.left; y1 = r.top; break;
                case BR_TL: x0 = r.right; y0 = r.bottom; x1 = r.left; y1 = r.top; break;
                case BOTTOM_TOP: x0 = r.left; y0 = r.bottom; x1 = r.left; y1 = r.top; break;
                case BL_TR: x0 = r.left; y0 = r.bottom; x1 = r.right; y1 = r.top; break;
                case LEFT_RIGHT: x0 = r.left; y0 = r.top; x1 = r.right; y1 = r.top; break;
                case TL_BR: x0 = r.left; y0 = r.top; x1 = r.right; y1 = r.bottom; break;
                // TOP_BOTTOM, the default, runs from the top-left corner to the bottom-left
                // corner.
                default: x0 = r.left; y0 = r.top; x1 = r.left; y1 = r.bottom; break;
            }
            shader = new LinearGradient(x0, y0, x0 + (x1 - x0) * level, y0 + (y1 - y0) * level, colors, null,
                    Shader.TileMode.CLAMP);
        }
        // With a shader set, the paint's RGB is ignored and only its alpha counts; opaque black
        // gives full alpha.
        fillPaint.setColor(0xFF000000);
        fillPaint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        // The geometry is rebuilt later, at the next draw.
        geometryDirty = true;
    }

    @Override
    protected boolean onLevelChange(int level) {
        paintDirty = true;
        invalidateSelf();
        // Returning true tells the caller that the drawable's look has changed.
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        if (strokePaint != null) {
            strokePaint.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        colorFilter = filter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Opacity comes from the state's flag, not from the colours actually drawn.
        return constantState.opaque ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return constantState.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return constantState.height;
    }

    @Override
    public ConstantState getConstantState() {
        return constantState;
    }
}
