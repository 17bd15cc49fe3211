/*
 * LogFiles' steps that use its LogFileConfig, by kind: 0 keeps the files the config accepts, 1
 * gives a listed file by its canonical path (links resolved), as the viewer shows it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public final class LogFileLambda implements Function1 {
    public final LogFileConfig config;
    public final int kind;

    public LogFileLambda(LogFileConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        File file = (File) arg;
        if (kind == 0) {
            return config.accepts(file);
        }
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            return file.getAbsoluteFile();
        }
    }
}
