/*
 * Turns a set of shape attributes into one ShapeDrawable drawable: the getters describe form, size, corner
 * radii, fill or gradient colors, gradient placement, stroke, ring proportions and shadow, and
 * buildShapeDrawable reads them in a fixed order. That order is shape, size, corners, fill or
 * gradient, gradient center and level, angle, gradient type and radius, stroke, ring values for
 * shape 3, then shadow. Each value goes into the drawable's constantState. hasGradient and
 * hasShadow are derived from the getters and choose which branches run. The two colors passed to
 * the builder come from the caller, not the getters; alphaColor is both the solid fill and the
 * value that leaves out the center gradient stop.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

/**
 * Supplies the shape attributes and builds the matching drawable from them.
 */
public interface ShapeDrawableBuilder {

    /**
     * A result of 3 makes buildShapeDrawable also copy the ring inner-radius and thickness values;
     * any other value skips them.
     */
    int getShape();

    int getShapeSolidColor();

    int getShapeStartColor();

    int getShapeEndColor();

    int getShapeCenterColor();

    /**
     * Zero or a negative size counts as no shadow, so the builder leaves all four inset fields
     * untouched.
     */
    default boolean hasShadow() {
        return this.getShapeShadowSize() > 0;
    }

    int getShapeShadowSize();

    int getShapeShadowColor();

    int getShapeShadowOffsetX();

    int getShapeShadowOffsetY();

    /**
     * True only when the solid color differs from both the start and the end color. For example,
     * solid 0xFF000000 with start 0xFF000000 gives false even if the end color differs, so the
     * solid branch runs.
     */
    default boolean hasGradient() {
        return this.getShapeSolidColor() != this.getShapeStartColor()
                && this.getShapeSolidColor() != this.getShapeEndColor();
    }

    int getShapeGradientType();

    int getShapeGradientRadius();

    float getShapeCenterX();

    float getShapeCenterY();

    boolean isUseLevel();

    int getShapeWidth();

    int getShapeHeight();

    int getShapeStrokeWidth();

    int getShapeDashWidth();

    int getShapeDashGap();

    int getShapeTopLeftRadius();

    int getShapeTopRightRadius();

    int getShapeBottomRightRadius();

    int getShapeBottomLeftRadius();

    float getShapeInnerRadiusRatio();

    int getShapeInnerRadius();

    float getShapeThicknessRatio();

    int getShapeThickness();

    int getShapeAngle();

    /**
     * Builds the drawable from the shape attributes.
     *
     * @param alphaColor       solid fill color
     * @param alphaStrokeColor stroke color
     */
    default ShapeDrawable buildShapeDrawable(final int alphaColor, final int alphaStrokeColor) {
        // The defaults set here are only seen by computeOpaque and the ShapeDrawable constructor; width,
        // height, strokeWidth, centerX, centerY and centerYRatio are all overwritten below before
        // the drawable is returned.
        final ShapeConstantState constantState = new ShapeConstantState();
        constantState.strokeWidth = -1;
        constantState.width = -1;
        constantState.height = -1;
        constantState.centerX = 0.5f;
        constantState.centerY = 0.5f;
        constantState.centerYRatio = 0.5f;
        constantState.alpha = 7;
        constantState.hasGradient = false;
        constantState.gradientColors = null;
        constantState.computeOpaque();
        final ShapeDrawable shapedDrawable = new ShapeDrawable(constantState);

        // 定义形状
        final int shapeType = this.getShape();
        // Changing the shape clears any color filter and flags the geometry for recomputation
        // before the redraw request.
        shapedDrawable.colorFilter = null;
        shapedDrawable.geometryDirty = true;
        shapedDrawable.constantState.shapeType = shapeType;
        shapedDrawable.constantState.computeOpaque();
        shapedDrawable.invalidateSelf();
        // 定义宽度
        final int shapeWidth = this.getShapeWidth();
        // 定义高度
        final int shapeHeight = this.getShapeHeight();
        // Width and height are copied unchanged, so a getter that returns -1 keeps the same -1
        // that was set as the default.
        shapedDrawable.constantState.width = shapeWidth;
        shapedDrawable.constantState.height = shapeHeight;
        shapedDrawable.geometryDirty = true;
        shapedDrawable.invalidateSelf();

        // 定义圆角半径
        final float topLeftRadius = this.getShapeTopLeftRadius();
        final float topRightRadius = this.getShapeTopRightRadius();
        final float bottomRightRadius = this.getShapeBottomRightRadius();
        final float bottomLeftRadius = this.getShapeBottomLeftRadius();
        // Eight values, as an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left. Each corner repeats one value, so every corner is a circular
        // arc; a top-left radius of 8 puts 8, 8 in the first two slots.
        final float[] radii = {
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
        };
        shapedDrawable.constantState.cornerRadii = radii;
        shapedDrawable.geometryDirty = true;
        shapedDrawable.invalidateSelf();
        // 定义渐变色
        final int startColor = this.getShapeStartColor();
        final int centerColor = this.getShapeCenterColor();
        final int endColor = this.getShapeEndColor();
        // Only when hasGradient holds does the center color matter; otherwise the start, center
        // and end colors read just above go unused.
        if (this.hasGradient()) {
            // 定义了渐变区间
            if (centerColor == alphaColor) {
                // A center color equal to alphaColor is left out, giving two stops: start
                // 0xFFFF0000 and end 0xFF0000FF become {start, end}.
                final int[] gradientColors = new int[]{ startColor, endColor };
                shapedDrawable.constantState.hasGradient = false;
                shapedDrawable.constantState.gradientColors = gradientColors;
                shapedDrawable.constantState.computeOpaque();
                shapedDrawable.paintDirty = true;
                shapedDrawable.invalidateSelf();
            } else {
                // Any other center color gives three stops, in start, center, end order.
                final int[] gradientColors = {
                        startColor, centerColor, endColor
                };
                shapedDrawable.constantState.hasGradient = false;
                shapedDrawable.constantState.gradientColors = gradientColors;
                shapedDrawable.constantState.computeOpaque();
                shapedDrawable.paintDirty = true;
                shapedDrawable.invalidateSelf();
            }
        } else {
            // 定义实心色
            shapedDrawable.constantState.hasGradient = true;
            shapedDrawable.constantState.gradientType = alphaColor;
            shapedDrawable.constantState.gradientColors = null;
            shapedDrawable.constantState.computeOpaque();
            // With no gradient, the fill paint takes alphaColor directly, and gradientColors is
            // cleared so no earlier stop list remains.
            shapedDrawable.fillPaint.setColor(alphaColor);
            shapedDrawable.invalidateSelf();
        }
        // 定义渐变中心偏移
        final float centerX = this.getShapeCenterX();
        final float centerY = this.getShapeCenterY();
        shapedDrawable.constantState.centerX = centerX;
        shapedDrawable.constantState.centerY = centerY;
        shapedDrawable.paintDirty = true;
        shapedDrawable.invalidateSelf();
        // The level flag is copied as given; every change to paint inputs is followed by
        // paintDirty and invalidateSelf so the next draw rebuilds the paint.
        final boolean useLevel = this.isUseLevel();
        shapedDrawable.constantState.useLevel = useLevel;
        shapedDrawable.paintDirty = true;
        shapedDrawable.invalidateSelf();
        // 定义渐变角度
        final int shapeAngle = this.getShapeAngle();
        // Only multiples of 45 pass this test, and the switch then matches the angle brought into
        // 0 to 315: 405 gives 45, and -45 gives 315.
        if (shapeAngle % 360 % 45 == 0) {
            switch ((shapeAngle % 360 + 360) % 360) {
                case 0:
                    shapedDrawable.setGradientOrientation(5);
                    break;
                case 45:
                    shapedDrawable.setGradientOrientation(4);
                    break;
                case 90:
                    shapedDrawable.setGradientOrientation(3);
                    break;
                case 135:
                    shapedDrawable.setGradientOrientation(2);
                    break;
                case 180:
                    shapedDrawable.setGradientOrientation(1);
                    break;
                case 225:
                    shapedDrawable.setGradientOrientation(0);
                    break;
                case 270:
                    shapedDrawable.setGradientOrientation(7);
                    break;
                case 315:
                    shapedDrawable.setGradientOrientation(6);
                    break;
            }
        }
        // 定义渐变类型
        final int gradientType = this.getShapeGradientType();
        shapedDrawable.constantState.tint = gradientType;
        shapedDrawable.paintDirty = true;
        shapedDrawable.invalidateSelf();
        // 定义渐变半径
        final int shapeGradientRadius = this.getShapeGradientRadius();
        shapedDrawable.constantState.centerYRatio = shapeGradientRadius;
        shapedDrawable.paintDirty = true;
        shapedDrawable.invalidateSelf();
        // 定义边框的宽度 & 颜色
        final int shapeStrokeWidth = this.getShapeStrokeWidth();
        final float shapeDashWidth = this.getShapeDashWidth();
        final float shapeDashGap = this.getShapeDashGap();
        // The stroke color is the caller's alphaStrokeColor, not a getter value; dash width and
        // gap are widened from int to float.
        shapedDrawable.constantState.strokeWidth = shapeStrokeWidth;
        shapedDrawable.constantState.strokeColor = alphaStrokeColor;
        shapedDrawable.constantState.strokeDashWidth = shapeDashWidth;
        shapedDrawable.constantState.strokeDashGap = shapeDashGap;
        shapedDrawable.constantState.computeOpaque();
        // setup stroke paint
        if (shapedDrawable.strokePaint == null) {
            // The stroke paint is created once, with anti-aliasing and stroke style, then reused;
            // width and color are set on every call.
            shapedDrawable.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shapedDrawable.strokePaint.setStyle(Paint.Style.STROKE);
        }
        shapedDrawable.strokePaint.setStrokeWidth(shapeStrokeWidth);
        shapedDrawable.strokePaint.setColor(alphaStrokeColor);
        final Paint strokePaint = shapedDrawable.strokePaint;
        // Dashing is on only for a positive dash width: a width of 6 and a gap of 3 give six
        // pixels drawn, three skipped, starting at phase 0.
        if (shapeDashWidth > 0) {
            final float[] intervals = { shapeDashWidth, shapeDashGap };
            strokePaint.setPathEffect(new DashPathEffect(intervals, 0));
        } else {
            // Clearing the path effect matters because the paint is reused, so a dash set by an
            // earlier call would otherwise remain.
            strokePaint.setPathEffect(null);
        }
        shapedDrawable.invalidateSelf();
        // ring shape
        if (this.getShape() == 3) {
            // 设置圆环内部空环大小
            // The inner radius of a ring shape specified as a ratio of the outer radius
            shapedDrawable.constantState.innerRadius = this.getShapeInnerRadiusRatio();
            shapedDrawable.paintDirty = true;
            shapedDrawable.invalidateSelf();
            shapedDrawable.constantState.innerRadiusRatio = this.getShapeInnerRadius();
            shapedDrawable.paintDirty = true;
            shapedDrawable.invalidateSelf();
            // 设置圆环的厚度，相对于外半径的比值
            // The thickness of a ring as a ratio of the shape's outer radius
            shapedDrawable.constantState.thickness = this.getShapeThicknessRatio();
            shapedDrawable.paintDirty = true;
            shapedDrawable.invalidateSelf();
            shapedDrawable.constantState.thicknessRatio = this.getShapeThickness();
            shapedDrawable.paintDirty = true;
            shapedDrawable.invalidateSelf();
        }

        // 设置阴影
        final int shadowSize = this.getShapeShadowSize();
        // The shadow size is read before the check and again inside hasShadow; the block runs only
        // for a size above zero.
        if (this.hasShadow()) {
            shapedDrawable.constantState.insetLeft = shadowSize;
            shapedDrawable.geometryDirty = true;
            shapedDrawable.invalidateSelf();
            final int shadowColor = this.getShapeShadowColor();
            shapedDrawable.constantState.insetTop = shadowColor;
            shapedDrawable.geometryDirty = true;
            shapedDrawable.invalidateSelf();
            final int shadowOffsetCenterX = this.getShapeShadowOffsetX();
            shapedDrawable.constantState.insetRight = shadowOffsetCenterX;
            shapedDrawable.geometryDirty = true;
            shapedDrawable.invalidateSelf();
            final int shadowOffsetCenterY = this.getShapeShadowOffsetY();
            shapedDrawable.constantState.insetBottom = shadowOffsetCenterY;
            shapedDrawable.geometryDirty = true;
            shapedDrawable.invalidateSelf();
        }
        // The drawable is returned with all state applied; every setter along the way already
        // requested a redraw.
        return shapedDrawable;
    }

}
