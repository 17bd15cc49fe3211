/*
 * Adds a mutable long to SizedBase, whose constructor receives the int.
 */
package unnamed;

public final class MetadataInputBuffer extends SizedBase {
    public long value;

    public MetadataInputBuffer(int i) {
        super(i);
    }
}
