package ads.container;

public class SignalCollector {
}
