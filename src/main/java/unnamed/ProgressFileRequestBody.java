/*
 * Request body that streams a file in 64 KiB chunks and reports the bytes written so far to
 * onProgress after each chunk.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ProgressFileRequestBody extends RequestBody {
    private final File file;
    private final MediaType mediaType;
    private final Function1<? super Long, Unit> onProgress;

    public ProgressFileRequestBody(File file, MediaType mediaType, Function1<? super Long, Unit> onProgress) {
        this.file = file;
        this.mediaType = mediaType;
        this.onProgress = onProgress;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        // The length is read from the file on each call, and File.length gives 0 for a missing
        // file.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Progress is cumulative. For example, a 150,000-byte file read in full buffers reports
        // 65536, 131072 and then 150000.
        byte[] buffer = new byte[65536];
        long written = 0L;
        // Try-with-resources closes the file even when sink.write or onProgress throws; the sink
        // itself is left open for the caller.
        try (InputStream in = new FileInputStream(file)) {
            int read;
            // With a non-empty buffer, read returns at least one byte or -1 at end of file, so the
            // test > 0 ends the loop only at end of file.
            while ((read = in.read(buffer)) > 0) {
                sink.write(buffer, 0, read);
                written += read;
                onProgress.invoke(written);
            }
        }
    }
}
