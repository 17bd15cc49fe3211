/* Which files of a log directory LogFiles lists: those that filter accepts. */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class LogFileConfig {
    public final FileFilter filter;

    public LogFileConfig(FileFilter filter) {
        this.filter = filter;
    }

    public boolean accepts(File file) {
        return filter.accept(file);
    }
}
