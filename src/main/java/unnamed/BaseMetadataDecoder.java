/*
 * A metadata decoder that reads one whole input buffer's bytes into a MetadataResult.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class BaseMetadataDecoder {
    public abstract MetadataResult decode(MetadataInputBuffer inputBuffer, ByteBuffer data);
}
