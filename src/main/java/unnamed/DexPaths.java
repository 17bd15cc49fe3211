/* Where the legacy multidex loader extracts secondary dex archives, under the app's data directory. */
package unnamed;

import java.io.File;

public final class DexPaths {
    public static final String SECONDARY_FOLDER = "code_cache" + File.separator + "secondary-dexes";

    private DexPaths() {
    }
}
