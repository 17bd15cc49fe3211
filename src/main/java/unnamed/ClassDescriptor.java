/* A class JVM type by its internal name, such as "java/lang/String". */
package unnamed;

public final class ClassDescriptor extends Descriptor {
    public final String name;

    public ClassDescriptor(String name) {
        this.name = name;
    }
}
