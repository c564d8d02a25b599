package ads.container;

public class CollectionHelpers {
}
