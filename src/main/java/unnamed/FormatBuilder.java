/*
 * Mutable set of format properties that build hands whole to the FormatInfo constructor. The
 * no-argument constructor sets most numeric fields to -1, subsampleOffsetUs to Long.MAX_VALUE,
 * pixelWidthHeightRatio and cueReplacementBehavior to 1, cryptoType and auxiliaryTrackType to 0,
 * and labels to the empty list, leaving other references null.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** A builder for {@link FormatInfo} instances. */
public final class FormatBuilder {

    public byte[] projectionData;
    public ColorInfo colorInfo;
    public int encoderDelay;
    public int encoderPadding;
    public String id;
    public String label;
    public String language;
    public int selectionFlags;
    public int roleFlags;
    public String codecs;
    public MetadataResult metadata;
    public String containerMimeType;
    public String sampleMimeType;
    public String extraInfo;
    public List initializationData;
    public DrmInitData drmInitData;
    public boolean hasPrerollSamples;
    public int rotationDegrees;
    public ImmutableList labels;
    public int averageBitrate;
    public int peakBitrate;
    public int maxInputSize;
    public int maxNumReorderSamples;
    public long subsampleOffsetUs;
    public int width;
    public int height;
    public int decodedWidth;
    public int decodedHeight;
    public float frameRate;
    public float pixelWidthHeightRatio;
    public int stereoMode;
    public int maxSubLayers;
    public int channelCount;
    public int sampleRate;
    public int pcmEncoding;
    public int accessibilityChannel;
    public int cueReplacementBehavior;
    public int tileCountHorizontal;
    public int tileCountVertical;
    public int cryptoType;
    public int auxiliaryTrackType;

    public FormatBuilder() {
        labels = ImmutableList.of();
        averageBitrate = -1;
        peakBitrate = -1;
        maxInputSize = -1;
        maxNumReorderSamples = -1;
        subsampleOffsetUs = Long.MAX_VALUE;
        width = -1;
        height = -1;
        decodedWidth = -1;
        decodedHeight = -1;
        frameRate = -1.0F;
        pixelWidthHeightRatio = 1.0F;
        stereoMode = -1;
        maxSubLayers = -1;
        channelCount = -1;
        sampleRate = -1;
        pcmEncoding = -1;
        accessibilityChannel = -1;
        cueReplacementBehavior = 1;
        tileCountHorizontal = -1;
        tileCountVertical = -1;
        cryptoType = 0;
        auxiliaryTrackType = 0;
    }

    /**
     * Each call creates a new FormatInfo from the builder's current fields, so the builder can be
     * changed and built again.
     */
    public final FormatInfo build() { return new FormatInfo(this); }

    /**
     * Leaves every field at its Java default, unlike the no-argument constructor. For example,
     * width is 0 rather than -1, pixelWidthHeightRatio is 0, and labels is null.
     */
    public FormatBuilder(int ignored) {}
}
