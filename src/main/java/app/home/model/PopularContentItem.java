/*
 * Pairs an image resource id and a title with a type that starts at 3, and compares, hashes and
 * prints by all three fields.
 */
package app.home.model;

import checks.Checks;

import text.StringBuilders;

/*Data holder for one popular content entry*/

public final class PopularContentItem {
    /**
     * The fields are public and writable, so changing one while the item is in a hash set or map
     * changes its hashCode and breaks lookup.
     */
    public int resImg;
    public String title;
    public int type;

    public PopularContentItem(int resImg, String title) {
        this.resImg = resImg;
        this.title = title;
        this.type = 3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof PopularContentItem)) {
                return false;
            } else {
                PopularContentItem item = (PopularContentItem)other;
                if (this.resImg != item.resImg) {
                    return false;
                } else if (!Checks.areEqual(this.title, item.title)) {
                    return false;
                } else {
                    boolean result;
                    if (this.type == item.type) {
                        result = true;
                    } else {
                        result = false;
                    }

                    return result;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // For resImg 1, a null title and type 3, the hash is (1*31 + 0)*31 + 3 = 964, because
        // Integer.hashCode returns the value itself.
        int hash = Integer.hashCode(this.resImg) * 31;
        hash = (hash + (this.title == null ? 0 : this.title.hashCode())) * 31;
        return Integer.hashCode(this.type) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.builder("PopularContentItem(resImg=").append(this.resImg).append(", title=").append(this.title).append(", type=").append(this.type);
        return builder.append(')').toString();
    }

}
