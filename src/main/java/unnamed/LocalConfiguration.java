/*
 * Where a media item is loaded from: its URI, MIME type, DRM settings, stream keys, subtitles and,
 * for an image, how long it shows; compared by value.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Objects;

/**
 * Keeps the six values given to its constructor. equals and hashCode cover the same six fields, so
 * configurations that compare equal give equal hash codes.
 */
public final class LocalConfiguration {
    public final Uri uri;
    public final String mimeType;
    public final Object drmConfiguration;
    public final List streamKeys;
    public final List subtitleConfigurations;
    public final long imageDurationMs;

    public LocalConfiguration(Uri uri, String mimeType, Object drmConfiguration, List streamKeys,
            List subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.subtitleConfigurations = subtitleConfigurations;
        this.imageDurationMs = imageDurationMs;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LocalConfiguration)) {
            return false;
        }
        LocalConfiguration other = (LocalConfiguration) obj;
        // uri, streamKeys and subtitleConfigurations are called directly, so they must not be null
        // here. mimeType and drmConfiguration go through Objects.equals, which lets both sides be
        // null. List equality follows element order, so the same stream keys in another order
        // compare unequal.
        return uri.equals(other.uri) && Objects.equals(mimeType, other.mimeType)
                && Objects.equals(drmConfiguration, other.drmConfiguration) && streamKeys.equals(other.streamKeys)
                && subtitleConfigurations.equals(other.subtitleConfigurations) && imageDurationMs == other.imageDurationMs;
    }

    @Override
    public int hashCode() {
        // Objects.hash takes nulls, so a null mimeType or drmConfiguration adds 0 in its slot.
        return Objects.hash(uri, mimeType, drmConfiguration, streamKeys, subtitleConfigurations, imageDurationMs);
    }
}
