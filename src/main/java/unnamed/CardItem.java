/* One card of a CardAdapter list. */
package unnamed;

public final class CardItem {
    public final String id;
    public final String title;

    public CardItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
