/*
 * A multi-role adapter: each constructor stores a kind code and one delegate object, and each
 * interface method casts delegate to the type that role needs, so a method only works on a wrapper
 * built for that role and otherwise throws ClassCastException. Roles include a protobuf field
 * writer over CodedOutput, a big-endian ByteBuffer reader, a CoordinatorLayout insets listener, an
 * InputContentInfo view, and a Thrift request processor for device discovery. Further roles cover
 * Roku playback and socket-error handling, a billing activity result, and Glide fetcher, loader
 * and stream-encoder factories. The insets role alone also keeps state in lastInsets and
 * drawStatusBarBackground between calls.
 */
package android.support.v4.media.session;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.ResultReceiver;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.d1_2;
import androidx.appcompat.widget.y3;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.t1_2;
import androidx.viewpager2.widget.ViewPager2;

import proto.CodedOutput;
import proto.ProtoBytes;
import proto.ProtoCharsets;
import proto.ProtoMessage;
import proto.ProtoSchema;

import com.android.billingclient.api.ProxyBillingActivityV2;

import ads.container.TMessage;
import ads.ProfileResultLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;

import viewcompat.ModernInsetsController;
import viewcompat.ViewCompatState;
import androidx.core.view.WindowInsetsCompat;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import loader.LoaderFactory;

import checks.Checks;
import app.encoder.AccelerationController;
import app.evvivia.FileLogger;
import discovery.AddServiceFilterArgs;
import discovery.DeviceDiscoveryService;
import discovery.EmptyResult;
import discovery.RefreshArgs;
import discovery.RemoveServiceFilterArgs;
import app.cymeren.client.ServiceListener;
import app.storage.FileHelper;
import registry.DiscoveryManager;
import app.cast.DeviceManager;
import renderer.RokuRenderer;

public class ObjectWrapper implements y3, d1_2, androidx.core.view.OnApplyWindowInsetsListener, inputcontent.ContentInfoImpl, profile.ProfileCallback, accessibility.ViewCommand, app.cast.InstallListener, app.cast.StatusListener, processing.EventLoop, androidx.activity.result.ActivityResultCallback, inject.InstanceProvider, loader.UriFetcherFactory, loader.AssetFetcherFactory, encode.DataEncoder, LoaderFactory {
    /**
     * Role code set by each constructor (27, 8, 10, 12 or 9 here, or any value via the
     * two-argument constructor); createLoader is the only method shown that branches on it,
     * treating 25 as the asset role.
     */
    public final int kind;
    /**
     * The wrapped object; not final, and its runtime type must match whichever interface method is
     * called.
     */
    public Object delegate;
    /** The insets last applied to the CoordinatorLayout this listens for, and whether they have a top inset. */
    public WindowInsetsCompat lastInsets;
    /**
     * True when the last distinct insets had a top system-window inset above zero; updated only in
     * onApplyWindowInsets.
     */
    public boolean drawStatusBarBackground;

    public ObjectWrapper(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * The argument is not stored; the delegate is an OwnerCallback constructed around this wrapper
     * itself.
     */
    public ObjectWrapper(text.StringBuilders rokuSocketHandler) {
        this.kind = 27;
        this.delegate = new callback.OwnerCallback(this);
    }

    public ObjectWrapper(View view) {
        this.kind = 8;
        // API 30 and above uses the modern controller bound to the view; older levels fall back to
        // the legacy controller.
        if (Build.VERSION.SDK_INT >= 30) {
            this.delegate = new ModernInsetsController(view);
        } else {
            this.delegate = new viewcompat.LegacyInsetsController(view);
        }
    }

    public ObjectWrapper(WindowInsetsController controller) {
        this.kind = 8;
        this.delegate = new ModernInsetsController(controller);
    }

    /**
     * Accepts only data URLs that start with "data:image" and whose header before the first comma
     * ends in ";base64", for example "data:image/png;base64,..."; everything after that comma goes
     * to Base64.decode with DEFAULT flags, whose own IllegalArgumentException surfaces for bad
     * input. A null argument throws NullPointerException on the first check.
     */
    public static ByteArrayInputStream decodeBase64Image(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        byte[] decodedBytes = Base64.decode(dataUrl.substring(commaIndex + 1), 0);
        return new ByteArrayInputStream(decodedBytes);
    }

    /**
     * Rejects a null writer, then stores this wrapper in the writer's wrapper field so nested
     * writes such as writeGroup can call back through it.
     */
    public ObjectWrapper(CodedOutput codedOutputStreamWriter) {
        this.kind = 10;
        Charset charset = ProtoCharsets.CHARSET;
        if (codedOutputStreamWriter == null) {
            throw new NullPointerException("output");
        }
        this.delegate = codedOutputStreamWriter;
        codedOutputStreamWriter.wrapper = this;
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((CodedOutput) this.delegate).writeBool(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ProtoBytes value) throws IOException {
        ((CodedOutput) this.delegate).writeBytes(fieldNumber, value);
    }

    /**
     * Writes the raw IEEE 754 bits of the double as a fixed64 field, so NaN payloads are kept bit
     * for bit.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        CodedOutput output = (CodedOutput) this.delegate;
        long longBits = Double.doubleToRawLongBits(value);
        output.getClass();
        output.writeFixed64(longBits, fieldNumber);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.delegate).writeUInt32(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.delegate).writeFixed32(fieldNumber, value);
    }

    /**
     * Like the other 64-bit writers here, takes the value first and the field number second,
     * matching CodedOutput's own writeFixed64 and writeUInt64 order.
     */
    public final void writeFixed64(long value, int fieldNumber) throws IOException {
        ((CodedOutput) this.delegate).writeFixed64(value, fieldNumber);
    }

    /**
     * Writes the raw IEEE 754 bits of the float as a fixed32 field.
     */
    public final void writeFloat(int fieldNumber, float value) throws IOException {
        CodedOutput output = (CodedOutput) this.delegate;
        int intBits = Float.floatToRawIntBits(value);
        output.getClass();
        output.writeFixed32(fieldNumber, intBits);
    }

    /**
     * Frames the group with a start-group tag (wire type 3) and an end-group tag (wire type 4) for
     * the same field number; the schema writes the fields in between through output.wrapper, which
     * the constructor set to this wrapper.
     */
    public final void writeGroup(int fieldNumber, ProtoSchema schema, Object group) throws IOException {
        CodedOutput output = (CodedOutput) this.delegate;
        ProtoMessage message = (ProtoMessage) group;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.delegate).writeInt32(fieldNumber, value);
    }

    /**
     * Protobuf int64 uses the same varint as uint64 on the two's-complement bits, so a negative
     * value takes the full ten-byte varint.
     */
    public final void writeInt64(long value, int fieldNumber) throws IOException {
        ((CodedOutput) this.delegate).writeUInt64(value, fieldNumber);
    }

    public final void writeMessage(int fieldNumber, ProtoSchema schema, Object message) throws IOException {
        ((CodedOutput) this.delegate).writeMessage(fieldNumber, (ProtoMessage) message, schema);
    }

    /**
     * sfixed32 shares the fixed32 wire format; only the reader's interpretation of the four bytes
     * differs.
     */
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.delegate).writeFixed32(fieldNumber, value);
    }

    public final void writeSFixed64(long value, int fieldNumber) throws IOException {
        ((CodedOutput) this.delegate).writeFixed64(value, fieldNumber);
    }

    /**
     * Zigzag maps signed to unsigned so small magnitudes stay short: -1 gives (-1) ^ (-2) = 1, 1
     * gives 0 ^ 2 = 2, and -2 gives (-1) ^ (-4) = 3.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // zigzag encoding
        ((CodedOutput) this.delegate).writeUInt32(fieldNumber, (value >> 31) ^ (value << 1));
    }

    /**
     * Same zigzag mapping on 64 bits; the arithmetic shift by 63 yields all ones for negatives and
     * zero otherwise.
     */
    public final void writeSInt64(long value, int fieldNumber) throws IOException {
        // zigzag encoding
        ((CodedOutput) this.delegate).writeUInt64((value >> 63) ^ (value << 1), fieldNumber);
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.delegate).writeUInt32(fieldNumber, value);
    }

    public final void writeUInt64(long value, int fieldNumber) throws IOException {
        ((CodedOutput) this.delegate).writeUInt64(value, fieldNumber);
    }

    /**
     * Forces big-endian order on the wrapped buffer, so getInt in readUnsignedInt reads the most
     * significant byte first.
     */
    public ObjectWrapper(ByteBuffer byteBuffer) {
        this.kind = 12;
        this.delegate = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public final void onStatus(int status) {
        FileLogger.log("KRenderer", "receiverAppStatus "+status);
    }

    /**
     * On success, passes the delegate's s field as the DlnaRenderer and its k field as the
     * StateListener to tryLaunchingReceiverApp with 25; on failure, the same listener is told
     * false directly.
     */
    @Override
    public final void onInstallStatus(boolean success) {
        FileLogger.log("KRenderer", "onReceiverAppInstallationStatusResult "+success);
        if (success) {
            t1_2 impl = (t1_2) delegate;
            app.cast.DlnaRenderer.tryLaunchingReceiverApp((app.cast.DlnaRenderer) impl.s, (app.cast.StateListener) impl.k, 25);
        } else {
            ((app.cast.StateListener)((t1_2) delegate).k).onStateChanged(false);
        }
    }

    @Override
    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final Uri getContentUri2() {
        return ((InputContentInfo) delegate).getContentUri();
    }

    /**
     * Goes one page back from target's current item with smooth scrolling, but only when the
     * receiver's pager accepts user input; the result is true either way. Page 0 yields -1, which
     * is handed to setCurrentItem unchanged.
     */
    @Override
    public final boolean scrollPager(View target) {
        ViewPager2 pager = (ViewPager2) target;
        pager.PagerAccessibilityProvider receiver = (pager.PagerAccessibilityProvider) delegate;
        int item = pager.getCurrentItem() - 1;
        ViewPager2 vpPager = receiver.viewPager;
        if (vpPager.isUserInputEnabled()) {
            vpPager.setCurrentItem(item, true);
        }
        return true;
    }

    /**
     * Applies a JSON status message to the RokuRenderer delegate. For example,
     * {"position":1200,"status":"finished"} stores position 1200, maps "finished" to "stopped",
     * and, if the current state differs case-insensitively, records the new state and runs the
     * stop handling. Malformed JSON, or a field of the wrong type, is printed and ignored, though
     * a position already stored stays set.
     */
    public final void handlePlaybackUpdate(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.has("position")) {
                ((RokuRenderer)delegate)
                        .position = obj.getLong("position");
                // Each position update also refreshes the acceleration controller and restamps
                // MirrorSdk.mediaIdCounter with the current nanoTime.
                AccelerationController.getInstance(false).update();
                app.evvivia.MirrorSdk.mediaIdCounter=System.nanoTime();
            }
            if (obj.has("status")) {
                String status = obj.getString("status");
                if (status.equalsIgnoreCase("finished")) {
                    status = "stopped";
                }

                // Nothing below runs when the state is unchanged, so repeated identical status
                // messages cause no transport update.
                if (!status.equalsIgnoreCase(((RokuRenderer)delegate).state)) {
                    ((RokuRenderer)delegate).state = status;
                    if (((RokuRenderer)delegate).state.equalsIgnoreCase("stopped")) {
                        // The flag is cleared before play is called, so the upsell plays at most
                        // once for each time the flag is set.
                        if(((RokuRenderer)delegate).playUpsellOnStop) {
                        ((RokuRenderer)delegate).playUpsellOnStop = false;
                        Log.d("RokuRenderer", "try to play upsell");
                        ((RokuRenderer) delegate).play(FileHelper.getDefaultMediaUri());
                    }

                        // On stop, the renderer's socket is closed and nulled, so a later use must
                        // open a new one.
                        if (((RokuRenderer)delegate).socket != null) {
                            FileLogger.log("RokuRenderer", "closing socket on stop");
                            ((RokuRenderer)delegate).socket.close();
                            ((RokuRenderer)delegate).socket = null;
                        }
                    }
                    else {
                        DeviceManager.getInstance().updateTransportState();
                    }
                        FileLogger.log("RokuRenderer", "new state is " + status);
                    DeviceManager.getInstance().updateTransportState();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter is declared as Object but is cast at once, so anything other than an
     * InputContentInfo fails here with ClassCastException.
     */
    public ObjectWrapper(Object inputContentInfo) {
        this.kind = 9;
        this.delegate = (InputContentInfo) inputContentInfo;
    }

    @Override
    public final void onActivityResult(Object resultCallback) {
        // Handles the result of the external offer flow: reads the billing response code from the
        // result intent and logs a warning unless the activity result is RESULT_OK (-1) with
        // response code 0.
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) delegate;
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) resultCallback;
        proxyBillingActivityV2.getClass();
        Intent data = activityResult.getData();
        int responseCode = internal.BillingLog.resultFromIntent(data, "ProxyBillingActivityV2").responseCode;
        // The served activity keeps its ResultReceiver private and sends the result to it itself.
        ResultReceiver resultReceiver = null;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = activityResult.getResultCode();
        if (resultCode != -1 || responseCode != 0) {
            internal.BillingLog.logWarn("ProxyBillingActivityV2", String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s", Integer.valueOf(resultCode), Integer.valueOf(responseCode)));
        }
        // The proxy activity is finished on every path, whatever the result codes.
        proxyBillingActivityV2.finish();
    }

    @Override
    public final Object createSessionPair() {
        // Builds a fresh SessionPair from the holder's scope and storage on each call; nothing is
        // cached.
        graph.ComponentHolder holder = (graph.ComponentHolder) this.delegate;
        sessions.SessionPair pair = new sessions.SessionPair((base.Scope) holder.scope, (storage.StorageProvider) holder.storage);
        return pair;
    }

    @Override
    public void m(int value) {
    }

    @Override
    public void s(int value) {
    }

    /**
     * Reads four bytes and masks the sign-extended int to its unsigned value: bytes FF FF FF FE
     * give getInt = -2, and -2 & 0xFFFFFFFF = 4294967294. The position advances by 4, and
     * BufferUnderflowException is thrown if fewer than four bytes remain.
     */
    public final long readUnsignedInt() {
        return (long)((ByteBuffer)this.delegate).getInt()
                & 4294967295L;
    }

    @Override
    public final loader.Loader createLoader(loader.MultiLoaderFactory multiFactory) {
        // Kind 25 means the delegate is an AssetManager; every other kind gets a content-URI
        // loader built around this wrapper.
        switch (this.kind) {
            case 25:
                return new loader.AssetLoader((AssetManager) this.delegate, this);
            default:
                return new loader.ContentUriLoader(this);
        }
    }

    @Override
    public final ClipDescription getDescription() {
        return ((InputContentInfo) this.delegate).getDescription();
    }

    @Override
    public final void requestContentPermission() {
        ((InputContentInfo) this.delegate).requestPermission();
    }

    /**
     * Copies the stream into the file through a 64 KiB buffer borrowed from the delegate pool. It
     * returns true only when every read and write plus the close succeed; any IOException,
     * including failure to open the file, is logged at DEBUG level and gives false.
     */
    @Override
    public final boolean writeStreamToFile(Object object, File file, encode.EncodeOptions options) {
        InputStream inputStream = (InputStream) object;
        byte[] buffer = (byte[]) ((pool.BufferPool) this.delegate).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closing again after a successful close is harmless, and any error from it is
            // ignored; the input stream is left open for the caller.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) { }
            }

            ((pool.BufferPool) this.delegate).put(buffer);
        }
        return success;
    }

    @Override
    public final Uri getLinkUri2() {
        return ((InputContentInfo) this.delegate).getLinkUri();
    }

    /**
     * Records the result in ProfileResultLog before setting it as the broadcast receiver's result
     * code.
     */
    @Override
    public final void setResult(int resultCode, Object obj) {
        ProfileResultLog.INSTANCE.setResult(resultCode, obj);
        ((ProfileInstallReceiver) this.delegate).setResultCode(resultCode);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createContentFetcher(Uri url) {
        return new com.bumptech.glide.load.data.n_2((ContentResolver) this.delegate, url);
    }


    /**
     * Reacts only when the insets differ from the last ones seen, so repeated identical dispatches
     * skip the redraw flags and relayout. For example, a top inset of 63 px sets
     * drawStatusBarBackground and keeps drawing enabled, while a zero top inset with no background
     * sets willNotDraw to true.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        if (!Objects.equals(lastInsets, insets)) {
            lastInsets = insets;
            boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
            drawStatusBarBackground = hasTopInset;
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            if (!insets.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                int index = 0;
                while (true) {
                    if (index >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(index);
                    WeakHashMap weakHashMap = ViewCompatState.CACHE;
                    if (childAt.getFitsSystemWindows()) {
                        if ((((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null) && insets.isConsumed()) {
                            break;
                        }
                    }
                    index++;
                }
            }
            // Relayout is requested after every distinct insets change; the insets themselves are
            // returned unchanged and never consumed here.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final Object getContentInfo() {
        return (InputContentInfo) this.delegate;
    }

    /**
     * Serves one Thrift call: it reads the header, reads that method's args, calls the
     * DiscoveryManager delegate, and writes a REPLY (type 2) with the same seqid before flushing.
     * An unknown name has its struct skipped and gets an EXCEPTION (type 3) carrying
     * UNKNOWN_METHOD (1), and a TProtocolException gets PROTOCOL_ERROR (7). Returns true only when
     * one of the branches completes; other exceptions propagate without any reply being written.
     */
    @Override
    public final boolean processRequest(protocol.ThriftProtocol iProt, protocol.ThriftProtocol oProt) throws IOException, TException {
        TMessage msg = iProt.readMessageBegin();
        int seqid = msg.seqid;
        boolean handled = false;

        try {

            if (msg.name.equals("addServiceFilter")) {
                AddServiceFilterArgs args = new AddServiceFilterArgs();
                args.read(iProt);
                iProt.readMessageEnd();
                EmptyResult result = new EmptyResult(6);

                DeviceDiscoveryService deviceDiscovery1 = (DeviceDiscoveryService) delegate;

                HashMap filter = args.filter;
                ServiceListener listener = args.listener;

                ((DiscoveryManager) deviceDiscovery1).addServiceFilter(filter,listener);

                oProt.writeMessageBegin(new TMessage((byte) 2, seqid, "addServiceFilter"));
                result.write(oProt);
                oProt.writeMessageEnd();
                oProt.transport.flush();

            } else if (msg.name.equals("removeServiceFilter")) {
                RemoveServiceFilterArgs args = new RemoveServiceFilterArgs();
                args.read(iProt);
                iProt.readMessageEnd();
                EmptyResult result = new EmptyResult(7);

                DeviceDiscoveryService deviceDiscovery1 = (DeviceDiscoveryService) delegate;

                HashMap filter = args.filter;
                ServiceListener listener = args.listener;

                DiscoveryManager deviceDiscovery2 = (DiscoveryManager) deviceDiscovery1;
                deviceDiscovery2.getClass();
                // A null filter throws IllegalArgumentException, which is not caught here, so the
                // caller gets no Thrift reply for that call.
                if (filter == null) {
                    throw new IllegalArgumentException("filter cannot be null.");
                }
                deviceDiscovery2.removeServiceFilter(new filtering.ServiceFilter(filter),listener);

                oProt.writeMessageBegin(new TMessage((byte) 2, seqid, "removeServiceFilter"));
                result.write(oProt);
                oProt.writeMessageEnd();
                oProt.transport.flush();

            } else if (msg.name.equals("refresh")) {
                RefreshArgs args = new RefreshArgs();
                args.read(iProt);
                iProt.readMessageEnd();
                // The flag is set only after refresh returns, so the success field is always
                // written; if refresh throws, no reply is written.
                final boolean[] successSet = new boolean[1];

                DeviceDiscoveryService deviceDiscovery1 = (DeviceDiscoveryService) delegate;

                HashMap filter = args.filter;
                ServiceListener listener = args.listener;

                boolean value = ((DiscoveryManager) deviceDiscovery1).refresh(filter,listener);
                successSet[0] = true;

                oProt.writeMessageBegin(new TMessage((byte) 2, seqid, "refresh"));
                oProt.writeStructBegin();
                if (successSet[0]) {
                    oProt.writeFieldBegin(schema.ResultFields.SUCCESS);
                    oProt.writeBool(value);
                    oProt.writeFieldEnd();
                }
                oProt.writeFieldStop();
                oProt.writeStructEnd();
                oProt.writeMessageEnd();
                oProt.transport.flush();

            } else {
                // Type 12 is the Thrift STRUCT type, so the whole argument struct is consumed
                // before the error reply and the stream stays aligned for the next message.
                util.ProtocolUtil.skip(iProt, (byte) 12);
                iProt.readMessageEnd();
                String text = "Invalid method name: '" + msg.name + "'";
                TApplicationException appException = new TApplicationException(1, text);
                oProt.writeMessageBegin(new TMessage((byte) 3, msg.seqid, msg.name));
                appException.write(oProt.binary);
                oProt.writeMessageEnd();
                oProt.transport.flush();

            }
            handled = true;
        } catch (TProtocolException exc) {
            // Finishes reading the broken message before answering, so the error reply reuses the
            // original seqid and name.
            iProt.readMessageEnd();
            TApplicationException appException = new TApplicationException(7, exc.getMessage());
            oProt.writeMessageBegin(new TMessage((byte) 3, seqid, msg.name));
            appException.write(oProt.binary);
            oProt.writeMessageEnd();
            oProt.transport.flush();

        }
        return handled;
    }

    @Override
    public final com.bumptech.glide.load.data.j_2 createAssetFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.j_2(assetManager, str, 1);
    }

    /**
     * Counts socket errors on the renderer: errors one to five are only logged, and the sixth and
     * every later one reinitialise the channel, since the count is not reset here.
     */
    public final void handleSocketError(IOException e) {
        e.printStackTrace();

        if (++((RokuRenderer)delegate).errorCount > 5) {
            FileLogger.log("RokuRenderer", " lots of error happening. Need to re init channel");
            RokuRenderer.reinitChannel(((RokuRenderer)delegate));
        }
        FileLogger.log("RokuRenderer", "socket error " + e.getMessage());

    }

    /**
     * Wraps the billing result and the SKU list into one SkuDetailsResult and completes the
     * delegate deferred with it, so a coroutine awaiting it resumes with both values.
     */
    public final void completeDeferred(app.billing.BillingResult billingResult, ArrayList skuDetails) {
        final kotlinx.coroutines.Deferred deferred = (kotlinx.coroutines.Deferred) delegate;
        Checks.checkParameter(deferred, "$deferred");
        Checks.checkNotNull(billingResult);
        app.billing.SkuDetailsResult skuDetailsResult = new app.billing.SkuDetailsResult(billingResult, skuDetails);
        ((kotlinx.coroutines.CompletableDeferred) deferred).complete(skuDetailsResult);
    }

    /**
     * Advances the buffer position by count without reading; a result past the limit or below zero
     * makes Buffer.position throw IllegalArgumentException.
     */
    public final void skipBytes(int count) {
        ByteBuffer local = (ByteBuffer) delegate;
        ((Buffer) local).position(((ByteBuffer) delegate).position() + count);
    }
}
