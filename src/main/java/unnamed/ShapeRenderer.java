/*
 * Base for renderers that draw a ShadowRenderer shadow onto a Canvas with a given matrix and opacity. Each instance
 * has its own reusable Matrix, while IDENTITY_MATRIX is shared by all.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

public abstract class ShapeRenderer {

    public final static Matrix IDENTITY_MATRIX = new Matrix();

    public final Matrix matrix = new Matrix();

    public abstract void draw(final Matrix matrix,
                              final ShadowRenderer shapedDrawable,
                              final int rawOpacity,
                              final Canvas dstCanvas);
}
