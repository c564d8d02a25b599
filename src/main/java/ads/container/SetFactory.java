/*
 * ProviderSet subclass that forwards its single and collection provider lists to the superclass.
 */
package ads.container;

import java.util.List;

public final class SetFactory extends ProviderSet {
    public static final int flags = 0;

    public SetFactory(List singles, List collections) {
        super(singles, collections);
    }
}
