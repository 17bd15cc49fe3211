/* The JVM's primitive types with their one-letter descriptors. */
package unnamed;

public enum PrimitiveType {
    BOOLEAN("Z"), CHAR("C"), BYTE("B"), SHORT("S"), INT("I"), FLOAT("F"), LONG("J"), DOUBLE("D");

    public final String descriptor;

    PrimitiveType(String descriptor) {
        this.descriptor = descriptor;
    }
}
