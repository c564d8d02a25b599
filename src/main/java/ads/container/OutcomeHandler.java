/*
 * Stores its eight constructor arguments, in order, in the public args array.
 */
package ads.container;

public class OutcomeHandler {
    public Object[] args;

    public OutcomeHandler(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7) {
        this.args = new Object[] {a0, a1, a2, a3, a4, a5, a6, a7};
    }
}
