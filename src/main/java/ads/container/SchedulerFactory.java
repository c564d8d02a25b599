/*
 * GraphFactory that takes five dependencies, forwarded in order after a leading 0.
 */
package ads.container;

public class SchedulerFactory extends ads.container.GraphFactory {

    public SchedulerFactory(Object a0, Object a1, Object a2, Object a3, Object a4) {
        super(0, a0, a1, a2, a3, a4);
    }
}
