/*
 * One image decode: turns fetched bytes into a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public interface DecodeStep {
    Bitmap decode() throws IOException, InterruptedException;
}
