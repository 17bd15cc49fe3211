/* A result factory of one kind; ValueHolder.resolve makes a kind-19 one before it fails. */
package unnamed;

public final class ResultFactory {
    public final int kind;

    public ResultFactory(int kind) {
        this.kind = kind;
    }
}
