/* Request body that streams a file, typed from its name (application/octet-stream when unknown). */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class FileRequestBody extends RequestBody {
    public final File file;

    public FileRequestBody(File file) {
        this.file = file;
    }

    @Override
    public MediaType contentType() {
        // The type is guessed from the name's extension alone, for example "shot.png" gives
        // image/png; an unknown extension gives null, which falls back to the generic binary type.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    @Override
    public long contentLength() {
        // Read when asked, so it reflects the file at that moment; it must still match what
        // writeTo sends.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The file is opened anew on each call, so the body can be written again, and the source
        // is closed even when the write fails.
        try (Source source = Okio.source(file)) {
            sink.writeAll(source);
        }
    }
}
