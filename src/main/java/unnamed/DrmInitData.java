/*
 * The DRM initialisation data of a format: its protection scheme and the scheme data of each DRM
 * system (by UUID).
 */
package unnamed;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class DrmInitData {
    public final String schemeType;
    public final Map<UUID, byte[]> schemeData;

    public DrmInitData(String schemeType, Map<UUID, byte[]> schemeData) {
        this.schemeType = schemeType;
        this.schemeData = schemeData;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DrmInitData && Objects.equals(schemeType, ((DrmInitData) obj).schemeType)
                && schemeData.keySet().equals(((DrmInitData) obj).schemeData.keySet());
    }

    @Override
    public int hashCode() {
        return Objects.hash(schemeType, schemeData.keySet());
    }
}
