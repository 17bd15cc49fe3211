/*
 * Files of the client-log upload: the record files (the crash records app_crash_<day>.log in
 * files/app_logs, whose change makes an automatic "crash" upload due) and the recorded map, file name -> "size|lastModified" of each file the last confirmed upload carried
 * (kept in headerFile, written by saveHeaders).
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FileUtils {
    private FileUtils() {
    }

    /** The crash record files in files/app_logs; empty when the folder is missing. */
    public static List<File> listRecordFiles(Context context) {
        File[] files = new File(context.getApplicationContext().getFilesDir(), "app_logs")
                .listFiles(file -> file.isFile() && file.getName().startsWith("app_crash_"));
        return files == null ? Collections.emptyList() : new ArrayList<>(Arrays.asList(files));
    }

    /** The recorded map of the running application; empty when nothing was saved. */
    public static Map<String, String> loadRecordedMap() {
        return ClientLogUploadsKt.loadHeaders(ClientLogUploadsKt.headerFile(CoroutineRunner.getApplication()));
    }

    public static void saveRecordedMap(Map<?, ?> map) {
        ClientLogUploadsKt.saveHeaders(map, ClientLogUploadsKt.headerFile(CoroutineRunner.getApplication()));
    }

    /* Lower-cases text the same way on every device, whatever the default locale. */
    public static String toLowerInvariant(String text) {
        return text == null ? null : text.toLowerCase(java.util.Locale.US);
    }
}
