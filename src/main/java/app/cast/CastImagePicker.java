/*
 * Picks the artwork the Cast framework shows for a media item: the only image when there is one,
 * the first image for hint type 0, otherwise the second, and none when the metadata is missing or
 * has no images.
 */
package app.cast;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.common.images.WebImage;

import java.util.List;

public final class CastImagePicker extends ImagePicker {
    /**
     * The argument is not used.
     */
    public CastImagePicker(final int someInt) {}
    @Override
    public final WebImage onPickImage(final MediaMetadata mediaMetadata, final ImageHints imageHints) {
        final int type = imageHints.getType();
        if (mediaMetadata != null && mediaMetadata.hasImages()) {
            final List<WebImage> images = mediaMetadata.getImages();
            if (images.size() == 1) {
                return images.get(0);
            }
            if (type == 0) {
                return images.get(0);
            }
            // Reached only with two or more images, so index 1 exists.
            return images.get(1);
        }
        else {
            return null;
        }
    }
}
