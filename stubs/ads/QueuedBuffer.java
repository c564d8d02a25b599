// Stand-in for ExoPlayer's queued input-buffer parameters as the code names them (ads.*).
package ads;

import android.media.MediaCodec;

public final class QueuedBuffer {
    public int index;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
