// Stand-in for androidx.media's MediaSessionCompat implementation base under the shrunk name the code
// uses.
package android.support.v4.media.session;

public interface p {
}
