/*
 * Small helpers of the copied media classes.
 */
package unnamed;

public final class Util {
    private Util() {
    }

    /** The number in radix 36, as media bundle keys are written. */
    public static String intToStringMaxRadix(int value) {
        return Integer.toString(value, Character.MAX_RADIX);
    }
}
