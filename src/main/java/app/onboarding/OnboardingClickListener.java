/*
 * Handles taps on the fourth onboarding screen, where the type given at construction picks the
 * action. Type 0 starts a purchase of the fragment's current sku through the view model's billing
 * manager, 1 and 2 open web pages through openUrl, and any other value calls proceed to leave the
 * screen.
 */
package app.onboarding;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.tasks2.PurchaseViewModel;
import checks.Checks;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int type;
    public final OnboardingFourFragment fragment;

    public OnboardingClickListener(OnboardingFourFragment onboardingFourFragment, int i) {
        this.type = i;
        this.fragment = onboardingFourFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                OnboardingFourFragment fragment = this.fragment;
                Checks.checkParameterNotNull(fragment, "this$0");
                PurchaseViewModel viewModel = fragment.viewModel;
                // With no view model the tap does nothing; sku is read at tap time, so whatever
                // the fragment holds then, such as a value stored by PurchaseStateLambda, is the
                // one bought.
                if (viewModel != null) {
                    FragmentActivity activity = fragment.requireActivity();
                    Checks.checkExpressionNotNull(activity, "requireActivity(...)");
                    String sku = fragment.sku;
                    Checks.checkParameterNotNull(sku, "sku");
                    viewModel.billingManager.launchPurchase(activity, sku);
                }
                return;
            }
            case 1: {
                OnboardingFourFragment fragment = this.fragment;
                Checks.checkParameterNotNull(fragment, "this$0");
                fragment.openUrl("http://links.example/terms");
                return;
            }
            case 2: {
                OnboardingFourFragment fragment = this.fragment;
                Checks.checkParameterNotNull(fragment, "this$0");
                fragment.openUrl("http://links.example/privacy");
                return;
            }
            default: {
                OnboardingFourFragment fragment = this.fragment;
                Checks.checkParameterNotNull(fragment, "this$0");
                fragment.proceed();
                return;
            }
        }
    }
}
