package ads.container;

public class RequestConfig {
    public RequestConfig snapshot() {
        return this;
    }
}
