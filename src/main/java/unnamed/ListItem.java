/* One row of an ItemListAdapter list. */
package unnamed;

public final class ListItem {
    public final String id;
    public final String title;

    public ListItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
