package ads.container;

public class DelegateProvider extends ads.container.GraphFactory {

    public DelegateProvider() {
        super(0);
    }

    public static Object setDelegate(Object a0, Object a1) {
        return null;
    }
}
