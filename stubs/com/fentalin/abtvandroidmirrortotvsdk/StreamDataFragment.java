package com.fentalin.abtvandroidmirrortotvsdk;

/**
 * Stand-in for the native streaming library's stream fragment (the library can't be had): one
 * piece of the stream that NativeWrapper hands to the web server.
 */
public final class StreamDataFragment {
    private final byte[] data;

    public StreamDataFragment(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return data.length;
    }
}
