package ads.container;

public class ListenerCollection {
    public static int emptyCount;
}
