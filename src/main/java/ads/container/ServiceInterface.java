/*
 * Marker interface that extends Android's IInterface and declares no methods.
 */
package ads.container;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {}
