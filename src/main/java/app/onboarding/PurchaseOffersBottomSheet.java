/*
 * Bottom sheet that lets the user pick one of three offers, weekly, yearly or lifetime, and
 * confirm it. onCreateView builds a HomeBinding from the inflated layout; onViewCreated wires
 * OffersClickListener instances to the cards and buttons and, when a PurchaseViewModel can be
 * made, observes each offer's price through OfferPriceLambda. Card taps come back into
 * selectOffer, which stores selectedSku and restyles the cards and the confirm button, while a
 * confirm tap hands selectedSku to onOfferSelected and dismisses the sheet. The caller sets
 * onOfferSelected before showing the sheet, as PurchaseStateLambda does; if it is unset, the
 * choice is dropped.
 */
package app.onboarding;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.fentalin.app.FentaLinApplication;
import com.fentalin.roku.R;

import androidx.core.content.ContextCompat;
import observers.LiveDataObserver;
import e3.HomeBinding;
import kotlin.jvm.functions.Function1;
import billing.PurchaseRepository;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.home.DialogShowListener;
import app.home.HomeViewModelFactory;
import app.tasks2.PurchaseViewModel;
import checks.Checks;

public final class PurchaseOffersBottomSheet extends BottomSheetDialogFragment {
    public static final int $stable = 0;
    /**
     * Set by onCreateView; every reader in this class and in OfferPriceLambda throws through
     * Checks.throwUninitialized while it is still null.
     */
    public HomeBinding binding;
    /**
     * Receives the chosen SKU when the confirm button is tapped; when it is null, a confirm only
     * dismisses the sheet.
     */
    public Function1 onOfferSelected;
    /**
     * Defaults to the weekly card's SKU, which is the value confirmed if the user never taps a
     * card.
     */
    public String selectedSku = "mfrokupro006nt";
    /**
     * Built in onViewCreated and used only there, to observe the three offer prices.
     */
    public PurchaseViewModel viewModel;

    /**
     * Records the tapped offer and restyles all three cards, so only the card whose SKU equals
     * selectedSku shows the checkmark and selected background, then sets the confirm button's
     * label and the description's visibility. For example, the lifetime SKU marks the lifetime
     * card, unmarks the other two, labels the button with the purchase string and hides
     * subscriptionDescription; the yearly or weekly SKU shows it again.
     */
    public final void selectOffer(String sku) {
        this.selectedSku = sku;
        HomeBinding homeBinding = this.binding;
        if (homeBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        CardView cardView = homeBinding.weeklyOffer;
        Checks.checkExpressionNotNull(cardView, "weeklyOffer");
        HomeBinding homeBinding2 = this.binding;
        if (homeBinding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ImageView imageView = homeBinding2.weeklyOfferCheckmark;
        Checks.checkExpressionNotNull(imageView, "weeklyOfferCheckmark");
        // Card styling compares with equals, so a SKU that matches none of the three leaves every
        // card unselected.
        styleOffer(cardView, imageView, Checks.areEqual(this.selectedSku, "mfrokupro006nt"));
        HomeBinding homeBinding3 = this.binding;
        if (homeBinding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        CardView cardView2 = homeBinding3.lifetimeOffer;
        Checks.checkExpressionNotNull(cardView2, "lifetimeOffer");
        HomeBinding homeBinding4 = this.binding;
        if (homeBinding4 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ImageView imageView2 = homeBinding4.lifetimeOfferCheckmark;
        Checks.checkExpressionNotNull(imageView2, "lifetimeOfferCheckmark");
        styleOffer(cardView2, imageView2, Checks.areEqual(this.selectedSku, "mfrokupro003"));
        HomeBinding homeBinding5 = this.binding;
        if (homeBinding5 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        CardView cardView3 = homeBinding5.yearlyOffer;
        Checks.checkExpressionNotNull(cardView3, "yearlyOffer");
        HomeBinding homeBinding6 = this.binding;
        if (homeBinding6 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ImageView imageView3 = homeBinding6.yearlyOfferCheckmark;
        Checks.checkExpressionNotNull(imageView3, "yearlyOfferCheckmark");
        styleOffer(cardView3, imageView3, Checks.areEqual(this.selectedSku, "mfrokupro002nt"));
        // The label branch uses contains and tests lifetime, then yearly, then weekly; the first
        // match wins, and an unmatched SKU leaves the button and description as they were.
        if (this.selectedSku.contains("mfrokupro003")) {
            HomeBinding homeBinding7 = this.binding;
            if (homeBinding7 != null) {
                homeBinding7.startTrialButton.setText(getString(R.string.purchase));
                HomeBinding homeBinding8 = this.binding;
                if (homeBinding8 != null) {
                    homeBinding8.subscriptionDescription.setVisibility(View.GONE);
                } else {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
            } else {
                Checks.throwUninitialized("binding");
                throw null;
            }
        } else if (this.selectedSku.contains("mfrokupro002nt")) {
            HomeBinding homeBinding9 = this.binding;
            if (homeBinding9 != null) {
                homeBinding9.startTrialButton.setText(getString(R.string.subscribe));
                HomeBinding homeBinding10 = this.binding;
                if (homeBinding10 != null) {
                    homeBinding10.subscriptionDescription.setVisibility(View.VISIBLE);
                } else {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
            } else {
                Checks.throwUninitialized("binding");
                throw null;
            }
        } else if (this.selectedSku.contains("mfrokupro006nt")) {
            HomeBinding homeBinding11 = this.binding;
            if (homeBinding11 != null) {
                homeBinding11.startTrialButton.setText(getString(R.string.onboarding_4_bottom_sheet_start_trial_button));
                HomeBinding homeBinding12 = this.binding;
                if (homeBinding12 != null) {
                    homeBinding12.subscriptionDescription.setVisibility(View.VISIBLE);
                } else {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
            } else {
                Checks.throwUninitialized("binding");
                throw null;
            }
        }
    }

    /**
     * Applies the selected or unselected look to one offer card: a checkmark or an empty-circle
     * icon, and the matching background color resolved through ContextCompat. requireContext
     * throws if the sheet is not attached, so this runs only while the fragment is attached.
     */
    public final void styleOffer(CardView cardView, ImageView imageView, boolean selected) {
        int icon;
        if (selected) {
            icon = R.drawable.ic_features_checkmark;
        } else {
            icon = R.drawable.ic_circle_outline;
        }
        imageView.setImageResource(icon);
        Context requireContext = requireContext();
        int background = R.color.unselected_offer_background;
        if (selected) {
            background = R.color.selected_offer_background;
        }
        cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext, background));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast expects the base class to return a BottomSheetDialog; the show listener is
        // built from this sheet with DialogShowListener.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(2, this));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_purchase_offers_bottom_sheet, container, false);
        // i always holds the id about to be looked up, so when a lookup returns null the exception
        // below names exactly that view; every child must exist before the binding is made.
        int i = R.id.hide_options;
        TextView textView = (TextView) view.findViewById(R.id.hide_options);
        if (textView != null) {
            i = R.id.lifetime_offer;
            CardView cardView = (CardView) view.findViewById(R.id.lifetime_offer);
            if (cardView != null) {
                i = R.id.lifetimeOfferCheckmark;
                ImageView imageView = (ImageView) view.findViewById(R.id.lifetimeOfferCheckmark);
                if (imageView != null) {
                    i = R.id.lifetimeOfferPrice;
                    TextView textView2 = (TextView) view.findViewById(R.id.lifetimeOfferPrice);
                    if (textView2 != null) {
                        i = R.id.offers_container;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.offers_container);
                        if (linearLayout != null) {
                            i = R.id.privacy_policy;
                            TextView textView3 = (TextView) view.findViewById(R.id.privacy_policy);
                            if (textView3 != null) {
                                i = R.id.start_trial_button;
                                TextView textView4 = (TextView) view.findViewById(R.id.start_trial_button);
                                if (textView4 != null) {
                                    i = R.id.subscriptionDescription;
                                    TextView textView5 = (TextView) view.findViewById(R.id.subscriptionDescription);
                                    if (textView5 != null) {
                                        i = R.id.terms_of_use;
                                        TextView textView6 = (TextView) view.findViewById(R.id.terms_of_use);
                                        if (textView6 != null) {
                                            i = R.id.title;
                                            TextView textView7 = (TextView) view.findViewById(R.id.title);
                                            if (textView7 != null) {
                                                i = R.id.weekly_offer;
                                                CardView cardView2 = (CardView) view.findViewById(R.id.weekly_offer);
                                                if (cardView2 != null) {
                                                    i = R.id.weeklyOfferCheckmark;
                                                    ImageView imageView2 = (ImageView) view.findViewById(R.id.weeklyOfferCheckmark);
                                                    if (imageView2 != null) {
                                                        i = R.id.weeklyOfferPrice;
                                                        TextView textView8 = (TextView) view.findViewById(R.id.weeklyOfferPrice);
                                                        if (textView8 != null) {
                                                            i = R.id.yearly_offer;
                                                            CardView cardView3 = (CardView) view.findViewById(R.id.yearly_offer);
                                                            if (cardView3 != null) {
                                                                i = R.id.yearlyOfferCheckmark;
                                                                ImageView imageView3 = (ImageView) view.findViewById(R.id.yearlyOfferCheckmark);
                                                                if (imageView3 != null) {
                                                                    i = R.id.yearlyOfferPrice;
                                                                    TextView textView9 = (TextView) view.findViewById(R.id.yearlyOfferPrice);
                                                                    if (textView9 != null) {
                                                                        // The layout's root view must be a ConstraintLayout;
                                                                        // the binding holds the root plus every child found
                                                                        // above, in the order its constructor takes them.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        this.binding = new HomeBinding(root, textView, cardView, imageView, textView2, linearLayout, textView3, textView4, textView5, textView6, textView7, cardView2, imageView2, textView8, cardView3, imageView3, textView9);
                                                                        Checks.checkExpressionNotNull(root, "getRoot(...)");
                                                                        return root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns i into a readable resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws if the sheet is not attached; the application instance gives
        // access to the shared purchase repository through its app container.
        Application application = requireActivity().getApplication();
        FentaLinApplication fentaLinApplication = null;
        // The view model is built only when the application is FentaLinApplication; otherwise
        // viewModel stays null and no prices are loaded.
        if (application instanceof FentaLinApplication) {
            fentaLinApplication = (FentaLinApplication) application;
        }
        if (fentaLinApplication != null) {
            PurchaseRepository purchaseRepository = (PurchaseRepository) fentaLinApplication.getAppContainer().purchaseRepository;
            // The provider is scoped to this fragment, so the same PurchaseViewModel is returned
            // for this sheet across configuration changes; HomeViewModelFactory receives the
            // repository to build it.
            this.viewModel = (PurchaseViewModel) new ViewModelProvider(this, new HomeViewModelFactory(purchaseRepository, 2)).get(PurchaseViewModel.class);
        }
        HomeBinding binding2 = this.binding;
        if (binding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((CardView) binding2.weeklyOffer).setOnClickListener(new OffersClickListener(this, 0));
        HomeBinding binding3 = this.binding;
        if (binding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        View cardView = (CardView) binding3.lifetimeOffer;
        // Only the lifetime card is null-checked before its listener is set.
        if (cardView != null) {
            cardView.setOnClickListener(new OffersClickListener(this, 1));
        }
        HomeBinding binding4 = this.binding;
        if (binding4 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((CardView) binding4.yearlyOffer).setOnClickListener(new OffersClickListener(this, 2));
        HomeBinding binding5 = this.binding;
        if (binding5 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((TextView) binding5.startTrialButton).setOnClickListener(new OffersClickListener(this, 3));
        HomeBinding binding6 = this.binding;
        if (binding6 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((TextView) binding6.termsOfUse).setOnClickListener(new OffersClickListener(this, 4));
        HomeBinding binding7 = this.binding;
        if (binding7 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((TextView) binding7.privacyPolicy).setOnClickListener(new OffersClickListener(this, 5));
        HomeBinding binding8 = this.binding;
        if (binding8 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((TextView) binding8.hideOptions).setOnClickListener(new OffersClickListener(this, 6));
        PurchaseViewModel purchaseViewModel = this.viewModel;
        // Each offer's price LiveData is observed with the view lifecycle owner, so updates stop
        // once the sheet's view is destroyed; OfferPriceLambda types 0, 1 and 2 route the weekly,
        // yearly and lifetime prices to their views, with type 2 landing in its default branch.
        if (purchaseViewModel != null) {
            ((LiveData) purchaseViewModel.offerFor("mfrokupro006nt").price).observe(getViewLifecycleOwner(), new LiveDataObserver(9, new OfferPriceLambda(this, 0)));
            ((LiveData) purchaseViewModel.offerFor("mfrokupro002nt").price).observe(getViewLifecycleOwner(), new LiveDataObserver(9, new OfferPriceLambda(this, 1)));
            ((LiveData) purchaseViewModel.offerFor("mfrokupro003").price).observe(getViewLifecycleOwner(), new LiveDataObserver(9, new OfferPriceLambda(this, 2)));
        }
    }
}
