/*
 * Key sources picked by kind: 13 gives the primary API host; 4 gives the event-report endpoint under
 * the API base URL (<base>/api/v0/events); 5 gives the fallback report base URL of the SDK (NetConfig).
 */
package unnamed;

import com.at.skysdk.constants.NetConfig;

public final class NavCatalogKeySource implements KeySource {
    public final int kind;
    public final Object target;

    public NavCatalogKeySource(int kind) {
        this(kind, null);
    }

    public NavCatalogKeySource(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public String get() {
        switch (kind) {
            case 4:
                return StringUtils.trimEnd(StartupConfig.primaryHost, '/') + "/api/v0/events";
            case 5:
                return NetConfig.REPORT_BASE_URL;
            default:
                return StartupConfig.primaryHost;
        }
    }
}
