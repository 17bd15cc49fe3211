/*
 * One cached span of a resource: its key, position, length, file and when it was last used.
 */
package unnamed;

import java.io.File;

public final class CacheSpan {
    public final String key;
    public final long position;
    public final long length;
    public final File file;
    public final long lastTouchTimestamp;

    public CacheSpan(String key, long position, long length, File file, long lastTouchTimestamp) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.file = file;
        this.lastTouchTimestamp = lastTouchTimestamp;
    }
}
