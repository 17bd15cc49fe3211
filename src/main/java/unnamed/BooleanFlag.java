/* A mutable boolean shared between a listener and the code that reads it. */
package unnamed;

public final class BooleanFlag {
    public boolean value;
}
