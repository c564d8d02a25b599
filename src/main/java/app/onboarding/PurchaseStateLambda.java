/*
 * Reacts to onboarding purchase events for OnboardingFourFragment, with the type set at
 * construction choosing the handler that invoke calls. Types 0 to 4 move on when a Boolean turns
 * true, 5 and 7 write price text into the subtitle, 6 reacts to a PurchaseStatus, and 8 or higher
 * store a SKU and start a purchase. Type 6 ties the screen to PurchaseOffersBottomSheet: a
 * canceled purchase opens the sheet with a type 8 instance as its callback, so the offer confirmed
 * there is bought next.
 */
package app.onboarding;

import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fentalin.roku.R;

import java.util.Arrays;

import text.StringBuilders;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.binding.MirrorBinding;
import app.tasks2.PurchaseAlreadyOwned;
import app.tasks2.PurchaseCanceled;
import app.tasks2.PurchaseCompleted;
import app.tasks2.PurchaseError;
import app.tasks2.PurchaseStatus;
import app.tasks2.PurchaseViewModel;
import checks.Checks;

/**
 * Function1 for the fourth onboarding screen; type picks the handler: 0 to 4 take a Boolean flag,
 * 5, 7 and 8 or higher take a String, 6 takes a PurchaseStatus.
 */
public final class PurchaseStateLambda extends Lambda implements Function1 {
    /**
     * Fixed at construction; it decides both the cast in invoke and the branch taken inside the
     * handler.
     */
    public final int type;
    public final OnboardingFourFragment fragment;

    public PurchaseStateLambda(OnboardingFourFragment onboardingFourFragment, int i) {
        super(1);
        this.type = i;
        this.fragment = onboardingFourFragment;
    }

    /**
     * A null flag never reaches proceed, since the if unboxes it and that throws if checkNotNull
     * lets it pass; false values are ignored.
     */
    public final void handleFlag(Boolean flag) {
        // Every flag observer proceeds once its value turns true
        switch (this.type) {
            case 0:
                Checks.checkNotNull(flag);
                if (flag) {
                    this.fragment.proceed();
                }
                return;
            case 1:
                Checks.checkNotNull(flag);
                if (flag) {
                    this.fragment.proceed();
                }
                return;
            case 2:
                Checks.checkNotNull(flag);
                if (flag) {
                    this.fragment.proceed();
                }
                return;
            case 3:
                Checks.checkNotNull(flag);
                if (flag) {
                    this.fragment.proceed();
                }
                return;
            default:
                Checks.checkNotNull(flag);
                if (flag) {
                    this.fragment.proceed();
                }
                return;
        }
    }

    public final void handleText(String text) {
        switch (this.type) {
            case 5: {
                // The subtitle gets the description string formatted with the price text, followed
                // by the second description string.
                String description = this.fragment.getString(R.string.onboarding_4_description, text)
                        + this.fragment.getString(R.string.onboarding_4_description_2);
                MirrorBinding binding = this.fragment.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((TextView) binding.subtitleTextView).setText(description);
                return;
            }
            case 7: {
                OnboardingFourFragment fragment = this.fragment;
                Checks.checkNotNull(text);
                // The price is stored on the fragment first, and the subtitle is then formatted
                // from that stored field, not from the argument.
                fragment.price = text;
                OnboardingFourFragment fragment1 = this.fragment;
                MirrorBinding binding = fragment1.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                TextView descriptionView = (TextView) binding.subtitleTextView;
                // A missing subtitle view only skips the text update; the stored price is kept.
                if (descriptionView != null) {
                    String string = fragment1.getString(R.string.onboarding_4_description);
                    Checks.checkExpressionNotNull(string, "getString(...)");
                    String formatted = String.format(string, Arrays.copyOf(new Object[]{this.fragment.price}, 1));
                    Checks.checkExpressionNotNull(formatted, "format(format, *args)");
                    descriptionView.setText(formatted);
                }
                return;
            }
            default: {
                // The default branch serves type 8, which the cancel case below hands to the
                // offers sheet, so text here is the SKU confirmed there.
                Checks.checkParameterNotNull(text, "selectedSku");
                OnboardingFourFragment fragment = this.fragment;
                fragment.sku = text;
                PurchaseViewModel viewModel = fragment.viewModel;
                // sku is stored before the view model check, so the fragment keeps the choice even
                // when no purchase is launched here.
                if (viewModel != null) {
                    FragmentActivity activity = fragment.requireActivity();
                    Checks.checkExpressionNotNull(activity, "requireActivity(...)");
                    String sku = this.fragment.sku;
                    Checks.checkParameterNotNull(sku, "sku");
                    viewModel.billingManager.launchPurchase(activity, sku);
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                handleFlag((Boolean) obj);
                break;
            case 1:
                handleFlag((Boolean) obj);
                break;
            case 2:
                handleFlag((Boolean) obj);
                break;
            case 3:
                handleFlag((Boolean) obj);
                break;
            case 4:
                handleFlag((Boolean) obj);
                break;
            case 5:
                handleText((String) obj);
                break;
            case 6: {
                PurchaseStatus status = (PurchaseStatus) obj;
                // Every status is logged; only completed and already-owned purchases move on, and
                // an error is logged without leaving the screen.
                Log.d("PurchaseFragment", "observePurchaseStatus=" + status);
                if (status instanceof PurchaseCompleted) {
                    this.fragment.proceed();
                } else if (Checks.areEqual(status, PurchaseCanceled.INSTANCE)) {
                    Log.d("PurchaseFragment", "Purchase canceled, showing all offers");
                    OnboardingFourFragment fragment = this.fragment;
                    // Type 8 routes the sheet's confirmed SKU into handleText's default branch,
                    // which launches the purchase again for that SKU.
                    PurchaseStateLambda onSelected = new PurchaseStateLambda(fragment, 8);
                    PurchaseOffersBottomSheet sheet = new PurchaseOffersBottomSheet();
                    sheet.onOfferSelected = onSelected;
                    // The parent fragment manager hosts the sheet, and the tag string names it
                    // within that manager.
                    sheet.show(fragment.getParentFragmentManager(),
                            "com.fentalin.app.ui.onboarding.PurchaseOffersBottomSheet");
                } else if (Checks.areEqual(status, PurchaseAlreadyOwned.INSTANCE)) {
                    Log.d("PurchaseFragment", "Item already owned");
                    this.fragment.proceed();
                } else if (status instanceof PurchaseError) {
                    Log.e("PurchaseFragment", StringBuilders.builder("Purchase error: ").append(((PurchaseError) status).error).toString());
                }
                // Returns here directly because this case has no separate handler method.
                return kotlin.Unit.INSTANCE;
            }
            case 7:
                handleText((String) obj);
                break;
            default:
                handleText((String) obj);
                break;
        }
        // Every case returns Unit, the result Function1 callers receive.
        return kotlin.Unit.INSTANCE;
    }
}
