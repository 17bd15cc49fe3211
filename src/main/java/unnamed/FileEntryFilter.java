/* Keeps regular files (not directories). */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileEntryFilter implements Function1<File, Boolean> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final FileEntryFilter INSTANCE = new FileEntryFilter();

    private FileEntryFilter() {
    }

    @Override
    public Boolean invoke(File file) {
        // Directories and paths that do not exist both give false.
        return file.isFile();
    }
}
