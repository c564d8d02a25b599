/*
 * Wraps a single string value and has no behavior of its own.
 */
package app.home.model;

public final class Label {
    public final String value;

    public Label(String value) {
        this.value = value;
    }
}
