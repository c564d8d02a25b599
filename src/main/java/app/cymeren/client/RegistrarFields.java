/*
 * Gives the one argument field for each registrar call whose argument struct holds a single value.
 * Every descriptor uses field id 1, since each call's arguments form a struct of their own. The
 * type is 12 for a nested struct (filter, listener, device) and 11 for a string (uuid,
 * consumerId), as Thrift codes them.
 */
package app.cymeren.client;

import fields.TField;

/** The argument fields of registrar calls (id 1). */
public final class RegistrarFields {
    public static final TField GET_KNOWN_DEVICES_FIELD = new TField("filter", (byte) 12, (short) 1);
    public static final TField REMOVE_REGISTRAR_LISTENER_FIELD = new TField("listener", (byte) 12, (short) 1);
    public static final TField GET_FILTERED_SERVICES_FIELD = new TField("filter", (byte) 12, (short) 1);
    public static final TField GET_SERVICES_BY_DEVICE_FIELD = new TField("device", (byte) 12, (short) 1);
    public static final TField GET_DEVICE_FIELD = new TField("uuid", (byte) 11, (short) 1);
    public static final TField CYMEREN_CONSUMER_INIT_FIELD = new TField("consumerId", (byte) 11, (short) 1);

    private RegistrarFields() {
    }
}
