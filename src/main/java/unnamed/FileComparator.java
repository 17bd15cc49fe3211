/*
 * Orders log files. Kind 1 sorts by last-modified time, oldest first (equal times by name), so the
 * newest file is last; other kinds sort by name.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        if (kind == 1) {
            int byTime = Long.compare(a.lastModified(), b.lastModified());
            if (byTime != 0) {
                return byTime;
            }
        }
        return a.getName().compareTo(b.getName());
    }
}
