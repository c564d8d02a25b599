/*
 * Holds listener objects and a TimingInfo in public fields, with no behaviour.
 */
package ads.container;

public class CoreModule {
    public Object loadListeners;
    public Object requestListeners;
    public ads.container.TimingInfo timingInfo;
}
