/*
 * Base check whose default answers report no support, for any keyboard types.
 */
package unnamed;

public abstract class FeatureCheck {
    public boolean isSupported() {
        return false;
    }

    public boolean isSupportedBy(int[] keyboardTypes) {
        return false;
    }
}
