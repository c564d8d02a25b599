/*
 * Holds only the productId field descriptor, a string (type 11) with field id 1; the class cannot
 * be instantiated.
 */
package app.remoteinstall;

import fields.TField;

/** The arguments of the install service's installByProductId. */
public final class InstallByProductIdArgs {
    public static final TField PRODUCT_ID_FIELD = new TField("productId", (byte) 11, (short) 1);

    private InstallByProductIdArgs() {
    }
}
