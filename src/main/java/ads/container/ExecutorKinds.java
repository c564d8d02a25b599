package ads.container;

public class ExecutorKinds {
    public static ads.container.ExecutorKind primary;
    public static java.util.concurrent.Executor secondary;
}
