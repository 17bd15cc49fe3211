/*
 * Resolves and caches per-app external media directory paths for pictures, movies and music, using
 * the app cache directory when an external one is missing. getDirectory reads the shared static
 * map and, on a miss, calls initDirectories once and reads again. initDirectories fills only keys
 * that are still absent. It skips filling entirely when the context is an Activity, or a
 * ContextWrapper directly wrapping one, that AppPrefsProvider reports as in the foreground, so
 * getDirectory can then return null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

/**
 * Caches app-specific media directories, keyed 1 (pictures), 2 (movies) and 3 (music).
 */
public abstract class StoragePaths {

    /**
     * Shared static map from Integer key 1, 2 or 3 to a path String, with no synchronization.
     * Entries are only added here, never removed, so the first path stored for a key is kept for
     * the life of the process.
     */
    public static final HashMap pathCache = new HashMap<>();

    /**
     * Gets a cached media directory, filling the cache first when it is missing.
     *
     * @param context to get the path
     * @param directoryType 1 for pictures, 2 for movies, 3 for music
     * @return path to the directory, the cache dir if it does not exist, or null if nothing was cached
     */
    public static String getDirectory(Context context, int directoryType) {
        String result = (String) pathCache.get(Integer.valueOf(directoryType));

        // A miss triggers one fill attempt. If the fill was skipped, the second lookup still
        // returns null; for example, key 4 is never filled, so it always yields null.
        if (result == null) {
            initDirectories(context);
            result = (String) pathCache.get(Integer.valueOf(directoryType));
        }

        return result;
    }

    public static void initDirectories(Context context) {
        Integer musicKey = 3;
        Integer moviesKey = 2;
        Integer picturesKey = 1;
        File dir;
        boolean ok = true;

        // ok stays true for non-Activity contexts such as an Application. Only a direct Activity,
        // or a ContextWrapper whose base context is an Activity, is checked, and only one wrapper
        // level deep.
        if (context instanceof Activity) {
            ok = !AppPrefsProvider.isInForeground((Activity) context);
        } else if (context instanceof ContextWrapper) {
            Context ctx = ((ContextWrapper) context).getBaseContext();
            if (ctx instanceof Activity) {
                ok = !AppPrefsProvider.isInForeground((Activity) ctx);
            }
        }

        if (ok) {
            if (pathCache.get(picturesKey) == null) {
                dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                String str = null;
                // getExternalFilesDir can return null when external storage is unavailable. A
                // directory that does not exist is treated the same way, and the cache directory
                // path is stored instead.
                if ((dir != null) && dir.exists()) {
                    str = dir.getPath();
                }
                pathCache.put(picturesKey, (str == null) ? context.getCacheDir().getPath() : str);
            }

            if (pathCache.get(moviesKey) == null) {
                dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                String str = null;
                if ((dir != null) && dir.exists()) {
                    str = dir.getPath();
                }
                pathCache.put(moviesKey, (str == null) ? context.getCacheDir().getPath() : str);
            }

            if (pathCache.get(musicKey) == null) {
                dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                String str = null;
                if ((dir != null) && dir.exists()) {
                    str = dir.getPath();
                }
                pathCache.put(musicKey, (str == null) ? context.getCacheDir().getPath() : str);
            }
        }
    }
}
