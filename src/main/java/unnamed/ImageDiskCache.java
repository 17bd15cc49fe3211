/*
 * An image client's on-disk cache: at most maxSize bytes in directory on fileSystem, cleaned up on
 * cleanupDispatcher.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import okio.FileSystem;
import okio.Path;

public final class ImageDiskCache {
    public final long maxSize;
    public final FileSystem fileSystem;
    public final CoroutineDispatcher cleanupDispatcher;
    public final Path directory;

    public ImageDiskCache(long maxSize, FileSystem fileSystem, CoroutineDispatcher cleanupDispatcher, Path directory) {
        this.maxSize = maxSize;
        this.fileSystem = fileSystem;
        this.cleanupDispatcher = cleanupDispatcher;
        this.directory = directory;
    }
}
