package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.mediarouter's MediaRouteSelector (the served mediarouter 1.3.0 is not in
 * the build: see MediaRouter): the control categories that a route must offer one of.
 */
public final class MediaRouteSelector {
    final List<String> controlCategories;

    MediaRouteSelector(List<String> controlCategories) {
        this.controlCategories = controlCategories;
    }

    public static final class Builder {
        private final List<String> categories = new ArrayList<>();

        public Builder addControlCategory(String category) {
            // A null category is added here; androidx's builder throws IllegalArgumentException
            // for it.
            if (!categories.contains(category)) {
                categories.add(category);
            }
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector(new ArrayList<>(categories));
        }
    }
}
