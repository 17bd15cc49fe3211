/*
 * Kind 0: whether a file lies outside the directory whose path (with its separator) is prefix, once
 * links are resolved; LogFiles drops those.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

public final class PrefixLambda implements Function1<File, Boolean> {
    public final String prefix;
    public final int kind;

    public PrefixLambda(String prefix, int kind) {
        this.prefix = prefix;
        this.kind = kind;
    }

    @Override
    public Boolean invoke(File file) {
        try {
            return !file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return true;
        }
    }
}
