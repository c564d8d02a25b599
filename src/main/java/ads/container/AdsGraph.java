package ads.container;

public class AdsGraph {
    public Object appContext;
    public Object backgroundExecutor;
    public Object clockProvider;
    public Object scheduledExecutor;
}
