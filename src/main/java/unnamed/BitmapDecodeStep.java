/*
 * Decodes a fetched image with BitmapFactory, at most as many at once as the shared pool has
 * permits, and turns it upright by its EXIF orientation when the policy says so.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Semaphore;

/**
 * Each decode waits for a permit from the shared pool, reads the whole stream into memory and
 * decodes it with the given options. When the policy is RESPECT, it also reads the EXIF
 * orientation from the same bytes and rotates the bitmap to match.
 */
public final class BitmapDecodeStep implements DecodeStep {
    public final InputStream source;
    public final BitmapFactory.Options options;
    public final Semaphore pool;
    public final DecodePolicy policy;

    public BitmapDecodeStep(InputStream source, BitmapFactory.Options options, Semaphore pool, DecodePolicy policy) {
        this.source = source;
        this.options = options;
        this.pool = pool;
        this.policy = policy;
    }

    @Override
    public Bitmap decode() throws IOException, InterruptedException {
        // The permit is taken before the try, so an interrupted wait never releases a permit it
        // did not get.
        pool.acquire();
        try (InputStream in = source) {
            // The stream is read into an array because it cannot be rewound, and the same bytes
            // are needed again for EXIF.
            byte[] bytes = in.readAllBytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) {
                throw new IOException("BitmapFactory returned a null bitmap");
            }
            if (policy != DecodePolicy.RESPECT) {
                return bitmap;
            }
            int orientation = new ExifInterface(new ByteArrayInputStream(bytes))
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; flips and transposes give 0 and leave
            // the bitmap as decoded.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // A 90 or 270 degree turn swaps the sides, so a 400x300 bitmap comes out 300x400.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } finally {
            // Runs on every return or throw once the permit is held, so the pool never loses a
            // permit.
            pool.release();
        }
    }
}
