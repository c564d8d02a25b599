/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class ClockReader {
    public Object[] args;

    public ClockReader(Object a0) {
        this.args = new Object[] {a0};
    }
}
