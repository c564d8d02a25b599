/*
 * Handles every tap in the purchase offers sheet, with the type given at construction picking the
 * action: 0 to 2 select the weekly, lifetime and yearly offer cards through selectOffer, 3
 * confirms the current choice, 4 and 5 open web pages, and any other value just dismisses the
 * sheet. Type 6 is the value the sheet wires to its hide options text. Every branch reads or
 * changes state held on the PurchaseOffersBottomSheet instance.
 */
package app.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.functions.Function1;
import checks.Checks;

public final class OffersClickListener implements View.OnClickListener {
    public final int type;
    public final PurchaseOffersBottomSheet sheet;

    public OffersClickListener(PurchaseOffersBottomSheet purchaseOffersBottomSheet, int i) {
        this.type = i;
        this.sheet = purchaseOffersBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        PurchaseOffersBottomSheet purchaseOffersBottomSheet = this.sheet;
        switch (this.type) {
            case 0:
                Checks.checkParameterNotNull(purchaseOffersBottomSheet, "this$0");
                purchaseOffersBottomSheet.selectOffer("mfrokupro006nt");
                return;
            case 1:
                Checks.checkParameterNotNull(purchaseOffersBottomSheet, "this$0");
                purchaseOffersBottomSheet.selectOffer("mfrokupro003");
                return;
            case 2:
                Checks.checkParameterNotNull(purchaseOffersBottomSheet, "this$0");
                purchaseOffersBottomSheet.selectOffer("mfrokupro002nt");
                return;
            case 3: {
                Checks.checkParameterNotNull(purchaseOffersBottomSheet, "this$0");
                // selectedSku starts as the weekly SKU, so confirming without tapping a card still
                // reports one; the callback runs only when both the SKU and onOfferSelected are
                // non-null.
                String selectedSku = purchaseOffersBottomSheet.selectedSku;
                if (selectedSku != null) {
                    Function1 onOfferSelected = purchaseOffersBottomSheet.onOfferSelected;
                    if (onOfferSelected != null) {
                        onOfferSelected.invoke(selectedSku);
                    }
                }
                // The sheet closes whether or not a callback ran.
                purchaseOffersBottomSheet.dismiss();
                return;
            }
            case 4:
                Checks.checkParameterNotNull(purchaseOffersBottomSheet, "this$0");
                // An ACTION_VIEW intent on the URI hands the page to whatever app the system
                // resolves for it.
                purchaseOffersBottomSheet.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://www.appsite.example/terms-of-use")));
                return;
            case 5:
                Checks.checkParameterNotNull(purchaseOffersBottomSheet, "this$0");
                purchaseOffersBottomSheet.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://links.example/privacy")));
                return;
            default:
                Checks.checkParameterNotNull(purchaseOffersBottomSheet, "this$0");
                purchaseOffersBottomSheet.dismiss();
                return;
        }
    }
}
