/* An immutable set of event flags (Media3's FlagSet), built by FlagsBuilder. */
package unnamed;

import java.util.BitSet;

public final class Flags {
    private final BitSet bits;

    Flags(BitSet bits) {
        this.bits = bits;
    }
}
