package db;

public class CollectionHelpers {
    public static final ads.container.StaticFactory sharedProvider = new ads.container.GraphFactory(0);

    public static java.util.List newList(Object a0) {
        return new java.util.ArrayList((Integer) a0);
    }
}
