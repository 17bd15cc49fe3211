/*
 * A folder (MediaStore bucket) of the media picker. bucketId -1 is the "all media" folder. While
 * paging, the folder keeps the media loaded so far (cachedData), the page it reached and whether
 * more pages follow, so that switching back to it can be served from memory.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MediaFolder {
    public final long bucketId;
    public final String name;
    public List<SelectableItem> cachedData = new ArrayList<>();
    public int page = 1;
    public boolean hasMore;

    public MediaFolder(long bucketId, String name) {
        this.bucketId = bucketId;
        this.name = name;
    }

    public String folderName() {
        return name;
    }

    public List<SelectableItem> mediaList() {
        return cachedData;
    }
}
