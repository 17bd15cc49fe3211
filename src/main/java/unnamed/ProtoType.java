/*
 * A type message held as its encoded fields: merging another type appends its encoding, which
 * protocol buffers read as the merge of both.
 */
package unnamed;

public final class ProtoType {
    public static final ProtoType DEFAULT_INSTANCE = new ProtoType(Segment.EMPTY);

    public final ByteSequence encoded;

    public ProtoType(ByteSequence encoded) {
        this.encoded = encoded;
    }

    public static ProtoTypeBuilder newBuilder(ProtoType prototype) {
        ProtoTypeBuilder builder = new ProtoTypeBuilder();
        builder.mergeFromMessage(prototype);
        return builder;
    }
}
