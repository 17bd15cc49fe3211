/* One picture or video that the media picker lists: its MediaStore id, content uri and folder. */
package unnamed;

import android.net.Uri;

public final class SelectableItem {
    public final long id;
    public final Uri uri;
    public final long bucketId;

    public SelectableItem(long id, Uri uri, long bucketId) {
        this.id = id;
        this.uri = uri;
        this.bucketId = bucketId;
    }
}
