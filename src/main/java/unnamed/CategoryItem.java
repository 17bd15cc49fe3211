/* A category row of a ResultAdapter list; a click hands the category's id on. */
package unnamed;

public final class CategoryItem {
    public final com.at.arknet.nav.entity.NavCategory category;

    public CategoryItem(com.at.arknet.nav.entity.NavCategory category) {
        this.category = category;
    }
}
