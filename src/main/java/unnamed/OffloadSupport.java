/*
 * Builds an mi from three flags, but logs a message and returns null when a secondary flag is set
 * while primarySupported is false.
 */
package unnamed;

public final class OffloadSupport {
    public boolean primarySupported;
    public boolean secondaryGapless;
    public boolean secondarySpatial;

    public final mi build() {
        if (this.primarySupported || !(this.secondaryGapless || this.secondarySpatial)) {
            return new mi(this);
        }
        es.p("Secondary offload attribute fields are true but primary isFormatSupported is false");
        return null;
    }
}
