/*
 * Source that a reader polls with isReady, reads from with readData and skips with skipData.
 */
package ads.container;

public interface SampleSource {
    void maybeThrowError();

    boolean isReady();

    int skipData(long position);

    int readData(FormatContainer formatContainer, SampleBuffer buffer, int readFlags);
}
