/*
 * Loads the picker's images from MediaStore a page at a time, newest first, on a background thread,
 * and hands each page to its callback on the main thread. bucketId -1 means every folder.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs all queries, from every loader, on one shared background thread, so pages are fetched one
 * at a time in the order asked. loadPage reads one row more than a page to learn whether another
 * page follows. query turns cursor rows into SelectableItems holding the id, content URI and
 * bucket id.
 */
public final class MediaLoader {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MediaLoader(Context context) {
        // The application context is kept, so a loader that outlives its screen does not hold that
        // screen's context.
        this.context = context.getApplicationContext();
    }

    public void loadPage(long bucketId, int page, int pageSize, FolderPageCallback callback) {
        executor.execute(() -> {
            List<SelectableItem> items = query(bucketId, page, pageSize + 1);
            // With pageSize 60, 61 rows are asked for; if 61 come back, hasMore is true and only
            // the first 60 are handed on.
            boolean hasMore = items.size() > pageSize;
            List<SelectableItem> pageItems = hasMore ? new ArrayList<>(items.subList(0, pageSize)) : items;
            mainHandler.post(() -> callback.onPageLoaded(pageItems, hasMore));
        });
    }

    private List<SelectableItem> query(long bucketId, int page, int limit) {
        List<SelectableItem> items = new ArrayList<>();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID};
        String selection = bucketId == -1L ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] args = bucketId == -1L ? null : new String[]{String.valueOf(bucketId)};
        // limit is pageSize + 1, so limit - 1 is the page size: page 2 with limit 61 skips 60
        // rows. Page 0 or below counts as page 1.
        int skip = Math.max(page - 1, 0) * (limit - 1);
        try (Cursor cursor = context.getContentResolver().query(collection, projection, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A skip past the last row gives an empty page, so hasMore ends up false.
            if (cursor == null || !cursor.moveToPosition(skip)) {
                return items;
            }
            do {
                long id = cursor.getLong(0);
                items.add(new SelectableItem(id, ContentUris.withAppendedId(collection, id), cursor.getLong(1)));
            } while (items.size() < limit && cursor.moveToNext());
        } catch (SecurityException e) {
            // Without the media permission the picker shows an empty folder.
        }
        return items;
    }
}
