/*
 * Binder interface that attaches a wrapped object with a callback and returns a session.
 */
package ads.container;

import android.os.IInterface;

public interface RemoteService2 extends IInterface {
  void attach(wrapper.ObjectWrapper wrapper, ServiceCallback callback);
  client.Session getSession();
}
