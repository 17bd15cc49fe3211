/*
 * Image-client decoder factory for the platform ImageDecoder (animated images, API 28 and above).
 */
package unnamed;

public final class PlatformDecoderFactory {
    public PlatformDecoderFactory() {
    }
}
