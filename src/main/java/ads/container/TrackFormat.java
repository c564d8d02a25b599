/*
 * Immutable copy of eight FormatBuilder fields taken at construction, so later reassignments of
 * the builder's fields leave it unchanged.
 */
package ads.container;

import java.util.List;

/** The format of a track. */
public final class TrackFormat {
    public final String sampleMimeType;
    public final String codecs;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;
    public final List initializationData;
    public final int encoderDelay;
    public final int encoderPadding;

    public TrackFormat(FormatBuilder builder) {
        this.sampleMimeType = builder.sampleMimeType;
        this.codecs = builder.codecs;
        this.width = builder.width;
        this.height = builder.height;
        this.pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        // Only the list reference is taken, so changes made to that same list object after
        // construction still show through this field.
        this.initializationData = builder.initializationData;
        this.encoderDelay = builder.encoderDelay;
        this.encoderPadding = builder.encoderPadding;
    }
}
