/*
 * Builds a ProtoType by merging types into it.
 */
package unnamed;

public final class ProtoTypeBuilder {
    private ByteSequence encoded = Segment.EMPTY;

    public void mergeFromMessage(ProtoType other) {
        encoded = encoded.concat(other.encoded);
    }

    public ProtoType buildPartial() {
        return new ProtoType(encoded);
    }
}
