/* One decoder: its codec name, the MIME type it was found for and its capabilities for that type (d). */
package unnamed;

import android.media.MediaCodecInfo;

public final class gu1 {
    public final String name;
    public final String mimeType;
    public final MediaCodecInfo.CodecCapabilities d;

    public gu1(String name, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        this.name = name;
        this.mimeType = mimeType;
        this.d = capabilities;
    }
}
