/*
 * Empty class that declares no fields or methods.
 */
package ads.container;

public class GMS_SIGNALS {
}
