/*
 * Immutable offload capabilities built by OffloadSupport: whether offloaded playback of a format is
 * supported at all, and whether gapless and spatial playback are supported with it.
 */
package unnamed;

public final class mi {
    public final boolean primarySupported;
    public final boolean secondaryGapless;
    public final boolean secondarySpatial;

    public mi(OffloadSupport builder) {
        this.primarySupported = builder.primarySupported;
        this.secondaryGapless = builder.secondaryGapless;
        this.secondarySpatial = builder.secondarySpatial;
    }
}
