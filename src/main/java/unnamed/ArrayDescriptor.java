/* An array JVM type with its element type. */
package unnamed;

public final class ArrayDescriptor extends Descriptor {
    public final Descriptor elementType;

    public ArrayDescriptor(Descriptor elementType) {
        this.elementType = elementType;
    }
}
