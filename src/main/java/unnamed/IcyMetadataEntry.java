/*
 * ICY stream metadata: the stream title and URL found in the raw bytes, each null when absent,
 * and the raw bytes themselves.
 */
package unnamed;

public final class IcyMetadataEntry implements MetadataEntry {
    public final String title;
    public final String url;
    public final byte[] rawMetadata;

    public IcyMetadataEntry(String title, String url, byte[] rawMetadata) {
        this.title = title;
        this.url = url;
        this.rawMetadata = rawMetadata;
    }

    @Override
    public String toString() {
        return "ICY: title=\"" + title + "\", url=\"" + url + "\", rawMetadata.length=\"" + rawMetadata.length + "\"";
    }
}
