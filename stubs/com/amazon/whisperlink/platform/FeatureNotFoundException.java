// Stand-in for WhisperLink's FeatureNotFoundException (com.amazon.whisperlink, not served by any
// registry): a platform feature or plugin that was asked for is not there.
package com.amazon.whisperlink.platform;

public class FeatureNotFoundException extends RuntimeException {
    public FeatureNotFoundException() {
        super();
    }
}
