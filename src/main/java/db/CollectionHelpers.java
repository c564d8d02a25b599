package db;

public class CollectionHelpers {
    public static ads.container.Provider sharedProvider;

    public static java.util.List newList(Object a0) {
        return null;
    }
}
