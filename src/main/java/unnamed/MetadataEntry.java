/*
 * One item of decoded media metadata.
 */
package unnamed;

public interface MetadataEntry {
}
