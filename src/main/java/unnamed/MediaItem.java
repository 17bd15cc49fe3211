/*
 * Holds one item's id together with its clipping, local, live, request and media metadata parts,
 * compared by value. fromUri builds an item with an empty id and default clipping and live
 * configurations from fresh builders. It adds a local configuration only when the URI string is
 * not null. The static block builds the same defaults once when the class loads and calls
 * MessageBuilder.prepareKeys and Util.intToStringMaxRadix, keeping none of the results.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class MediaItem {

    public final String mediaId;

    public final ClippingConfiguration clippingConfiguration;

    public final LocalConfiguration localConfiguration;

    public final LiveConfiguration liveConfiguration;

    public final RequestMetadata requestMetadata;

    public final MediaMetadata mediaMetadata;

    static {
        MediaBuilder clippingBuilder = new MediaBuilder();
        ImmutableList emptyList = ImmutableList.of();
        LiveBuilder liveBuilder = new LiveBuilder();
        RequestMetadata requestMetadata = RequestMetadata.EMPTY;
        clippingBuilder.build();
        liveBuilder.build();
        MediaMetadata mediaMetadata = MediaMetadata.EMPTY;
        MessageBuilder.prepareKeys(0, 1, 2, 3, 4);
        Util.intToStringMaxRadix(5);
    }

    /**
     * No null checks are made here. equals and hashCode call methods directly on mediaId,
     * clippingConfiguration, liveConfiguration and mediaMetadata, so those must not be null;
     * localConfiguration may be null.
     */
    public MediaItem(String mediaId, ClippingConfiguration clippingConfiguration, LocalConfiguration localConfiguration,
            LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.clippingConfiguration = clippingConfiguration;
        this.requestMetadata = requestMetadata;
    }

    public static MediaItem fromUri(String uri) {
        MediaBuilder clippingBuilder = new MediaBuilder();
        List streamKeys = Collections.EMPTY_LIST;
        ImmutableList subtitles = ImmutableList.of();
        LiveBuilder liveBuilder = new LiveBuilder();
        RequestMetadata requestMetadata = RequestMetadata.EMPTY;
        // A null string produces no local configuration, so the item carries no URI at all.
        Uri first = uri == null ? null : Uri.parse(uri);
        LocalConfiguration localConfiguration = null;
        if (first != null)
            localConfiguration = new LocalConfiguration(first, null, null, streamKeys, subtitles, -9223372036854775807L);
        return new MediaItem("",
                                new ClippingConfiguration(clippingBuilder),
                                localConfiguration,
                                new LiveConfiguration(liveBuilder),
                                MediaMetadata.EMPTY,
                                requestMetadata);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof MediaItem))
            return false;
        MediaItem item = (MediaItem) other;
        return Objects.equals(mediaId, item.mediaId) &&
                clippingConfiguration.equals(item.clippingConfiguration) &&
                Objects.equals(localConfiguration, item.localConfiguration) &&
                liveConfiguration.equals(item.liveConfiguration) &&
                Objects.equals(mediaMetadata, item.mediaMetadata) &&
                Objects.equals(requestMetadata, item.requestMetadata);
    }

    @Override
    public final int hashCode() {
        // Starts with mediaId's hash times 31, then adds each part and multiplies by 31, in the
        // order local, live, clipping and media metadata. requestMetadata is not hashed, but
        // equals still compares it.
        int result = mediaId.hashCode() * 31;
        LocalConfiguration local = this.localConfiguration;
        result = (result + (local != null ? local.hashCode() : 0)) * 31;
        result = (liveConfiguration.hashCode() + result) * 31;
        result = (clippingConfiguration.hashCode() + result) * 31;
        result = (mediaMetadata.hashCode() + result) * 31;
        return result;
    }
}
