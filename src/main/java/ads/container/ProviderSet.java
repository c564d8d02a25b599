/*
 * SetProvider built from lists of single providers and collection providers, with defaultSize 0.
 */
package ads.container;

import java.util.List;

public class ProviderSet extends SetProvider {
    public static final int defaultSize = 0;

    public ProviderSet(List singles, List collections) {
        super(singles, collections);
    }
}
