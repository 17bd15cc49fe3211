/* Which files in files/app_logs are log files: regular files whose name ends in ".log". */
package unnamed;

import java.io.FileFilter;

public final class AppLogFilters {
    public static final FileFilter logFiles = file -> file.isFile() && file.getName().endsWith(".log");

    private AppLogFilters() {
    }
}
