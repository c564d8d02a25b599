/*
 * equals and hashCode both delegate to the map, so attributes must be non-null. The map must also
 * not change while the filter is a key in a set or map.
 */
package filtering;

import java.util.Map;

/** A discovery filter: the attributes a service must have. Equal when the attributes are. */
public final class ServiceFilter {
    public final Map attributes;

    public ServiceFilter(Map attributes) {
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ServiceFilter && attributes.equals(((ServiceFilter) other).attributes);
    }

    @Override
    public int hashCode() {
        return attributes.hashCode();
    }
}
