package ads.container;

public class SharedExecutors {
    public static ads.container.BackgroundExecutor background;
}
