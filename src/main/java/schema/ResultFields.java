/*
 * SUCCESS uses type code 2, which is libthrift's TType.BOOL, with id 0 and the name "success".
 */
package schema;

import fields.TField;

/** The reply fields of the discovery service's calls. */
public final class ResultFields {
    /** refresh's boolean result. */
    public static final TField SUCCESS = new TField("success", (byte) 2, (short) 0);

    private ResultFields() {
    }
}
