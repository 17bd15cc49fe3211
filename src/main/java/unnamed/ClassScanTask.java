/*
 * Scans one APK or dex archive for route classes. Kind 1 adds to classNames every class whose name
 * starts with com.melancholy.router.routes, then counts the latch down, also when the file cannot be
 * read.
 */
package unnamed;

import android.util.Log;

import java.util.Enumeration;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import dalvik.system.DexFile;

public final class ClassScanTask implements Runnable {
    static final String ROUTES_PACKAGE = "com.melancholy.router.routes";
    public final String path;
    public final Set classNames;
    public final CountDownLatch latch;
    public final int kind;

    public ClassScanTask(String path, Set classNames, CountDownLatch latch, int kind) {
        this.path = path;
        this.classNames = classNames;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void run() {
        DexFile dexFile = null;
        try {
            // Extracted secondary archives are zips that must be opened through loadDex.
            dexFile = path.endsWith(".zip") ? DexFile.loadDex(path, path + ".tmp", 0) : new DexFile(path);
            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                String className = entries.nextElement();
                if (className.startsWith(ROUTES_PACKAGE)) {
                    synchronized (classNames) {
                        classNames.add(className);
                    }
                }
            }
        } catch (Throwable e) {
            Log.e("Router::", "Scan map file in dex files made error.", e);
        } finally {
            if (dexFile != null) {
                try {
                    dexFile.close();
                } catch (Throwable ignored) {
                }
            }
            latch.countDown();
        }
    }
}
