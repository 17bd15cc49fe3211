/*
 * Holds the one image disk cache that every image client of the process shares (set by
 * AppNetworkHelper.getImageCache).
 */
package unnamed;

public final class CacheRegistry {
    public static volatile ImageDiskCache diskCache;

    private CacheRegistry() {
    }
}
