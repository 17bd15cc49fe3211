/* A plain action row of an OptionListAdapter list: its label and the value a click hands on. */
package unnamed;

public final class OptionRow {
    public final String label;
    public final Object payload;

    public OptionRow(String label, Object payload) {
        this.label = label;
        this.payload = payload;
    }
}
