/*
 * Collects one network signal. execute passes the held NetworkCapabilities, the interval and the
 * window to the target method by reflection, parses the returned string and writes up to three
 * values into the signal builder under its lock.
 */
package ads.container;

import android.net.NetworkCapabilities;

import java.lang.reflect.InvocationTargetException;

public final class NetworkSignalTask extends SignalTask {
    public final long intervalMs;
    public final long windowMs;
    public final TypedHolder network;

    public NetworkSignalTask(SignalContext context, SignalRecord record, int index, TypedHolder network,
                             long intervalMs, long windowMs) {
        super(context, "", "", record, index, 11);
        this.network = network;
        this.intervalMs = intervalMs;
        this.windowMs = windowMs;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // Without a network holder the task does nothing and the builder stays unchanged.
        if (this.network != null) {
            // The null receiver means a static invocation. The payload must be NetworkCapabilities
            // or the cast throws ClassCastException, and reflection failures propagate through
            // execute's throws clause.
            String result = (String) targetMethod.invoke(
                    null,
                    (NetworkCapabilities) this.network.payload,
                    this.intervalMs,
                    this.windowMs);
            ParsedSignal signal = new ParsedSignal(result, 0);
            // Locking the builder keeps these copy-on-write updates from interleaving with other
            // threads writing the same builder.
            synchronized (this.signalBuilder) {
                ProtoBuilder builder = this.signalBuilder;
                long v = signal.firstValue;
                builder.copyOnWrite();
                SignalProto.setFirstValue((SignalProto) builder.instance, v);
                long val1 = (Long) signal.secondValue;
                // The first value is written unconditionally, but negative second and third values
                // are skipped. A parsed -1, for example, leaves that field as the builder already
                // had it.
                if (val1 >= 0L) {
                    ProtoBuilder b2 = this.signalBuilder;
                    long u = (Long) signal.secondValue;
                    b2.copyOnWrite();
                    SignalProto.setSecondValue((SignalProto) b2.instance, u);
                }
                long val2 = (Long) signal.thirdValue;
                if (val2 >= 0L) {
                    ProtoBuilder b3 = this.signalBuilder;
                    long u2 = (Long) signal.thirdValue;
                    b3.copyOnWrite();
                    SignalProto.setThirdValue((SignalProto) b3.instance, u2);
                }
            }
        }
    }
}
