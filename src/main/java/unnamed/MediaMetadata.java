/*
 * Descriptive metadata of a media item (title, artist, album); EMPTY has none.
 */
package unnamed;

import java.util.Objects;

/**
 * Value object compared field by field: two instances are equal when title, artist and album title
 * are each equal or both null. hashCode hashes the same three fields, so equal instances hash
 * alike.
 */
public final class MediaMetadata {
    /**
     * Any metadata whose three fields are all null equals EMPTY.
     */
    public static final MediaMetadata EMPTY = new MediaMetadata(null, null, null);

    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;

    public MediaMetadata(CharSequence title, CharSequence artist, CharSequence albumTitle) {
        this.title = title;
        this.artist = artist;
        this.albumTitle = albumTitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaMetadata)) {
            return false;
        }
        MediaMetadata other = (MediaMetadata) obj;
        return Objects.equals(title, other.title) && Objects.equals(artist, other.artist)
                && Objects.equals(albumTitle, other.albumTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, artist, albumTitle);
    }
}
