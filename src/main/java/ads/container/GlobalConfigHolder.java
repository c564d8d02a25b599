/*
 * Keeps its single constructor argument in a one-element public Object array.
 */
package ads.container;

public class GlobalConfigHolder {
    public Object[] args;

    public GlobalConfigHolder(Object a0) {
        this.args = new Object[] {a0};
    }
}
