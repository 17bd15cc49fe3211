/*
 * Background work that needs only a Context, run on its own thread. kind 0 clears the app's
 * cache directories (internal and external), keeping the directories themselves.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            clearChildren(context.getCacheDir());
            clearChildren(context.getExternalCacheDir());
        }
    }

    private static void clearChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearChildren(child);
            }
            child.delete();
        }
    }
}
