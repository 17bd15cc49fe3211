/*
 * Small shared helpers under the name their callers use: toImmutableList copies a list into one
 * that cannot be changed; useMediaStore and createCameraFile place a camera capture.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static <T> List<T> toImmutableList(List<T> list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return Collections.unmodifiableList(new ArrayList<>(list));
        }
    }

    /** Whether captures go through the media store (scoped storage, Android 10 and later). */
    public static boolean useMediaStore() {
        return android.os.Build.VERSION.SDK_INT >= 29;
    }

    /**
     * A new file for a capture: in outputDir when given, else the app's external pictures (or files)
     * directory; named fileName, or a time-stamped IMG_ name with format's extension. type 1 is an image.
     */
    public static java.io.File createCameraFile(android.content.Context context, int type, String fileName, String format, String outputDir) {
        java.io.File dir = outputDir != null && !outputDir.isEmpty() ? new java.io.File(outputDir)
                : context.getExternalFilesDir(type == 1 ? android.os.Environment.DIRECTORY_PICTURES : null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        String extension = format != null && !format.isEmpty() ? format : ".jpg";
        String name = fileName != null && !fileName.isEmpty() ? fileName : FileNames.withPrefix("IMG_") + extension;
        return new java.io.File(dir, name);
    }
}
