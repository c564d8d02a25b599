package ads.container;

public class FrozenSet {
    public static int flags;
}
