/*
 * The colour of a video format: colour space, range and transfer, with optional HDR static info.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class ColorInfo {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    /**
     * Stored as given and compared by its contents, so changing the passed array later also
     * changes equals and hashCode.
     */
    public final byte[] hdrStaticInfo;

    public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ColorInfo)) {
            return false;
        }
        ColorInfo other = (ColorInfo) obj;
        // Arrays.equals compares the HDR bytes by content and treats two null arrays as equal.
        return colorSpace == other.colorSpace && colorRange == other.colorRange && colorTransfer == other.colorTransfer
                && Arrays.equals(hdrStaticInfo, other.hdrStaticInfo);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode of null is 0, so a colour without HDR info hashes to
        // Objects.hash(colorSpace, colorRange, colorTransfer) * 31.
        return Objects.hash(colorSpace, colorRange, colorTransfer) * 31 + Arrays.hashCode(hdrStaticInfo);
    }
}
