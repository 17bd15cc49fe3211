/*
 * Loads an ImageLoadRequest into an ImageView: resource ids are set at once; Uris, files and
 * http(s) URLs are decoded on a background thread and shown on the main thread, unless the view
 * has been given a newer request meanwhile. A target (an Action) takes the loaded image as a
 * drawable instead of the view. A failed load runs the request's listener (a Runnable) when it has
 * one, else shows the request's error drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Map<ImageView, ImageLoadRequest> CURRENT = new WeakHashMap<>();

    private ImageLoadHelper() {
    }

    public static void load(ImageView view, ImageLoadRequest request, Object target, Object options) {
        synchronized (CURRENT) {
            CURRENT.put(view, request);
        }
        if (request.data instanceof Integer) {
            view.setImageResource((Integer) request.data);
            return;
        }
        view.setImageResource(request.placeholder);
        android.content.Context appContext = view.getContext().getApplicationContext();
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(appContext, request.data);
            } catch (Exception ignored) {
                // shown as the error drawable below
            }
            Bitmap result = bitmap;
            MAIN.post(() -> {
                synchronized (CURRENT) {
                    if (CURRENT.get(view) != request) {
                        return;
                    }
                }
                if (result != null && target instanceof Action) {
                    ((Action) target).invoke(new BitmapDrawable(view.getResources(), result));
                } else if (result != null) {
                    view.setImageBitmap(result);
                } else if (request.listener instanceof Runnable) {
                    ((Runnable) request.listener).run();
                } else {
                    view.setImageResource(request.error);
                }
            });
        });
    }

    private static Bitmap decode(android.content.Context context, Object data) throws Exception {
        if (data instanceof File) {
            return BitmapFactory.decodeFile(((File) data).getAbsolutePath());
        }
        if (data instanceof Uri) {
            try (InputStream in = context.getContentResolver().openInputStream((Uri) data)) {
                return BitmapFactory.decodeStream(in);
            }
        }
        if (data instanceof String) {
            HttpURLConnection connection = (HttpURLConnection) new URL((String) data).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }
        return null;
    }
}
