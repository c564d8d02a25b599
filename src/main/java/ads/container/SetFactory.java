package ads.container;

import java.util.List;

public final class SetFactory extends SetProvider {
    public SetFactory(List singles, List collections) {
        super(singles, collections);
    }
}
