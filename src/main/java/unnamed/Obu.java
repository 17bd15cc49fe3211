/*
 * One AV1 open bitstream unit: its type and its payload.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class Obu {
    public final int type;
    public final ByteBuffer buffer;

    public Obu(int type, ByteBuffer buffer) {
        this.type = type;
        this.buffer = buffer;
    }
}
