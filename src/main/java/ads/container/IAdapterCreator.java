/*
 * Android binder interface type that adds no methods of its own.
 */
package ads.container;

import android.os.IInterface;

public interface IAdapterCreator extends IInterface {
}
