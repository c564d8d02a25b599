/*
 * Names a preferences datastore; the name is fixed at construction.
 */
package datastore;

/**
 * A preferences datastore by its name; its file is filesDir/datastore/NAME.preferences_pb
 * (app.ui.helpmenu.DefaultsSupplier).
 */
public final class PreferenceStoreSpec {
    public final String name;

    public PreferenceStoreSpec(String name) {
        this.name = name;
    }
}
