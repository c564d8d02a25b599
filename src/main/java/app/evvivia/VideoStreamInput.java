/*
 * Presents video fragments pulled from the native wrapper as an InputStream. Reads copy from
 * buffer between bufferOffset and bufferLength, and when it runs out nextBuffer() loads the next
 * fragment, from cachedFragments while replaying or else by polling nativeWrapper. While
 * cacheEnabled, live fragments are also kept for replay. Fields are not synchronized, and
 * nativeWrapper must be set before the first read.
 */
package app.evvivia;

import android.util.Log;

import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper;
import com.fentalin.abtvandroidmirrortotvsdk.StreamDataFragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class VideoStreamInput extends InputStream {

    public static VideoStreamInput instance;
    public ArrayList<StreamDataFragment> cachedFragments = new ArrayList<>();
    public long bufferLength = 0;
    public int bufferOffset = 0;
    public byte[] buffer;
    public boolean stopped = false;
    public NativeWrapper nativeWrapper;
    public FileOutputStream dumpStream;
    public boolean dumpEnabled = false;
    public boolean cacheEnabled = false;
    public boolean replaying = false;
    public int replayIndex = 0;
    public long cachedBytes = 0;


    @Override
    public int read() {
        int result = 0;
        // Returns 0 rather than -1 when stopped or when no fragment arrives, so this method never
        // signals end of stream.
        if (stopped) {
            return 0;
        }
        if (bufferOffset >= bufferLength) {
            nextBuffer();
            if (bufferLength == 0) {
                return 0;
            }
        }
        try {
            result = buffer[bufferOffset] & 0xFF;
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            // If bufferLength exceeds the array, this byte reads as 0 but the offset still
            // advances.
            Log.w("VideoStream", "length = " + bufferLength + ", offset = " + bufferOffset);
        }
        bufferOffset++;
        return result;
    }


    @Override
    public int read(byte[] b) throws IOException {
        Log.d("VideoStream", "read(byte[] b)");
        return super.read(b);
    }


    @Override
    public int read(byte[] b, int off, int len) throws IOException {

        if (b.getClass() == null) {
            throw new NullPointerException();
        }
        if (off < 0 || len < 0 || off > b.length - len) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        if (stopped) {
            com.connectsdk.service.airplay.auth.crypt.a_2.u("stopping return ", len, "VideoStream");
            // Once stopped, len is returned without writing to b.
            return len;
        }
        if (bufferOffset >= bufferLength) {
            nextBuffer();
            if (bufferLength == 0) {
                // With no fragment, InputStream's byte-by-byte read takes over, calling read() per
                // byte; as read() never returns -1, all len bytes are reported.
                return super.read(b, off, len);
            }
        }
        int count = (int) Math.min(len, bufferLength - bufferOffset);
        System.arraycopy(buffer, bufferOffset, b, off, count);
        bufferOffset += count;

        if (count < len) {
            // The rest is filled from following fragments by recursion: len 1000 with 300 left
            // copies 300, then asks for 700 at off + 300.
            return count + read(b, off + count, len - count);
        }
        return count;
    }


    public void fetchFragment() {
        StreamDataFragment streamDataFragment = null;
        // Polls without sleeping until a non-empty fragment arrives or the native side reports
        // cleanup or stop.
        do {
            streamDataFragment = nativeWrapper.getStreamDataFragment();
        }
        while (!nativeWrapper.isCleanupRunning()
            && !nativeWrapper.getStopData()
            && (streamDataFragment == null || streamDataFragment.getLength() < 1));

        if (streamDataFragment == null) {
            Log.d("VideoStream", "streamDataFragment null");
            return;
        }
        if (nativeWrapper.isCleanupRunning()) {
            Log.d("VideoStream", "nativeWrapper.isCleanupRunningNative()");
            return;
        }
        try {
            if (cacheEnabled) {
                // stop caching once the cache grows past its size limits
                if (cachedFragments.size() > 1000 || cachedBytes > 25000000) {
                    cachedFragments.clear();
                    cachedBytes = 0;
                    cacheEnabled = false;
                }
                else {
                    cachedFragments.add(streamDataFragment);
                    cachedBytes += streamDataFragment.getLength();
                }
            }

            loadFragment(streamDataFragment);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void nextBuffer() {
        bufferOffset = 0;
        bufferLength = 0;
        if (replaying) {
            // With three cached and replayIndex 0, calls serve 0, 1, 2 and the fourth switches
            // back to live fetching.
            if (cachedFragments.isEmpty() || replayIndex >= cachedFragments.size()) {
                Log.d("VideoStream", "nextBufferReadPos " + replayIndex + " streamDataFragments.size" + cachedFragments.size());
                replaying = false;
                fetchFragment();
            }
            else {
                StreamDataFragment streamDataFragment = cachedFragments.get(replayIndex);
                replayIndex++;
                try {
                    loadFragment(streamDataFragment);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            fetchFragment();
        }
    }


    public void loadFragment(StreamDataFragment streamDataFragment) throws IOException {
        bufferOffset = 0;
        buffer = streamDataFragment.getData();
        bufferLength = streamDataFragment.getLength();

        // Dumping runs only with caching off and after buffer is set, so a null dumpStream or
        // failed write still leaves the fragment readable; callers catch the exception.
        if (dumpEnabled && !cacheEnabled) {
            dumpStream.write(streamDataFragment.getData());
        }
    }

}//class
