/*
 * Keeps its two constructor arguments, in order, in the args array.
 */
package appmeta;

public class AppInfoCollector {
    public Object[] args;

    public AppInfoCollector(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
