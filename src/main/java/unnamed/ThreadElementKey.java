/*
 * A named marker value that is compared by identity (kotlinx.coroutines' Symbol); AppUtils uses one
 * to say "no thread-local values were installed".
 */
package unnamed;

public final class ThreadElementKey {
    public final String name;
    public final int kind;

    public ThreadElementKey(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
