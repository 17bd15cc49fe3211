/*
 * Makes the DecodeStep that turns a fetched image into a bitmap.
 */
package unnamed;

import android.graphics.BitmapFactory;

public interface DecodeStepFactory {
    DecodeStep create(FetchResult result, BitmapFactory.Options options, Loader loader);
}
