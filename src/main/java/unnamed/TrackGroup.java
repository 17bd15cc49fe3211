/*
 * A group of tracks that present the same content in different formats, under one id; equal to
 * another group with the same id and formats.
 */
package unnamed;

import java.util.Arrays;

public final class TrackGroup {
    public final String id;
    public final int length;
    public final FormatInfo[] formats;

    public TrackGroup(String id, FormatInfo... formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackGroup)) {
            return false;
        }
        TrackGroup other = (TrackGroup) obj;
        return id.equals(other.id) && Arrays.equals(formats, other.formats);
    }

    @Override
    public int hashCode() {
        return 31 * (527 + id.hashCode()) + Arrays.hashCode(formats);
    }
}
