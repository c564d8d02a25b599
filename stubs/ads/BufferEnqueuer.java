// Stand-in for ExoPlayer's asynchronous MediaCodec buffer enqueuer as the code names it (ads.*): the
// codec, its first pending error, the drain condition and the shared parameter pool.
package ads;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferEnqueuer {
    public static final Object CODEC_LOCK = new Object();
    public static final ArrayDeque<QueuedBuffer> PARAMS_POOL = new ArrayDeque<>();

    public final MediaCodec codec;
    public final AtomicReference<RuntimeException> pendingError = new AtomicReference<>();
    public final ConditionVariable blockCondition = new ConditionVariable();

    public BufferEnqueuer(MediaCodec codec) {
        this.codec = codec;
    }
}
