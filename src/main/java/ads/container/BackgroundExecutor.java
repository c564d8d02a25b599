package ads.container;

public class BackgroundExecutor {
}
