/*
 * Server side of a binder interface that creates mediation adapters. asInterface hands callers the
 * local object when one is registered in this process and otherwise a proxy over the binder;
 * onTransact decodes incoming calls. Each of the four codes reads one string name, checks that
 * nothing else was sent, calls the matching method on this object cast to AdapterCreator, then
 * writes no-exception followed by the result.
 */
package ads.container;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AdapterCreatorStub extends BaseBinderStub implements IAdapterCreator {
  public AdapterCreatorStub() {
    super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
  }

  /**
   * A null binder yields null rather than a proxy.
   */
  public static IAdapterCreator asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    if (queryLocalInterface instanceof IAdapterCreator) {
      return (IAdapterCreator) queryLocalInterface;
    }
    return new AdapterCreatorProxy(binder);
  }

  @Override
  public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
    // Codes 1 and 3 reply with an adapter interface, and codes 2 and 4 reply with 1 or 0 for a
    // boolean; any other code returns false, reporting it as unhandled.
    switch (i) {
      case 1:
        String readString = parcel.readString();
        ParcelHelper.enforceNoDataAvail(parcel);
        // The cast requires the concrete subclass to also be an AdapterCreator; otherwise every
        // transaction throws ClassCastException.
        MediationAdapter adapter = ((AdapterCreator) this).createAdapter(readString);
        parcel2.writeNoException();
        ParcelHelper.writeStrongInterface(parcel2, adapter);
        return true;
      case 2:
        String readString2 = parcel.readString();
        ParcelHelper.enforceNoDataAvail(parcel);
        boolean available = ((AdapterCreator) this).hasAdapter(readString2);
        parcel2.writeNoException();
        parcel2.writeInt(available ? 1 : 0);
        return true;
      case 3:
        String readString3 = parcel.readString();
        ParcelHelper.enforceNoDataAvail(parcel);
        RtbAdapter rtbAdapter = ((AdapterCreator) this).createRtbAdapter(readString3);
        parcel2.writeNoException();
        ParcelHelper.writeStrongInterface(parcel2, rtbAdapter);
        return true;
      case 4:
        String readString4 = parcel.readString();
        ParcelHelper.enforceNoDataAvail(parcel);
        boolean rtbAvailable = ((AdapterCreator) this).hasRtbAdapter(readString4);
        parcel2.writeNoException();
        parcel2.writeInt(rtbAvailable ? 1 : 0);
        return true;
      default:
        return false;
    }
  }
}
