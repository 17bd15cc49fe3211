/*
 * AdHelper's metadata decoder factory: an ICY stream's metadata goes through the decoder it
 * creates for "application/x-icy" (title and URL read, raw bytes kept); a MIME type it has no
 * decoder for is refused.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class AdHelperTest {

    private static FormatInfo format(String sampleMimeType) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = sampleMimeType;
        return builder.build();
    }

    @Test
    public void icyMetadataIsDecodedThroughTheFactoryAndOtherTypesAreRefused() {
        FormatInfo icy = format("application/x-icy");
        assertTrue(AdHelper.KIND_1.isMetadataMime(icy));
        byte[] raw = "StreamTitle='Ärzte - Song';StreamUrl='https://radio.example/now';".getBytes(StandardCharsets.UTF_8);

        MetadataResult result = AdHelper.KIND_1.createDecoder(icy).decode(new MetadataInputBuffer(0), ByteBuffer.wrap(raw));
        IcyMetadataEntry entry = (IcyMetadataEntry) result.entries[0];
        assertEquals("Ärzte - Song", entry.title);
        assertEquals("https://radio.example/now", entry.url);
        assertArrayEquals(raw, entry.rawMetadata);

        FormatInfo audio = format("audio/mpeg");
        assertFalse(AdHelper.KIND_1.isMetadataMime(audio));
        assertThrows(IllegalArgumentException.class, () -> AdHelper.KIND_1.createDecoder(audio));
    }
}
