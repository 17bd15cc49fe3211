/* An entry of TabHostFragment.tabEntries: the tab it holds, in the order the bar shows it. */
package unnamed;

public final class TabEntry {
    public final TabSpec spec;

    public TabEntry(TabSpec spec) {
        this.spec = spec;
    }
}
