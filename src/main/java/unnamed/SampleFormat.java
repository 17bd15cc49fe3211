/* A media format built from a SampleFormatBuilder: its sample MIME type and RFC 6381 codecs. */
package unnamed;

public final class SampleFormat {
    public final String sampleMimeType;
    public final String codecs;

    public SampleFormat(SampleFormatBuilder builder) {
        this.sampleMimeType = builder.sampleMimeType;
        this.codecs = builder.codecs;
    }
}
