/*
 * Builds a table that turns enum ordinals into switch branch numbers, once at class load.
 */
package unnamed;

public abstract class SwitchMapHolder {
    // Maps enum ordinals to switch branches; only the first ordinal has a branch.
    public static final int[] WHEN_MAPPINGS = new int[BooleanHashUtil.intEnumValues(3).length];

    static {
        try {
            WHEN_MAPPINGS[0] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
