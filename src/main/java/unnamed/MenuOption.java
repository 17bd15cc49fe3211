/* One entry of a popup menu: the menu item id it gets and what choosing it runs. */
package unnamed;

public final class MenuOption {
    public final int id;
    public final Runnable onSelected;

    public MenuOption(int id, Runnable onSelected) {
        this.id = id;
        this.onSelected = onSelected;
    }
}
