/*
 * Holds shared log-text constants and lists a directory's direct children for a LogFileConfig. The
 * ANSI pattern matches colour sequences such as ESC[0;31m. Each marker list holds the spaced,
 * slashed and bracketed tags for one severity.
 */
package unnamed;

import java.io.File;
import java.util.List;

import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;

public abstract class LogFiles
{
    public static final Regex        ansiEscape     = new Regex("\\u001B\\[[;\\d]*m");
    public static final List         errorMarkers   = CollectionErrors.listOf(new String[]{" ERROR/", " ERROR ", " E/", "[ERROR]", "[E]"});
    public static final List         warnMarkers    = CollectionErrors.listOf(new String[]{" WARN/", " WARN ", " WARNING ", " W/", "[WARN]", "[W]"});
    public static final List         infoMarkers    = CollectionErrors.listOf(new String[]{" INFO/", " INFO ", " I/", "[INFO]", "[I]"});
    public static final List         debugMarkers   = CollectionErrors.listOf(new String[]{" DEBUG/", " DEBUG ", " D/", "[DEBUG]", "[D]"});
    public static final List         verboseMarkers = CollectionErrors.listOf(new String[]{" VERBOSE/", " VERBOSE ", " V/", "[VERBOSE]", "[V]"});

    /**
     * 列出某个目录下经过筛选的文件。
     */
    public static List listFilesRecursively(LogFileConfig directoryPath, File file)
    {
        // A non-directory, or a directory whose canonical path cannot be resolved, yields the
        // shared empty list instead of an error.
        if (!file.isDirectory())
        {
            return CollectionsKt.emptyList();
        }
        Object canonical;
        try
        {
            canonical = file.getCanonicalFile();
        }
        catch (Throwable e)
        {
            canonical = new Result.Failure(e);
        }
        File rootDirectory = (File) (canonical instanceof Result.Failure ? null : canonical);
        if (rootDirectory == null)
        {
            return CollectionsKt.emptyList();
        }

        // 路径前缀
        String prefix = rootDirectory.getPath() + File.separator;

        // listFiles returns null on an I/O failure, and that case is treated as an empty
        // directory. The three filters run in order, entries outside the prefix are dropped, and
        // each remaining entry is mapped. Nothing is evaluated until toList.
        File[] files = file.listFiles();
        return SequencesKt.toList(SequencesKt.map(SequencesKt.filterNot(SequencesKt.filter(SequencesKt.filter(SequencesKt.filter(ArraysKt.asSequence(files == null ? new File[0] : files), FileEntryFilter.INSTANCE), new ActionDispatcher(8)), new LogFileLambda(directoryPath, 0)), new PrefixLambda(prefix, 0)), new LogFileLambda(directoryPath, 1)));
    }
}
