/*
 * Registers the three billing broadcast action strings with EventRegistry as a side effect of this
 * interface's initialization, which reading VERSION triggers.
 */
package app.billing;

import internal.BroadcastAction;
import internal.EventRegistry;

public interface BroadcastActions {

	public static final int VERSION = initVersion();

	// Not a compile-time constant, so reading VERSION initializes this interface.
	static int initVersion() {
		return 0;
	}

	/**
	 * Interface initialization runs this initializer after VERSION's, so a single read of VERSION
	 * performs the registration.
	 */
	public static final boolean registered = registerActions();

	static boolean registerActions() {
		// The array alternates each action string with its BroadcastAction constant.
		EventRegistry.register(3, new Object[] { "com.android.vending.billing.PURCHASES_UPDATED", BroadcastAction.PURCHASES_UPDATED_ACTION, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", BroadcastAction.LOCAL_PURCHASES_UPDATED_ACTION, "com.android.vending.billing.ALTERNATIVE_BILLING", BroadcastAction.ALTERNATIVE_BILLING_ACTION }, null);
		return true;
	}
}
