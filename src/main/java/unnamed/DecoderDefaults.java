/*
 * The image client's primary decoder: BitmapFactory decoding, four at a time, orientation read the
 * cheap way.
 */
package unnamed;

public final class DecoderDefaults {
    public static final BitmapDecoderFactory primary = new BitmapDecoderFactory(4, OrientationPolicy.RESPECT_PERFORMANCE);

    private DecoderDefaults() {
    }
}
