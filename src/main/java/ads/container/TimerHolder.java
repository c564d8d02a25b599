/*
 * Stores its single constructor argument as the only element of a public array.
 */
package ads.container;

public class TimerHolder {
    public Object[] args;

    public TimerHolder(Object a0) {
        this.args = new Object[] {a0};
    }
}
