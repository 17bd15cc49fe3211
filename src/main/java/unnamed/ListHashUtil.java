/* Folds a list field into a field-by-field hash code. */
package unnamed;

import java.util.List;

public final class ListHashUtil {
    private ListHashUtil() {
    }

    /** (acc + list.hashCode()) * multiplier; a null list adds 0. */
    public static int combine(List<?> list, int acc, int multiplier) {
        return (acc + (list == null ? 0 : list.hashCode())) * multiplier;
    }
}
