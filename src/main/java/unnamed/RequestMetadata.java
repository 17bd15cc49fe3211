/*
 * What a media item was requested with: the media URI, a search query and extras; EMPTY has none.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public final class RequestMetadata {
    public static final RequestMetadata EMPTY = new RequestMetadata(null, null);

    public final Uri mediaUri;
    public final String searchQuery;

    public RequestMetadata(Uri mediaUri, String searchQuery) {
        this.mediaUri = mediaUri;
        this.searchQuery = searchQuery;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RequestMetadata && Objects.equals(mediaUri, ((RequestMetadata) obj).mediaUri)
                && Objects.equals(searchQuery, ((RequestMetadata) obj).searchQuery);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mediaUri, searchQuery);
    }
}
