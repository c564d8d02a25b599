package ads.container;

public class RequestListenerSet {
}
