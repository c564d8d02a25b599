/*
 * Binder callback interface carrying an intent result, permission results, status updates, a
 * completion signal and a data-ready call with its metadata.
 */
package ads.container;

import android.content.Intent;
import android.os.IInterface;

import dynamic.ObjectWrapper;

import parcel.StringTripleParcel;

/**
 * Binder interface with the callbacks below.
 */
public interface AdCallbackInterface extends IInterface {

  void onIntentResult(Intent raw);

  void onPermissionsResult(String[] names, int[] grants, ObjectWrapper result);

  void onStatus(ObjectWrapper status);

  void onFinished();

  void onDataReady(ObjectWrapper success, StringTripleParcel metadata);
}
