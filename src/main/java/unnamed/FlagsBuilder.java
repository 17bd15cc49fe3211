/* Gathers event flags into a Flags set; expectedFlags only sizes the first storage. */
package unnamed;

import java.util.BitSet;

public final class FlagsBuilder {
    private final BitSet bits;

    public FlagsBuilder(int expectedFlags) {
        this.bits = new BitSet(expectedFlags);
    }

    public Flags build() {
        return new Flags((BitSet) bits.clone());
    }
}
