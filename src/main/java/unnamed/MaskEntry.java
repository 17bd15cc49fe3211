/* One app icon the user can choose: the launcher alias that shows it and its label. */
package unnamed;

public final class MaskEntry {
    public final String aliasName;
    public final String label;

    public MaskEntry(String aliasName, String label) {
        this.aliasName = aliasName;
        this.label = label;
    }
}
