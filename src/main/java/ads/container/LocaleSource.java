/*
 * Keeps its one constructor argument in a one-element public Object array.
 */
package ads.container;

public class LocaleSource {
    public Object[] args;

    public LocaleSource(Object a0) {
        this.args = new Object[] {a0};
    }
}
