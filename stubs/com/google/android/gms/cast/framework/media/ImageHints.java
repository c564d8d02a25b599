package com.google.android.gms.cast.framework.media;

/**
 * Stand-in for the Cast framework's ImageHints (see CastContext): the kind and size of image that
 * a Cast UI asks an ImagePicker for.
 */
public class ImageHints {
    private final int type;
    private final int widthInPixels;
    private final int heightInPixels;

    /**
     * The SDK's width and height getters are absent.
     */
    public ImageHints(int type, int widthInPixels, int heightInPixels) {
        this.type = type;
        this.widthInPixels = widthInPixels;
        this.heightInPixels = heightInPixels;
    }

    public int getType() {
        return type;
    }
}
