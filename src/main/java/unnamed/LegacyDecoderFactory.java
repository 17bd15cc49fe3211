/*
 * Image-client decoder factory for animated images below API 28, where ImageDecoder is missing.
 */
package unnamed;

public final class LegacyDecoderFactory {
    public LegacyDecoderFactory() {
    }
}
