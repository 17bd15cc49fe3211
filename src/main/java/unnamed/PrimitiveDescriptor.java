/* A primitive JVM type; a null type stands for void ("V"). */
package unnamed;

public final class PrimitiveDescriptor extends Descriptor {
    public final PrimitiveType type;

    public PrimitiveDescriptor(PrimitiveType type) {
        this.type = type;
    }
}
