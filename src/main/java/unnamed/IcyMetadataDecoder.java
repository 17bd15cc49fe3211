/*
 * Decodes a raw metadata buffer into one entry holding a stream title, a stream URL and the
 * original bytes. It tries to decode the text as UTF-8, then as ISO-8859-1, and then scans it for
 * key='value'; pairs. Both decoders are fields reused across calls and reset after each use.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataDecoder extends BaseMetadataDecoder {
    /**
     * Flag 32 is DOTALL, so values may span line breaks. The lazy groups end each key at the first
     * =' and each value at the next ';.
     */
    public static final Pattern STREAM_TITLE_PATTERN = Pattern.compile("(.+?)='(.*?)';", 32);
    public final CharsetDecoder latin1Decoder;
    public final CharsetDecoder utf8Decoder;

    public IcyMetadataDecoder() {
        this.utf8Decoder = StandardCharsets.UTF_8.newDecoder();
        this.latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();
    }

    @Override
    public final MetadataResult decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        // Decode as UTF-8 first and fall back to ISO-8859-1; null when neither works.
        String text;
        try {
            text = this.utf8Decoder.decode(byteBuffer).toString();
        } catch (CharacterCodingException e) {
            text = null;
        } finally {
            // Resetting the decoder and rewinding the buffer let the next attempt and the byte
            // copy both start from position 0.
            this.utf8Decoder.reset();
            ((Buffer) byteBuffer).rewind();
        }
        if (text == null) {
            try {
                text = this.latin1Decoder.decode(byteBuffer).toString();
            } catch (CharacterCodingException e) {
                text = null;
            } finally {
                this.latin1Decoder.reset();
                ((Buffer) byteBuffer).rewind();
            }
        }
        // Copies the buffer up to its limit, so the raw bytes are kept whether or not text
        // decoding worked.
        byte[] bytes = new byte[byteBuffer.limit()];
        byteBuffer.get(bytes);
        if (text == null) {
            // When neither charset decodes the buffer, title and URL stay null and only the bytes
            // are returned.
            MetadataEntry[] entries = {new IcyMetadataEntry(null, null, bytes)};
            return new MetadataResult(entries);
        }
        Matcher matcher = STREAM_TITLE_PATTERN.matcher(text);
        String title = null;
        int i = 0;
        String url = null;
        // Each search starts where the previous match ended, and a key seen twice keeps its last
        // value.
        while (matcher.find(i)) {
            String name = matcher.group(1);
            String value = matcher.group(2);
            if (name != null) {
                // Keys compare case-insensitively, so StreamTitle and STREAMTITLE both match; all
                // other keys are ignored.
                String key = FileUtils.toLowerInvariant(name);
                key.getClass();
                if (key.equals("streamtitle")) {
                    title = value;
                } else if (key.equals("streamurl")) {
                    url = value;
                }
            }
            i = matcher.end();
        }
        MetadataEntry[] entries = {new IcyMetadataEntry(title, url, bytes)};
        return new MetadataResult(entries);
    }
}
