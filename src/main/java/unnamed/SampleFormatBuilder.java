/* Builder of a media format: its sample MIME type and codecs. */
package unnamed;

public final class SampleFormatBuilder {
    public String sampleMimeType;
    public String codecs;
}
