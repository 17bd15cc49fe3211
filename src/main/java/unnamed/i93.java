/*
 * One cached span of a resource: its key, position, length (l), file and when it was last used.
 */
package unnamed;

import java.io.File;

public final class i93 {
    public final String key;
    public final long position;
    public final long l;
    public final File file;
    public final long lastTouchTimestamp;

    public i93(String key, long position, long length, File file, long lastTouchTimestamp) {
        this.key = key;
        this.position = position;
        this.l = length;
        this.file = file;
        this.lastTouchTimestamp = lastTouchTimestamp;
    }
}
