/*
 * Immutable model for one home-screen item: a title with a fixed drawable and no ad image,
 * compared and hashed by all three fields.
 */
package app.home.model;

import com.fentalin.roku.R;

import checks.Checks;

import text.StringBuilders;

public final class HomeItem {
    public final int image;
    public final String title;
    public final Integer adImage;

    public HomeItem(String title) {
        // Every item built this way shares the same drawable and a null adImage, so two items
        // differ only by title.
        this.image = R.drawable.screenmirroringimage;
        this.title = title;
        this.adImage = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof HomeItem)) {
                return false;
            } else {
                HomeItem item = (HomeItem)other;
                if (this.image != item.image) {
                    return false;
                } else if (!Checks.areEqual(this.title, item.title)) {
                    return false;
                } else {
                    if (!Checks.areEqual(this.adImage, item.adImage)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines image times 31 with the title through StringBuilders.addHash, then adds the
        // adImage hash, or 0 when it is null. It uses the same fields as equals.
        return StringBuilders.addHash(this.title, Integer.hashCode(this.image) * 31, 31) + (this.adImage == null ? 0 : this.adImage.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.builder("HomeItem(image=").append(this.image).append(", title=").append(this.title).append(", adImage=").append(this.adImage);
        return builder.append(')').toString();
    }
}
