/*
 * Log folder cleanup, run on FileLogger's executor (kind 18): deletes files last written more than
 * FileLogger.retentionDays ago, then the oldest remaining files while the folder is larger than
 * FileLogger.maxTotalBytes.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The kind passed in is stored but not read by run, so every instance does the same cleanup of its
 * directory.
 */
public final class FileCleanupTask implements Runnable {
    public final int kind;
    public final File directory;

    public FileCleanupTask(int kind, File directory) {
        this.kind = kind;
        this.directory = directory;
    }

    @Override
    public void run() {
        cleanup(directory);
    }

    public static void cleanup(File dir) {
        // listFiles returns null when the path is missing, is not a folder or cannot be read, so
        // nothing is deleted; subfolders are skipped by the isFile filter.
        File[] listed = dir.listFiles(File::isFile);
        if (listed == null) {
            return;
        }
        // Days become milliseconds in long arithmetic, so a large retentionDays cannot overflow
        // int; with 30 days the cutoff is now minus 2,592,000,000 ms.
        long cutoff = System.currentTimeMillis() - FileLogger.retentionDays * 86400000L;
        List<File> kept = new ArrayList<>();
        for (File file : listed) {
            if (file.lastModified() < cutoff) {
                file.delete();
            } else {
                kept.add(file);
            }
        }
        // Oldest first, so the size pass below deletes the oldest surviving files before newer
        // ones.
        kept.sort(Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : kept) {
            total += file.length();
        }
        // Stops once the total is at or under the cap or every file was tried; a failed delete
        // leaves the total unchanged and moves on to the next file.
        for (int i = 0; i < kept.size() && total > FileLogger.maxTotalBytes; i++) {
            File oldest = kept.get(i);
            long size = oldest.length();
            if (oldest.delete()) {
                total -= size;
            }
        }
    }

    /**
     * Sum of regular file sizes in the folder, 0 when the listing fails; FileLogger.append
     * compares it with maxTotalBytes before calling cleanup.
     */
    static long totalBytes(File dir) {
        File[] listed = dir.listFiles(File::isFile);
        return listed == null ? 0 : Arrays.stream(listed).mapToLong(File::length).sum();
    }
}
