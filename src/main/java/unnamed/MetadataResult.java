/*
 * The metadata entries decoded from one buffer.
 */
package unnamed;

import java.util.Arrays;

public final class MetadataResult {
    public final MetadataEntry[] entries;

    public MetadataResult(MetadataEntry[] entries) {
        this.entries = entries;
    }

    @Override
    public String toString() {
        return "entries=" + Arrays.toString(entries);
    }
}
