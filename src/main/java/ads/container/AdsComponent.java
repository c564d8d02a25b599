/*
 * Empty subclass of AdsComponentImpl that inherits only its public root field.
 */
package ads.container;

public class AdsComponent extends ads.container.AdsComponentImpl {
}
