/*
 * Callback interface whose onAdEvent receives an AdEvent.
 */
package ads.container;

public interface AdEventListener {
    void onAdEvent(AdEvent event);
}
