/* A JVM type as AdHelper's descriptor helpers read and write it: a primitive (or void), an array or a class. */
package unnamed;

public abstract class Descriptor {
}
