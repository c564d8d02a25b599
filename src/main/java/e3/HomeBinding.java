/*
 * Holds the views of a purchase-offer sheet so callers reach them as fields rather than through id
 * lookups. The views are a title, three selectable offer cards (weekly, yearly, lifetime) each
 * with a checkmark and a price text, a container for the offers, a start-trial button, a
 * description, and links to the privacy policy and terms of use. The class only stores what it is
 * given, and getRoot returns the top view.
 */
package e3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of res/layout/fragment_purchase_offers_bottom_sheet.xml.
 */
public final class HomeBinding {
    public final ConstraintLayout root;
    public final TextView hideOptions;
    public final CardView lifetimeOffer;
    public final ImageView lifetimeOfferCheckmark;
    public final TextView lifetimeOfferPrice;
    public final LinearLayout offersContainer;
    public final TextView privacyPolicy;
    public final TextView startTrialButton;
    public final TextView subscriptionDescription;
    public final TextView termsOfUse;
    public final TextView title;
    public final CardView weeklyOffer;
    public final ImageView weeklyOfferCheckmark;
    public final TextView weeklyOfferPrice;
    public final CardView yearlyOffer;
    public final ImageView yearlyOfferCheckmark;
    public final TextView yearlyOfferPrice;

    /**
     * Does no lookup and no null check, so the views must be passed in exactly this order. Many
     * parameters are TextViews, so swapping two still compiles and silently binds the wrong view.
     */
    public HomeBinding(ConstraintLayout root, TextView hideOptions, CardView lifetimeOffer, ImageView lifetimeOfferCheckmark, TextView lifetimeOfferPrice, LinearLayout offersContainer, TextView privacyPolicy, TextView startTrialButton, TextView subscriptionDescription, TextView termsOfUse, TextView title, CardView weeklyOffer, ImageView weeklyOfferCheckmark, TextView weeklyOfferPrice, CardView yearlyOffer, ImageView yearlyOfferCheckmark, TextView yearlyOfferPrice) {
        this.root = root;
        this.hideOptions = hideOptions;
        this.lifetimeOffer = lifetimeOffer;
        this.lifetimeOfferCheckmark = lifetimeOfferCheckmark;
        this.lifetimeOfferPrice = lifetimeOfferPrice;
        this.offersContainer = offersContainer;
        this.privacyPolicy = privacyPolicy;
        this.startTrialButton = startTrialButton;
        this.subscriptionDescription = subscriptionDescription;
        this.termsOfUse = termsOfUse;
        this.title = title;
        this.weeklyOffer = weeklyOffer;
        this.weeklyOfferCheckmark = weeklyOfferCheckmark;
        this.weeklyOfferPrice = weeklyOfferPrice;
        this.yearlyOffer = yearlyOffer;
        this.yearlyOfferCheckmark = yearlyOfferCheckmark;
        this.yearlyOfferPrice = yearlyOfferPrice;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
