package com.google.android.gms.ads;

/** Stand-in for AdMob's LoadAdError (play-services-ads is not served): the code and message of a failed load. */
public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** No ad server answered, so there is no response to describe. */
    public Object getResponseInfo() {
        return null;
    }

    /**
     * AdMob prints JSON here; this stub prints only the code and message.
     */
    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
