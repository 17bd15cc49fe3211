/*
 * The errors Kotlin's collection functions throw.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class CollectionErrors {
    private CollectionErrors() {
    }

    public static void throwEmptyList() {
        throw new NoSuchElementException("List is empty.");
    }

    /** An index counter passed Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** A read-only list of the given elements, in order. */
    @SafeVarargs
    public static <T> java.util.List<T> listOf(T... elements) {
        return java.util.Collections.unmodifiableList(java.util.Arrays.asList(elements.clone()));
    }
}
