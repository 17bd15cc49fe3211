/*
 * The sequence-header switches that decide how far an AV1 frame header can be parsed: a still
 * picture or decoder-model header stops it (rejectFrame, rejectSkip), frame ids and screen content
 * tools must be as expected (requireMarker, requireExtension, rejectTail), and skipBits is the
 * order-hint width.
 */
package unnamed;

public final class DecodeOptions {
    public final boolean rejectFrame;
    public final boolean rejectSkip;
    public final boolean requireMarker;
    public final boolean requireExtension;
    public final boolean rejectTail;
    public final int skipBits;

    public DecodeOptions(boolean rejectFrame, boolean rejectSkip, boolean requireMarker, boolean requireExtension,
            boolean rejectTail, int skipBits) {
        this.rejectFrame = rejectFrame;
        this.rejectSkip = rejectSkip;
        this.requireMarker = requireMarker;
        this.requireExtension = requireExtension;
        this.rejectTail = rejectTail;
        this.skipBits = skipBits;
    }
}
