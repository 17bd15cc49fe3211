/*
 * Holds one boolean flag, incorrect, which is either given directly or parsed from the first bytes
 * of a frame. The decoding constructor reads a leading bit, a two-bit mode and further bits and
 * bytes through a BitReader. DecodeOptions switches abort the parse at fixed points. The type
 * field records which constructor built the object and only changes toString.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

public final class IncorrectFragmentation implements ValidityCheck, FlagHolder {
    public boolean incorrect;
    public static final IncorrectFragmentation FALSE_DEFAULT_INSTANCE = new IncorrectFragmentation(true, 0);
    public static final IncorrectFragmentation FALSE_INSTANCE = new IncorrectFragmentation(false, 0);
    public final int type;

    public IncorrectFragmentation(DecodeOptions decodeOptions, Obu frameData) throws DecodeException {
        this.type = 2;
        int obuType = frameData.type;
        ByteBuffer payload = frameData.buffer;

        // Only frames of type 6 or 3 are accepted; any other type is an IllegalArgumentException.
        Preconditions.checkArgument(obuType == 6 || obuType == 3);

        // Copies at most the first four bytes. The read-only duplicate has its own position, so
        // the caller's buffer position is left unchanged.
        int length = Math.min(4, payload.remaining());
        byte[] data = new byte[length];
        payload.asReadOnlyBuffer().get(data);

        BitReader reader = new BitReader(length, data);

        // rejectFrame, rejectSkip, requireMarker, requireExtension and rejectTail are tested at
        // fixed points during the parse; each failing test throws DecodeException, so no object is
        // built.
        if (decodeOptions.rejectFrame) {
            throw new DecodeException();
        }
        // A leading 1 bit ends the parse with the flag cleared. A 0 bit is followed by a two-bit
        // mode and another bit, and a 0 in that bit sets the flag.
        if (reader.readBit()) {
            this.incorrect = false;
        } else {
            int bits = reader.readBits(2);
            boolean bit = reader.readBit();
            if (decodeOptions.rejectSkip) {
                throw new DecodeException();
            }
            if (!bit) {
                this.incorrect = true;
            } else {
                // Modes 3 and 0 imply the flag without reading it
                boolean boolean1 = bits != 3 && bits != 0 ? reader.readBit() : true;
                reader.advance();
                if (!decodeOptions.requireMarker) {
                    throw new DecodeException();
                }
                if (reader.readBit()) {
                    if (!decodeOptions.requireExtension) {
                        throw new DecodeException();
                    }
                    reader.advance();
                }
                if (decodeOptions.rejectTail) {
                    throw new DecodeException();
                }

                if (bits != 3) {
                    reader.advance();
                }

                reader.skipBits(decodeOptions.skipBits);

                // Only mode 1 with the optional flag clear skips three more bits, since mode 3
                // always has that flag true.
                if (bits != 2 && bits != 0 && !boolean1) {
                    reader.skipBits(3);
                }

                // Modes 1 and 2 read a final byte and set the flag when it is nonzero, so mode 2
                // followed by byte 0 gives false. Modes 0 and 3 use 255 and always set it.
                this.incorrect = (bits != 3 && bits != 0 ? reader.readBits(8) : 255) != 0;
            }
        }
    }

    public void setIncorrect(boolean incorrect) {
        if (this.incorrect != incorrect) {
            this.incorrect = incorrect;
        }
    }

    @Override
    public boolean isIncorrect() {
        return this.incorrect;
    }

    @Override
    public boolean isIncorrectFor(DecodeContext decodeContext) {
        return this.incorrect;
    }

    @Override // java.lang.Object
    public String toString() {
        // Only type-0 objects, such as the two shared constants, get the custom text, which prints
        // the inverse of the flag: FALSE_INSTANCE prints expected=true.
        switch (this.type) {
            case 0:
                return "IncorrectFragmentation{expected=" + (!this.incorrect) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Builds a type-4 holder whose flag starts false. It constructs an AppContextSupplier from the
     * application context with 25, then registers the given looper and the main looper with null.
     */
    public IncorrectFragmentation(Context context, Looper looper, LooperRegistry looperRegistry) {
        this.type = 4;
        new AppContextSupplier(context.getApplicationContext(), 25);
        looperRegistry.register(looper, null);
        looperRegistry.register(Looper.getMainLooper(), null);
    }

    public IncorrectFragmentation(boolean incorrect, int type) {
        this.type = type;
        this.incorrect = incorrect;
    }
}
