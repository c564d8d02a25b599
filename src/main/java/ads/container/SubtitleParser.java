/*
 * Declares one call that parses length bytes of data, starting at offset, into the given output.
 */
package ads.container;

public interface SubtitleParser {
    void parseSubtitles(byte[] data, int offset, int length, v6.CueOutput output);
}
