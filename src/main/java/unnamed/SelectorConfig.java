/*
 * Settings of one media picker: whether a picked tile pulses (enabled), whether the "all media"
 * folder shows the camera header tile, the folder shown, and paging (pageSize items a page).
 */
package unnamed;

public final class SelectorConfig {
    public boolean enabled = true;
    public boolean showHeaderItem;
    public MediaFolder currentFolder = new MediaFolder(-1L, "");
    public boolean pagingEnabled = true;
    public int pageSize = 60;
    public int maxCount = 9;
}
