/*
 * Runs one billing-service call, chosen by taskType, each time it is invoked as a Callable.
 * Arguments are written into a Parcel from ServiceProxy and sent as a numbered transaction, and a
 * Bundle or int is read back. The owned-items query pages through results by continuation token
 * and checks each reply before decoding purchases. It ends in a single PurchasesResponseListener
 * callback. Consume and acknowledge report through their listener and log failures via
 * LoggingPayloads and client.logEvent, while the item request returns its reply Bundle as the
 * call's value. What input and listener hold depends on taskType, so the constructor's caller must
 * pair them correctly.
 */
package app.billing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

import app.util2.StreamChannel;
import app.cast.DiscoveryRequest;
import discovery.rpc.DiscoveryProcessor;
import dialog.AlertDialogBuilder;

import internal.BillingLog;
import internal.BillingService;
import internal.ImmutableListBase;
import internal.ImmutableLists;
import internal.ListIteratorBase;
import internal.ParcelUtils;
import internal.ServiceProxy;

import options.PendingPurchaseOptions;

public final class BillingTaskCallable implements Callable {
    /**
     * Typed per taskType: a PurchasesResponseListener for 0 and the default, a DiscoveryProcessor
     * for 1, and the item type String for 2; call() casts it, so a mismatched object throws
     * ClassCastException.
     */
    public final Object listener;
    /**
     * Holds the item type String for 0, a DiscoveryRequest whose payload is the purchase token for
     * 1 and the default, and the sku String for 2.
     */
    public final Object input;
    /**
     * 0 -> query owned purchases
     * 1 -> consume purchase
     * 2 -> bundle request for an item and its type
     * other -> acknowledge purchase
     */
    public final int taskType;
    /**
     * Supplies the service proxy, package name, library version, pending-purchase flags and
     * logEvent that the branches read.
     */
    public final BillingClient client;

    public BillingTaskCallable(BillingClient client, Object input, Object listener, int taskType) {
        super();
        this.taskType = taskType;
        this.input = input;
        this.listener = listener;
        this.client = client;
    }

	@Override
	public final Object call() throws RemoteException {
		switch(this.taskType) {
			case 0: {
				String itemType = (String)this.input;
				BillingLog.logDebug("BillingClient", "Querying owned items, item type: ".concat(String.valueOf(itemType)));
				// Purchases from all pages collect in this one list, which is delivered only if
				// every page succeeds; a failure on a later page drops the purchases gathered from
				// earlier pages.
				ArrayList purchases = new ArrayList();
				boolean supportsPendingPurchases = client.supportsPendingPurchases;
				boolean supportsPendingSubscriptions = client.supportsPendingSubscriptions;
				PendingPurchaseOptions pendingOptions = client.pendingPurchaseOptions;
				boolean enabledForOneTime = pendingOptions.enabledForOneTime;
				boolean enabledForSubscriptions = pendingOptions.enabledForSubscriptions;
				String libraryVersion = client.billingLibraryVersion;
				Bundle extraParams = new Bundle();
				extraParams.putString("playBillingLibraryVersion", libraryVersion);
				// Each pending extra is sent only when the client supports it and the options
				// enable it, e.g. supportsPendingPurchases true with enabledForOneTime false
				// leaves enablePendingPurchases out.
				if (supportsPendingPurchases && enabledForOneTime) {
					extraParams.putBoolean("enablePendingPurchases", true);
				}
				if (supportsPendingSubscriptions && enabledForSubscriptions) {
					extraParams.putBoolean("enablePendingPurchaseForSubscriptions", true);
				}
				// null asks for the first page; each reply's token is written into the next
				// request to fetch the following page.
				String continuationToken = null;
				StreamChannel queryResult;
				// Pages through the owned items until no continuation token is returned.
				queryLoop: while (true) {
					Bundle ownedItems;
					try {
						// With pending support the request uses version 19 if pending
						// subscriptions are supported, else 9, plus transaction 11 and the extras
						// Bundle; otherwise it uses version 3 and transaction 4 without extras.
						if (client.supportsPendingPurchases) {
							BillingService service = client.service;
							int apiVersion = client.supportsPendingSubscriptions ? 19 : 9;
							String packageName = client.context.getPackageName();
							ServiceProxy proxy = (ServiceProxy)service;
							Parcel parcel = proxy.obtainParcel();
							parcel.writeInt(apiVersion);
							parcel.writeString(packageName);
							parcel.writeString(itemType);
							parcel.writeString(continuationToken);
							int initFlag = ParcelUtils.INIT_FLAG;
							// Writes 1 before the Bundle, the parcel convention that marks a
							// non-null parcelable as following.
							parcel.writeInt(1);
							extraParams.writeToParcel(parcel, 0);
							Parcel reply = proxy.transactParcel(11, parcel);
							ownedItems = (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
							reply.recycle();
						} else {
							BillingService service = client.service;
							String packageName = client.context.getPackageName();
							ServiceProxy proxy = (ServiceProxy)service;
							Parcel parcel = proxy.obtainParcel();
							parcel.writeInt(3);
							parcel.writeString(packageName);
							parcel.writeString(itemType);
							parcel.writeString(continuationToken);
							Parcel reply = proxy.transactParcel(4, parcel);
							ownedItems = (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
							reply.recycle();
						}
					} catch (Exception exception) {
						BillingResult exceptionResult = MirroringViewModel.EXCEPTION_RESULT;
						client.logEvent(LoggingPayloads.createLoggingPayload(52, 9, exceptionResult));
						BillingLog.logException("BillingClient", "Got exception trying to get purchasesm try to reconnect", exception);
						queryResult = new StreamChannel(exceptionResult, null, 18, 0);
						break;
					}
					// The checks run in order and the first failure picks the logged code: 54 for
					// a null bundle, 23 for a nonzero response, 55 for a missing key, 56 to 58 for
					// a null list; 1 with OK_RESULT means the page passed.
					BillingResult internalError = MirroringViewModel.INTERNAL_ERROR_RESULT;
					AlertDialogBuilder check;
					if (ownedItems == null) {
						BillingLog.logError("BillingClient", String.format("%s got null owned items list", "getPurchase()"));
						check = new AlertDialogBuilder(internalError, 54, 4);
					} else {
						// A nonzero code keeps the service's own code and debug message in the
						// result passed to the listener.
						int responseCode = BillingLog.getResponseCode("BillingClient", ownedItems);
						String debugMessage = BillingLog.getDebugMessage("BillingClient", ownedItems);
						BillingResult responseResult = new BillingResult();
						responseResult.responseCode = responseCode;
						responseResult.debugMessage = debugMessage;
						if (responseCode != 0) {
							BillingLog.logError("BillingClient",
									String.format("%s failed. Response code: %s", "getPurchase()",
									Integer.valueOf(responseCode)));
							check = new AlertDialogBuilder(responseResult, 23, 4);
						} else if (ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
								&& ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
								&& ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
							ArrayList<String> skus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
							ArrayList<String> purchaseData = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
							ArrayList<String> signatures = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
							if (skus == null) {
								BillingLog.logError("BillingClient",
										String.format("Bundle returned from %s contains null SKUs list.",
										"getPurchase()"));
								check = new AlertDialogBuilder(internalError, 56, 4);
							} else if (purchaseData == null) {
								BillingLog.logError("BillingClient",
										String.format("Bundle returned from %s contains null purchases list.",
										"getPurchase()"));
								check = new AlertDialogBuilder(internalError, 57, 4);
							} else if (signatures == null) {
								BillingLog.logError("BillingClient",
										String.format("Bundle returned from %s contains null signatures list.",
										"getPurchase()"));
								check = new AlertDialogBuilder(internalError, 58, 4);
							} else {
								check = new AlertDialogBuilder(MirroringViewModel.OK_RESULT, 1, 4);
							}
						} else {
							BillingLog.logError("BillingClient",
									String.format("Bundle returned from %s doesn't contain required fields.",
									"getPurchase()"));
							check = new AlertDialogBuilder(internalError, 55, 4);
						}
					}
					BillingResult checkResult = (BillingResult) check.value;
					// Compared by reference, so only the shared OK_RESULT instance counts as
					// success.
					if (checkResult != MirroringViewModel.OK_RESULT) {
						client.logEvent(LoggingPayloads.createLoggingPayload(check.code, 9, checkResult));
						queryResult = new StreamChannel(checkResult, null, 18, 0);
						break;
					}
					// Re-read after the checks, which have already shown all three lists to be
					// non-null.
					ArrayList<String> skus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					ArrayList<String> purchaseData = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
					ArrayList<String> signatures = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
					boolean hasEmptyToken = false;
					// Walks the purchase data and reads the sku and signature at the same index
					// from the other two lists.
					for (int index = 0; index < purchaseData.size(); index++) {
						String data = purchaseData.get(index);
						String signature = signatures.get(index);
						BillingLog.logDebug("BillingClient",
								"Sku is owned: ".concat(String.valueOf(skus.get(index))));
						Purchase purchase;
						try {
							purchase = new Purchase(data, signature);
						} catch (JSONException exception) {
							BillingLog.logException("BillingClient", "Got an exception trying to decode the purchase!", exception);
							BillingResult decodeError = MirroringViewModel.INTERNAL_ERROR_RESULT;
							client.logEvent(LoggingPayloads.createLoggingPayload(51, 9, decodeError));
							queryResult = new StreamChannel(decodeError, null, 18, 0);
							break queryLoop;
						}
						// An empty token is logged but the purchase is still kept; the page logs
						// event 26 once, however many entries lack tokens.
						if (TextUtils.isEmpty(purchase.getPurchaseToken())) {
							BillingLog.logError("BillingClient", "BUG: empty/null token!");
							hasEmptyToken = true;
						}
						purchases.add(purchase);
					}
					if (hasEmptyToken) {
						client.logEvent(LoggingPayloads.createLoggingPayload(26, 9, MirroringViewModel.INTERNAL_ERROR_RESULT));
					}
					continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
					BillingLog.logDebug("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
					// Stops when the token is null or empty, e.g. a first page with a token and a
					// second without deliver both pages' purchases together, with OK_RESULT.
					if (TextUtils.isEmpty(continuationToken)) {
						queryResult = new StreamChannel(MirroringViewModel.OK_RESULT, purchases, 18, 0);
						break;
					}
				}
				// Only success carries a list; failures leave it null, and the listener then gets
				// ImmutableLists.EMPTY_LIST in place of null.
				List purchaseList = (List) queryResult.purchasesList;
				if(purchaseList != null) {
					PurchasesResponseListener listener = (PurchasesResponseListener) this.listener;
					BillingResult result = (BillingResult) queryResult.billingResult;
					listener.onPurchasesResponse(result, purchaseList);
				} else {
					PurchasesResponseListener listener = (PurchasesResponseListener) this.listener;
					BillingResult result = (BillingResult) queryResult.billingResult;
					ListIteratorBase emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
					listener.onPurchasesResponse(result, ImmutableLists.EMPTY_LIST);
				}

				return null;
			}
			case 1: {
				final DiscoveryRequest request = (DiscoveryRequest)this.input;
				final DiscoveryProcessor oldStream = (DiscoveryProcessor)this.listener;

				// getClass() on a null client throws NullPointerException here, before the token
				// is read.
				this.client.getClass();
				// The request payload serves as the purchase token for the service call, the logs
				// and the completion.
				String purchaseToken = request.getPayload();
				try {
					StringBuilder message = new StringBuilder();

					message.append("Consuming purchase with token: ");
					message.append(purchaseToken);

					BillingLog.logDebug("BillingClient", message.toString());
					int resultCode;
					String resultDebugMessage;
					// With pending support the call uses version 9, transaction 12 and an extras
					// Bundle, and reads the code from RESPONSE_CODE; otherwise it uses version 3
					// and transaction 5, the reply is a bare int, and the debug message is empty.
					if (client.supportsPendingPurchases) {
						BillingService service = client.service;
						String packageName = client.context.getPackageName();
						boolean supportsPendingPurchases = client.supportsPendingPurchases;
						String libraryVersion = client.billingLibraryVersion;
						Bundle extraParams = new Bundle();
						if (supportsPendingPurchases) {
							extraParams.putString("playBillingLibraryVersion", libraryVersion);
						}

						ServiceProxy proxy = (ServiceProxy)service;
						Parcel parcel = proxy.obtainParcel();
						parcel.writeInt(9);
						parcel.writeString(packageName);
						parcel.writeString(purchaseToken);
						int initFlag = ParcelUtils.INIT_FLAG;
						parcel.writeInt(1);
						extraParams.writeToParcel(parcel, 0);
						Parcel response = proxy.transactParcel(12, parcel);
						Bundle result = (Bundle) ParcelUtils.readParcelable(response, Bundle.CREATOR);
						response.recycle();
						// A null reply Bundle throws here, and the catch below turns it into an
						// exception result.
						resultCode = result.getInt("RESPONSE_CODE");
						resultDebugMessage = BillingLog.getDebugMessage("BillingClient", result);
					} else {
						BillingService service = client.service;
						String packageName = client.context.getPackageName();
						ServiceProxy proxy = (ServiceProxy)service;
						Parcel parcel = proxy.obtainParcel();
						parcel.writeInt(3);
						parcel.writeString(packageName);
						parcel.writeString(purchaseToken);
						Parcel response = proxy.transactParcel(5, parcel);
						int result = response.readInt();
						response.recycle();
						resultCode = result;
						resultDebugMessage = "";
					}

					BillingResult result = MirroringViewModel.createResult(resultCode, resultDebugMessage);
					// Success and failure both complete the processor with the token; only failure
					// logs an event, with code 23.
					if (resultCode == 0) {
						BillingLog.logDebug("BillingClient", "Successfully consumed purchase.");
						oldStream.completeDeferred(result, purchaseToken);
					} else {
						StringBuilder errorMessage = new StringBuilder();
						errorMessage.append("Error consuming purchase with token. Response code: ");
						errorMessage.append(resultCode);

						BillingLog.logError("BillingClient", errorMessage.toString());

						client.logEvent(LoggingPayloads.createLoggingPayload(23, 4, result));
						oldStream.completeDeferred(result, purchaseToken);
					}
				} catch (Exception exception) {
					BillingLog.logException("BillingClient", "Error consuming purchase!", exception);

					client.logEvent(LoggingPayloads.createLoggingPayload(29, 4, MirroringViewModel.EXCEPTION_RESULT));
					oldStream.completeDeferred(MirroringViewModel.EXCEPTION_RESULT, purchaseToken);
				}
				return null;
			}
			case 2: {
				String sku = (String)this.input;
				// In this branch listener carries the item type String, not a callback.
				String type = (String)this.listener;
				BillingService service = this.client.service;
				String packageName = this.client.context.getPackageName();
				ServiceProxy proxy = (ServiceProxy)service;
				Parcel parcel = proxy.obtainParcel();
				parcel.writeInt(3);
				parcel.writeString(packageName);
				parcel.writeString(sku);
				parcel.writeString(type);
				parcel.writeString(null);
				Parcel reply = proxy.transactParcel(3, parcel);
				Bundle bundle = (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
				reply.recycle();
				// Exceptions are not caught in this branch, so they reach whoever runs the
				// Callable.
				return bundle;
			}
			default: {
				// Any taskType other than 0, 1 or 2 acknowledges the purchase whose token is the
				// request payload.
				final DiscoveryRequest request = (DiscoveryRequest)this.input;
				final PurchasesResponseListener listener = (PurchasesResponseListener)this.listener;

				this.client.getClass();
				Bundle response;
				try {
					BillingService service = client.service;
					String packageName = client.context.getPackageName();
					String purchaseToken = request.getPayload();
					String libraryVersion = client.billingLibraryVersion;
					Bundle extraParams = new Bundle();

					extraParams.putString("playBillingLibraryVersion", libraryVersion);
					ServiceProxy proxy = (ServiceProxy)service;
					Parcel parcel = proxy.obtainParcel();
					parcel.writeInt(9);
					parcel.writeString(packageName);
					parcel.writeString(purchaseToken);
					int initFlag = ParcelUtils.INIT_FLAG;
					parcel.writeInt(1);
					extraParams.writeToParcel(parcel, 0);
					// Acknowledge always uses version 9 and transaction 902 with the library
					// version in extras; there is no older-client path.
					Parcel reply = proxy.transactParcel(902, parcel);
					response = (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
					reply.recycle();
				} catch (Exception exception) {
					BillingLog.logException("BillingClient", "Error acknowledge purchase!", exception);

					BillingResult exceptionResult = MirroringViewModel.EXCEPTION_RESULT;
					this.client.logEvent(LoggingPayloads.createLoggingPayload(28, 3, exceptionResult));
					listener.onAcknowledgeResponse(exceptionResult);

					return null;
				}

				// The response code and debug message are read from the reply Bundle and handed to
				// the listener as a new result.
				listener.onAcknowledgeResponse(MirroringViewModel.createResult(
						BillingLog.getResponseCode("BillingClient", response),
						BillingLog.getDebugMessage("BillingClient", response)));

				return null;
			}
		}
	}
}
