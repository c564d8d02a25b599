/*
 * Client task with two modes chosen by constructor. Type 0 sets a user property from a wrapped
 * value, with flag always true. Type 1 fetches user properties into a BundleReceiver and passes
 * its flag through. Both check the host's service with checkNotNull before calling it, and on
 * failure only the fetch replies, with null.
 */
package app.util2;

public final class UserPropertyTask extends ClientTask {
  public final int type;
  public final String name;
  public final String origin;
  public final Object value;
  public final boolean flag;
  public final MeasurementClient host;

  public UserPropertyTask(MeasurementClient host, String name, String origin, Object value) {
    super(host, true);
    this.type = 0;
    this.name = name;
    this.origin = origin;
    this.value = value;
    this.flag = true;
    this.host = host;
  }

  public UserPropertyTask(MeasurementClient host, String name, String origin, boolean flag, BundleReceiver receiver) {
    super(host, true);
    this.type = 1;
    this.name = name;
    this.origin = origin;
    this.flag = flag;
    this.value = receiver;
    this.host = host;
  }

  @Override
  public final void execute() {
    switch (type) {
      case 0: {
        MeasurementService service = host.service;
        checks.Checks.checkNotNull(service);
        String name = this.name;
        String origin = this.origin;
        Object value = this.value;
        // The inherited enabled value is passed after flag as the final argument.
        service.setUserProperty(name, origin, new wrappers.ValueWrapper(value), flag, enabled);
        break;
      }
      default: {
        MeasurementService service = host.service;
        checks.Checks.checkNotNull(service);
        service.getUserProperties(name, origin, flag, (BundleReceiver) value);
        break;
      }
    }
  }

  @Override
  public final void onFailure() {
    switch (type) {
      case 0: {
        break;
      }
      // A failed fetch still answers its receiver with null; a failed set needs no reply.
      default: {
        ((BundleReceiver) value).receive(null);
        break;
      }
    }
  }
}
