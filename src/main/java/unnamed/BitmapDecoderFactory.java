/*
 * Image-client decoder factory for BitmapFactory decoding: at most maxParallelism decodes at once,
 * with the given EXIF orientation policy.
 */
package unnamed;

public final class BitmapDecoderFactory {
    public final int maxParallelism;
    public final OrientationPolicy orientationPolicy;

    public BitmapDecoderFactory(int maxParallelism, OrientationPolicy orientationPolicy) {
        this.maxParallelism = maxParallelism;
        this.orientationPolicy = orientationPolicy;
    }
}
