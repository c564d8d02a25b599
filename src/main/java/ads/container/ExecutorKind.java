/*
 * An empty class whose instance ExecutorKinds.primary holds.
 */
package ads.container;

public class ExecutorKind {
}
