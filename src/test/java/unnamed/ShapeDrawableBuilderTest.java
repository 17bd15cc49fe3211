/*
 * ShapeDrawableBuilder: a shape view's background colour is drawn as a rounded shape of that colour
 * (the forgot-password sheet's e-mail option).
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknetdefault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Canvas drawing produce real pixels, which getPixel below reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeDrawableBuilderTest {

    @Test
    public void aShapeViewsBackgroundIsARoundedShapeOfItsColour() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View sheet = LayoutInflater.from(activity).inflate(R.layout.fragment_forgot_password, null);
        ShapeDrawable background = (ShapeDrawable) sheet.findViewById(R.id.optionEmail).getBackground();

        // The bitmap and the drawable's bounds are both 200×100, so the pixel coordinates map one
        // to one.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 200, 100);
        background.draw(new Canvas(bitmap));

        // The centre pixel is the opaque fill colour.
        assertEquals(0xFFE3F2FD, bitmap.getPixel(100, 50));
        // The top-left corner pixel is transparent because the rounded corner leaves it outside
        // the shape.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        // At mid-height the right edge is still filled: only the corners are rounded.
        assertEquals(0xFFE3F2FD, bitmap.getPixel(199, 50));
    }
}
