/*
 * Something with a text label that accepts a callback to run on change.
 */
package database;

import binding.Callback;

public interface Labeled {
    String getLabel();
    void attach(Callback onChange);
}
