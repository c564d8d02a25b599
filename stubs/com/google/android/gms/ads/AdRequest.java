package com.google.android.gms.ads;

/** Stand-in for AdMob's AdRequest (play-services-ads is not served): a request with no targeting. */
public class AdRequest {
    /** The code of a request that found no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
