/*
 * Holds one VideoListener reference in a public field and nothing else.
 */
package ads.container;

public class VideoViewHost {
    public VideoListener listener;
}
