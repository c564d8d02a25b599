/*
 * Parcelable entry that writes itself into a MetadataBuilder through applyMetadata.
 */
package ads.container;

import android.os.Parcelable;

public interface MetadataEntry extends Parcelable {
    void applyMetadata(MetadataBuilder builder);
}
