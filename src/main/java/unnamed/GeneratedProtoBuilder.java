/*
 * Base of the generated protocol buffer builders: the unknown fields kept from parsing, and the
 * extension fields merged in from other messages.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class GeneratedProtoBuilder implements ProtoBuilder {
    public ByteSequence unknownFields = Segment.EMPTY;
    public final Map<Integer, Object> extensions = new LinkedHashMap<>();

    public final void mergeExtensionFields(GeneratedProto from) {
        extensions.putAll(from.extensions);
    }

    @Override
    public abstract Object clone();
}
