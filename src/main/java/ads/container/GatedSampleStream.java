/*
 * Wraps a sample stream so that reads stop at the clipped period's end position and nothing is
 * returned while the period has a pending discontinuity. readData also rewrites the encoder delay
 * and padding of each format it reads to fit the clipping. Once the end is hit, endReached
 * latches, and reads then return an end-flagged buffer without asking the inner stream.
 */
package ads.container;

/**
 * A sample source that reports no more samples once the end position of the clipped period
 * has been reached.
 */
public final class GatedSampleStream implements SampleSource {
    /**
     * Set once the end position is reached, after which every read short-circuits while it stays
     * true.
     */
    public boolean endReached;

    public final ClippedPeriod sampleQueue;
    public final SampleSource sampleStream;

    public GatedSampleStream(ClippedPeriod sampleQueue, SampleSource sampleStream) {
        this.sampleQueue = sampleQueue;
        this.sampleStream = sampleStream;
    }

    @Override
    public final void maybeThrowError() {
        this.sampleStream.maybeThrowError();
    }

    @Override
    public final boolean isReady() {
        // A pending discontinuity blocks the stream, and skipData and readData return -3 in the
        // same case.
        if (this.sampleQueue.hasPendingDiscontinuity()) {
            return false;
        }
        return this.sampleStream.isReady();
    }

    @Override
    public final int skipData(long position) {
        if (this.sampleQueue.hasPendingDiscontinuity()) {
            return -3;
        }
        return this.sampleStream.skipData(position);
    }

    @Override
    public final int readData(FormatContainer formatContainer, SampleBuffer buffer, int readFlags) {
        if (this.sampleQueue.hasPendingDiscontinuity()) {
            return -3;
        }
        if (this.endReached) {
            buffer.flags = 4;
            return -4;
        }
        // The buffered position is read before the inner read, so the end check below sees the
        // state from before this read.
        long bufferedPosition = this.sampleQueue.getBufferedPosition();
        int result = this.sampleStream.readData(formatContainer, buffer, readFlags);
        if (result == -5) {
            TrackFormat format = (TrackFormat) formatContainer.format;
            int encoderDelay = format.encoderDelay;
            int encoderPadding = 0;
            // A format with neither delay nor padding is returned untouched.
            if (encoderDelay == 0 && format.encoderPadding == 0) {
                return -5;
            }
            // Delay is only kept when the period is not clipped at its start.
            if (this.sampleQueue.startPosition != 0) {
                encoderDelay = 0;
            }
            // Padding is only kept when the period is not clipped at its end.
            if (this.sampleQueue.endPosition == Long.MIN_VALUE) {
                encoderPadding = format.encoderPadding;
            }
            FormatBuilder builder = new FormatBuilder(format);
            builder.encoderDelay = encoderDelay;
            builder.encoderPadding = encoderPadding;
            formatContainer.format = new TrackFormat(builder);
            return -5;
        }
        long endPosition = this.sampleQueue.endPosition;
        if (endPosition == Long.MIN_VALUE) {
            return result;
        }
        // The end counts as reached when a sample's time is at or past endPosition, or when the
        // inner read returns -3 while the buffered position was Long.MIN_VALUE and the buffer is
        // not awaiting input. Example: with endPosition 5000, a sample at timeUs 5000 clears the
        // buffer, sets flags to 4 and returns -4.
        if ((result == -4 && buffer.timeUs >= endPosition) || (result == -3 && bufferedPosition == Long.MIN_VALUE && !buffer.awaitingInput)) {
            buffer.clear();
            buffer.flags = 4;
            this.endReached = true;
            return -4;
        }
        return result;
    }
}
