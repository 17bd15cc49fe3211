/*
 * Value pair of a Kind and an arity, equal only when both parts match.
 */
package unnamed;

public final class KindWithArity {
    public final kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind kind;
    public final int arity;

    public KindWithArity(kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Kind is compared by reference, so keys match only for the same Kind instance and an
            // equal arity.
            return (other instanceof KindWithArity) && this.kind == ((KindWithArity) other).kind && this.arity == ((KindWithArity) other).arity;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is kind hash times 31 plus arity, using the same two fields that equals checks.
        return Integer.hashCode(this.arity) + (this.kind.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "KindWithArity(kind=" + this.kind + ", arity=" + this.arity + ")";
    }
}
