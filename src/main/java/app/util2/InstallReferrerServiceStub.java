/*
 * Abstract service-side base for InstallReferrerService; its constructor passes null to
 * BaseBinderStub.
 */
package app.util2;

import ads.container.BaseBinderStub;

public abstract class InstallReferrerServiceStub extends BaseBinderStub implements InstallReferrerService {
  public static final int INITIAL_VALUE;

  static {
    INITIAL_VALUE = 0;
  }

  protected InstallReferrerServiceStub() {
    super(null);
  }
}
