/* Told which tab of a TabAdapter was picked. */
package unnamed;

public interface TabSelectListener {
    void onTabSelected(int position, Object item);
}
