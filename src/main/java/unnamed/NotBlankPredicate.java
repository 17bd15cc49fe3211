/*
 * Function object that returns true when its argument, cast to String, is not blank; IS_NOT_BLANK
 * is a shared instance whose reflection metadata names the isNotBlank method.
 */
package unnamed;

public final class NotBlankPredicate extends kotlin.jvm.internal.FunctionReferenceImpl implements Action {
    public NotBlankPredicate(int arity, Class owner, String name, String sig, int flags) {
        super(arity, owner, name, sig, flags);
    }

    @Override
    public Object invoke(Object o) {
        return !StringUtils.isBlank((String) o);
    }

    public static final NotBlankPredicate IS_NOT_BLANK;

    static {
        NotBlankPredicate predicate = new NotBlankPredicate(1, StringUtils.class, "isNotBlank", "isNotBlank(Ljava/lang/CharSequence;)Z", 1);
        IS_NOT_BLANK = predicate;
    }
}
