/*
 * Formats one offer's price for the purchase offers sheet and writes it into the matching price
 * view of the sheet's binding. Each instance is handed to a LiveData observer for one SKU's price,
 * so every price emission calls invoke, which casts the value to String and passes it to
 * showPrice. The type chosen at construction fixes both the text format and the target view. The
 * sheet's binding must already be set when a price arrives, or the uninitialized-binding check
 * throws.
 */
package app.onboarding;

import android.widget.TextView;

import com.fentalin.roku.R;

import text.StringBuilders;
import e3.HomeBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import checks.Checks;

/**
 * Function1 that writes one offer's price into the sheet: 0 for weekly, 1 for yearly, any other
 * value for lifetime.
 */
public final class OfferPriceLambda extends Lambda implements Function1 {
    /**
     * Set once in the constructor; PurchaseOffersBottomSheet.onViewCreated passes 0, 1 and 2, so 2
     * takes the default branch.
     */
    public final int type;
    public final PurchaseOffersBottomSheet sheet;

    public OfferPriceLambda(PurchaseOffersBottomSheet purchaseOffersBottomSheet, int i) {
        // Arity 1 for the Lambda base, matching the single price argument of invoke.
        super(1);
        this.type = i;
        this.sheet = purchaseOffersBottomSheet;
    }

    public final void showPrice(String price) {
        switch (this.type) {
            case 0: {
                PurchaseOffersBottomSheet purchaseOffersBottomSheet = this.sheet;
                HomeBinding homeBinding = purchaseOffersBottomSheet.binding;
                if (homeBinding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((TextView) homeBinding.weeklyOfferPrice).setText(purchaseOffersBottomSheet.getString(R.string.onboarding_4_description, price));
                return;
            }
            case 1: {
                String text = StringBuilders.builderOfTwo(price, "/ ").append(this.sheet.getString(R.string.year)).toString();
                HomeBinding homeBinding = this.sheet.binding;
                if (homeBinding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((TextView) homeBinding.yearlyOfferPrice).setText(text);
                return;
            }
            default: {
                // Lifetime text is the price, one space, then the once string resource; for
                // example a price of 4.99 gives "4.99 " followed by that resource's text.
                String text = price + " " + this.sheet.getString(R.string.once);
                HomeBinding homeBinding = this.sheet.binding;
                if (homeBinding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                TextView lifetimeOfferPrice = (TextView) homeBinding.lifetimeOfferPrice;
                // Only this branch tolerates a missing price view; the weekly and yearly views are
                // written without a null test.
                if (lifetimeOfferPrice != null) {
                    lifetimeOfferPrice.setText(text);
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // All three types take a String price, so every branch casts the same way and only
        // showPrice tells them apart.
        switch (this.type) {
            case 0:
                showPrice((String) obj);
                break;
            case 1:
                showPrice((String) obj);
                break;
            default:
                showPrice((String) obj);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
