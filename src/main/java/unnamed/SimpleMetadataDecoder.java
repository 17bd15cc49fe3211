/*
 * The metadata decoders that read one short structure: kind 1 an event message (emsg: scheme id
 * URI and value as NUL-terminated strings, duration in ms and id as 8-byte numbers, then the
 * message's bytes), kind 0 a DVB application information table (table id 0x74: each application's
 * control code and its URL, the HTTP transport's base URL joined to its location). Other data
 * gives null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class SimpleMetadataDecoder extends BaseMetadataDecoder {
    public final int kind;

    public SimpleMetadataDecoder(int kind) {
        this.kind = kind;
    }

    @Override
    public MetadataResult decode(MetadataInputBuffer inputBuffer, ByteBuffer data) {
        if (kind == 1) {
            String schemeIdUri = nulTerminated(data);
            String value = nulTerminated(data);
            long durationMs = data.getLong();
            long id = data.getLong();
            byte[] message = new byte[data.remaining()];
            data.get(message);
            return new MetadataResult(new MetadataEntry[]{new EventMessage(schemeIdUri, value, durationMs, id, message)});
        }
        if (data.remaining() < 10 || (data.get() & 0xFF) != 0x74) {
            return null;
        }
        // section length (2), application type (2), version (1), section numbers (2), then common descriptors.
        data.position(data.position() + 7);
        int commonLength = length12(data);
        data.position(data.position() + commonLength);
        int loopEnd = length12(data) + data.position();
        List<MetadataEntry> apps = new ArrayList<>();
        while (data.position() + 9 <= loopEnd) {
            data.position(data.position() + 6);
            int controlCode = data.get() & 0xFF;
            int descriptorsEnd = length12(data) + data.position();
            String urlBase = null;
            String urlExtension = null;
            while (data.position() + 2 <= descriptorsEnd) {
                int tag = data.get() & 0xFF;
                int next = (data.get() & 0xFF) + data.position();
                if (tag == 0x02 && data.getShort() == 3) {
                    data.get();
                    urlBase = string(data, data.get() & 0xFF);
                } else if (tag == 0x15) {
                    urlExtension = string(data, next - data.position());
                }
                data.position(next);
            }
            data.position(descriptorsEnd);
            if (urlBase != null && urlExtension != null) {
                apps.add(new AppInfo(controlCode, urlBase + urlExtension));
            }
        }
        return new MetadataResult(apps.toArray(new MetadataEntry[0]));
    }

    private static int length12(ByteBuffer data) {
        return data.getShort() & 0x0FFF;
    }

    private static String string(ByteBuffer data, int length) {
        byte[] bytes = new byte[length];
        data.get(bytes);
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    private static String nulTerminated(ByteBuffer data) {
        ByteBuffer text = data.duplicate();
        int length = 0;
        while (data.get() != 0) {
            length++;
        }
        byte[] bytes = new byte[length];
        text.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** An event message (emsg). */
    public static final class EventMessage implements MetadataEntry {
        public final String schemeIdUri;
        public final String value;
        public final long durationMs;
        public final long id;
        public final byte[] messageData;

        public EventMessage(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
            this.schemeIdUri = schemeIdUri;
            this.value = value;
            this.durationMs = durationMs;
            this.id = id;
            this.messageData = messageData;
        }

        @Override
        public String toString() {
            return "EMSG: scheme=" + schemeIdUri + ", id=" + id + ", durationMs=" + durationMs + ", value=" + value;
        }
    }

    /** One application of an application information table: its control code and its URL. */
    public static final class AppInfo implements MetadataEntry {
        public final int controlCode;
        public final String url;

        public AppInfo(int controlCode, String url) {
            this.controlCode = controlCode;
            this.url = url;
        }

        @Override
        public String toString() {
            return "Ait(controlCode=" + controlCode + ",url=" + url + ")";
        }
    }
}
