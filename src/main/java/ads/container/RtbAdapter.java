/*
 * Extends IInterface, the Android Binder interface, adding no methods.
 */
package ads.container;

import android.os.IInterface;

public interface RtbAdapter extends IInterface {
}
