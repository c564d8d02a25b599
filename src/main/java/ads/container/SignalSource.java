/*
 * An empty class: no fields, no methods, only the implicit no-argument constructor.
 */
package ads.container;

public class SignalSource {
}
