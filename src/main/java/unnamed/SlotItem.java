/* One access slot of a SlotAdapter list. */
package unnamed;

public final class SlotItem {
    public final String id;
    public final String title;

    public SlotItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
