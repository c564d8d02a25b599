package accessibility;

// Stand-in for androidx.core's AccessibilityNodeProvider wrapper as the code names it
// (accessibility.*): the provider it hands on to.
public class DispatchCallback {
    public final ViewCallback provider;

    public DispatchCallback(ViewCallback provider) {
        this.provider = provider;
    }
}
