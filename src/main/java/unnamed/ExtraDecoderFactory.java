/*
 * The additional image-client decoder factory that createClientWithInterceptors adds after the
 * primary one.
 */
package unnamed;

public final class ExtraDecoderFactory {
    public ExtraDecoderFactory() {
    }
}
