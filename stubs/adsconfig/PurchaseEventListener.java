// Stand-in for the ads SDK's shared configuration under the name the code uses: its flags.
package adsconfig;

import ads.Flags;

public final class PurchaseEventListener {
    public static final PurchaseEventListener shared = new PurchaseEventListener();

    public final Flags flags = new Flags();
}
