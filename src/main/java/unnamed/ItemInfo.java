/*
 * Identifies a shown or tapped site for reporting: its id, whether it is recommended, its rank in a
 * ranking list (null outside one) and its category.
 */
package unnamed;

public final class ItemInfo {
    public final String navId;
    public final Boolean recommended;
    public final Integer rank;
    public final String categoryId;

    public ItemInfo(String id, Boolean recommended, Integer rank, String categoryId) {
        this.navId = id;
        this.recommended = recommended;
        this.rank = rank;
        this.categoryId = categoryId;
    }
}
