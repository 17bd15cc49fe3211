/*
 * Decodes a SCTE-35 splice_info_section (table id 0xFC) into one entry: the splice command's type
 * (0 null, 4 schedule, 5 insert, 6 time signal, 0xFF private), the section's PTS adjustment and the
 * command's bytes. Any other table gives null.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class Scte35Decoder extends BaseMetadataDecoder {

    @Override
    public MetadataResult decode(MetadataInputBuffer inputBuffer, ByteBuffer data) {
        if (data.remaining() < 14 || (data.get() & 0xFF) != 0xFC) {
            return null;
        }
        // section length (2), protocol version (1), then encrypted flag, algorithm and 33-bit PTS adjustment.
        data.position(data.position() + 3);
        long ptsAdjustment = (data.get() & 1L) << 32 | (data.getInt() & 0xFFFFFFFFL);
        // cw_index (1), then tier (12 bits) and the command's length (12 bits).
        data.position(data.position() + 2);
        int length = (data.get() & 0x0F) << 8 | (data.get() & 0xFF);
        int commandType = data.get() & 0xFF;
        if (length == 0xFFF || length > data.remaining()) {
            length = data.remaining();
        }
        byte[] command = new byte[length];
        data.get(command);
        return new MetadataResult(new MetadataEntry[]{new SpliceCommand(commandType, ptsAdjustment, command)});
    }

    /** One splice command: its type, the section's PTS adjustment and the command's bytes. */
    public static final class SpliceCommand implements MetadataEntry {
        public final int commandType;
        public final long ptsAdjustment;
        public final byte[] command;

        public SpliceCommand(int commandType, long ptsAdjustment, byte[] command) {
            this.commandType = commandType;
            this.ptsAdjustment = ptsAdjustment;
            this.command = command;
        }

        @Override
        public String toString() {
            return "SCTE-35 command=" + commandType + ", ptsAdjustment=" + ptsAdjustment;
        }
    }
}
