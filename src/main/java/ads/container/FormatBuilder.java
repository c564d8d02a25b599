/*
 * A mutable builder of track format fields. The no-argument constructor starts with width and
 * height at -1 and the ratio at 1; the other constructor copies every field from a TrackFormat.
 */
package ads.container;

import java.util.List;

public final class FormatBuilder {
    public String sampleMimeType;
    public String codecs;
    public int width = -1;
    public int height = -1;
    public float pixelWidthHeightRatio = 1f;
    public List initializationData;
    public int encoderDelay;
    public int encoderPadding;

    public FormatBuilder() {
    }

    public FormatBuilder(TrackFormat format) {
        this.sampleMimeType = format.sampleMimeType;
        this.codecs = format.codecs;
        this.width = format.width;
        this.height = format.height;
        this.pixelWidthHeightRatio = format.pixelWidthHeightRatio;
        // The initializationData list reference is shared with the source format, not copied.
        this.initializationData = format.initializationData;
        this.encoderDelay = format.encoderDelay;
        this.encoderPadding = format.encoderPadding;
    }

    /**
     * Returns this so that setter calls can be chained.
     */
    public FormatBuilder setSampleMimeType(String mimeType) {
        this.sampleMimeType = mimeType;
        return this;
    }
}
