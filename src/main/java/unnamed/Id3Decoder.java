/*
 * Decodes an ID3v2 tag (versions 2.2 to 2.4) into one entry per frame: a text frame (id "T...")
 * carries its text, every frame its raw body. The predicate, when given, picks the frame ids kept.
 * Data that is not an ID3v2 tag gives null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class Id3Decoder extends BaseMetadataDecoder {
    private final Predicate<String> framePredicate;

    public Id3Decoder(Predicate<String> framePredicate) {
        this.framePredicate = framePredicate;
    }

    @Override
    public MetadataResult decode(MetadataInputBuffer inputBuffer, ByteBuffer data) {
        if (data.remaining() < 10 || data.get() != 'I' || data.get() != 'D' || data.get() != '3') {
            return null;
        }
        int version = data.get();
        data.get();
        int flags = data.get();
        int size = syncSafe(data);
        int end = Math.min(data.limit(), data.position() + size);
        if ((flags & 0x40) != 0 && version >= 3) {
            int extendedSize = version == 4 ? syncSafe(data) - 4 : data.getInt();
            data.position(data.position() + extendedSize);
        }
        int headerSize = version == 2 ? 6 : 10;
        List<MetadataEntry> frames = new ArrayList<>();
        while (end - data.position() >= headerSize) {
            byte[] idBytes = new byte[version == 2 ? 3 : 4];
            data.get(idBytes);
            if (idBytes[0] == 0) {
                break;
            }
            size = version == 2 ? (data.getShort() & 0xFFFF) << 8 | (data.get() & 0xFF) : version == 4 ? syncSafe(data) : data.getInt();
            if (version != 2) {
                data.getShort();
            }
            if (size <= 0 || size > end - data.position()) {
                break;
            }
            byte[] body = new byte[size];
            data.get(body);
            String id = new String(idBytes, StandardCharsets.ISO_8859_1);
            if (framePredicate == null || framePredicate.test(id)) {
                frames.add(new Frame(id, id.charAt(0) == 'T' ? text(body) : null, body));
            }
        }
        return new MetadataResult(frames.toArray(new MetadataEntry[0]));
    }

    /** A 28-bit size written 7 bits per byte. */
    private static int syncSafe(ByteBuffer data) {
        int size = 0;
        for (int i = 0; i < 4; i++) {
            size = size << 7 | (data.get() & 0x7F);
        }
        return size;
    }

    /** A text frame's text: its first byte names the encoding; trailing NULs are dropped. */
    private static String text(byte[] body) {
        Charset[] charsets = {StandardCharsets.ISO_8859_1, StandardCharsets.UTF_16, StandardCharsets.UTF_16BE, StandardCharsets.UTF_8};
        Charset charset = body[0] >= 0 && body[0] < 4 ? charsets[body[0]] : StandardCharsets.ISO_8859_1;
        String text = new String(body, 1, body.length - 1, charset);
        int len = text.length();
        while (len > 0 && text.charAt(len - 1) == 0) {
            len--;
        }
        return text.substring(0, len);
    }

    /** One ID3 frame: its id, its text (text frames only) and its raw body. */
    public static final class Frame implements MetadataEntry {
        public final String id;
        public final String text;
        public final byte[] data;

        public Frame(String id, String text, byte[] data) {
            this.id = id;
            this.text = text;
            this.data = data;
        }

        @Override
        public String toString() {
            return id + (text != null ? ": value=" + text : ": length=" + data.length);
        }
    }
}
