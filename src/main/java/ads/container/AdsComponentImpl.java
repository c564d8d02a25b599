/*
 * Has one public root field typed as AdsComponentImpl itself, null until assigned.
 */
package ads.container;

public class AdsComponentImpl {
    public ads.container.AdsComponentImpl root;
}
