/* One selectable option of an OptionListAdapter list: its key and the label the row shows. */
package unnamed;

public final class OptionEntry {
    public final String key;
    public final String label;

    public OptionEntry(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
