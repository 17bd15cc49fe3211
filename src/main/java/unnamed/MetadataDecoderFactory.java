/* Creates the metadata decoder for a track format's MIME type, and tells which formats it has one for. */
package unnamed;

public interface MetadataDecoderFactory {
    BaseMetadataDecoder createDecoder(FormatInfo format);

    boolean isMetadataMime(FormatInfo format);
}
