/*
 * An immutable media format: every property of the FormatBuilder it was built from. Two formats
 * are equal when their ids, MIME types, codecs, sizes, rates and channel counts match.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

/**
 * Instances are built only from a FormatBuilder; equality and hashing use a chosen subset of the
 * fields, not all of them.
 */
public final class FormatInfo {
    /**
     * Assigned by reference in the constructor, so this array is the builder's own array, not a
     * copy made here.
     */
    public final byte[] projectionData;
    public final ColorInfo colorInfo;
    public final int encoderDelay;
    public final int encoderPadding;
    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final String codecs;
    public final MetadataResult metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final String extraInfo;
    /**
     * Raw list taken from the builder as is; this class adds no element type or copy.
     */
    public final List initializationData;
    public final DrmInitData drmInitData;
    public final boolean hasPrerollSamples;
    public final int rotationDegrees;
    public final ImmutableList labels;
    public final int averageBitrate;
    public final int peakBitrate;
    public final int maxInputSize;
    public final int maxNumReorderSamples;
    /**
     * A time offset in microseconds, as the Us suffix says, kept as long.
     */
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final int decodedWidth;
    public final int decodedHeight;
    public final float frameRate;
    public final float pixelWidthHeightRatio;
    public final int stereoMode;
    public final int maxSubLayers;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int accessibilityChannel;
    public final int cueReplacementBehavior;
    public final int tileCountHorizontal;
    public final int tileCountVertical;
    public final int cryptoType;
    public final int auxiliaryTrackType;

    /**
     * Each field is taken one to one from the builder of the same name; a field added to the
     * builder needs a matching field and assignment here, or it is silently dropped.
     */
    public FormatInfo(FormatBuilder builder) {
        this.projectionData = builder.projectionData;
        this.colorInfo = builder.colorInfo;
        this.encoderDelay = builder.encoderDelay;
        this.encoderPadding = builder.encoderPadding;
        this.id = builder.id;
        this.label = builder.label;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = builder.roleFlags;
        this.codecs = builder.codecs;
        this.metadata = builder.metadata;
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.extraInfo = builder.extraInfo;
        this.initializationData = builder.initializationData;
        this.drmInitData = builder.drmInitData;
        this.hasPrerollSamples = builder.hasPrerollSamples;
        this.rotationDegrees = builder.rotationDegrees;
        this.labels = builder.labels;
        this.averageBitrate = builder.averageBitrate;
        this.peakBitrate = builder.peakBitrate;
        this.maxInputSize = builder.maxInputSize;
        this.maxNumReorderSamples = builder.maxNumReorderSamples;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.width = builder.width;
        this.height = builder.height;
        this.decodedWidth = builder.decodedWidth;
        this.decodedHeight = builder.decodedHeight;
        this.frameRate = builder.frameRate;
        this.pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        this.stereoMode = builder.stereoMode;
        this.maxSubLayers = builder.maxSubLayers;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.pcmEncoding = builder.pcmEncoding;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.cueReplacementBehavior = builder.cueReplacementBehavior;
        this.tileCountHorizontal = builder.tileCountHorizontal;
        this.tileCountVertical = builder.tileCountVertical;
        this.cryptoType = builder.cryptoType;
        this.auxiliaryTrackType = builder.auxiliaryTrackType;
    }

    /**
     * Fields outside the compared set, such as frameRate, rotationDegrees, roleFlags, labels or
     * drmInitData, are ignored, so two formats that differ only there are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof FormatInfo)) {
            return false;
        }
        FormatInfo other = (FormatInfo) obj;
        // Objects.equals treats two nulls as equal, so two formats with no id and no codecs can
        // still match; width, rates, channel count and bitrates compare by value.
        return Objects.equals(id, other.id) && Objects.equals(sampleMimeType, other.sampleMimeType)
                && Objects.equals(containerMimeType, other.containerMimeType) && Objects.equals(codecs, other.codecs)
                && width == other.width && height == other.height && sampleRate == other.sampleRate
                && channelCount == other.channelCount && averageBitrate == other.averageBitrate
                && peakBitrate == other.peakBitrate && Objects.equals(language, other.language);
    }

    @Override
    public int hashCode() {
        // Every field hashed here is also compared in equals, so equal formats always hash alike;
        // bitrates and language are left out of the hash, which can only make collisions more
        // likely, for example two formats differing only in averageBitrate share a hash but are
        // not equal.
        return Objects.hash(id, sampleMimeType, containerMimeType, codecs, width, height, sampleRate, channelCount);
    }
}
