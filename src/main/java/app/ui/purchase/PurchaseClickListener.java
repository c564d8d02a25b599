/*
 * Routes clicks from the purchase screen's buttons to PurchaseFragment by an action code fixed at
 * construction. Code 0 closes the screen, 1 starts the purchase of the fragment's current sku, 2
 * opens the terms page and any other code opens the privacy page. The fragment passes itself and
 * the code when it wires each button, and each branch reads the fragment's state at click time.
 */
package app.ui.purchase;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fentalin.abtvandroidmirrortotvsdk.device.MediaRendererServiceImpl;
import com.fentalin.app.ui.home.HomeActivity;

import app.tasks2.PurchaseViewModel;
import app.tasks2.RequestCodes;
import checks.Checks;

public final class PurchaseClickListener implements View.OnClickListener
{
    public final int action;
    public final PurchaseFragment fragment;

    public PurchaseClickListener(PurchaseFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override public void onClick(View view)
    {
        switch (action)
        {
            case 0:
            {
                PurchaseFragment this$0 = fragment;
                int i = PurchaseFragment.defaultFlag;
                Checks.checkNotNullParameter(this$0, "this$0");
                // When opened from home, this goes to HomeActivity and stops the renderer service;
                // otherwise it just pops this fragment off the activity's back stack.
                if (this$0.openedFromHome)
                {
                    this$0.startActivity(new Intent(this$0.getActivity(), HomeActivity.class));
                    // Any exception from the shutdown is swallowed, including one from a null
                    // instance or service, so the instance is still cleared below.
                    try
                    {
                        MediaRendererServiceImpl.instance.upnpService.shutdown();
                    }
                    catch (Exception ex)
                    {

                    }
                    MediaRendererServiceImpl.instance = null;
                }
                else
                {
                    this$0.requireActivity().getSupportFragmentManager().popBackStack();
                }
                return;
            }
            case 1:
            {
                PurchaseFragment this$0 = fragment;
                int i = PurchaseFragment.defaultFlag;
                Checks.checkNotNullParameter(this$0, "this$0");
                Log.d("PurchaseFragmentGoogle", "purchaseContinueButton clicked");
                PurchaseViewModel purchaseViewModel = this$0.viewModel;
                // With no view model the click does nothing; the sku is read when the button is
                // clicked, not when the listener was made.
                if (purchaseViewModel != null)
                {
                    FragmentActivity requireActivity = this$0.requireActivity();
                    Checks.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    purchaseViewModel.billingManager.launchPurchase(requireActivity, this$0.sku);
                }
                return;
            }
            case 2:
            {
                RequestCodes this$0 = fragment;
                int i = PurchaseFragment.defaultFlag;
                Checks.checkNotNullParameter(this$0, "this$0");
                this$0.openUrl("http://links.example/terms");
                return;
            }
            // Reached with action 3 from PurchaseFragment, and with any other unmatched code.
            default:
            {
                RequestCodes this$0 = fragment;
                int i = PurchaseFragment.defaultFlag;
                Checks.checkNotNullParameter(this$0, "this$0");
                this$0.openUrl("http://links.example/privacy");
                return;
            }
        }
    }
}
