/* One entry of an EntryClickHost list. */
package unnamed;

public final class EntryItem {
    public final String id;
    public final String title;

    public EntryItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
