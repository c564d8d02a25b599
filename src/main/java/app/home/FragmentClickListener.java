/*
 * Handles clicks for views in the home fragment, with action choosing what a tap does. Action 0
 * builds a fresh PurchaseFragment and places it in the container on the back stack, and action 1
 * delegates to the fragment's showPurchaseFragment. Action 2 sets the visibility of the
 * allowConnection layout. Any other action does the same, then may open a receiver-install dialog
 * whose subtitle depends on the manufacturer of MirrorSdk's current renderer. Actions 2 and above
 * need a non-null binding, and action 0 needs an attached fragment because requireActivity()
 * throws otherwise.
 */
package app.home;

import home.HomeFragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.evvivia.MirrorSdk;
import app.cast.DlnaRenderer;
import app.ui.purchase.PurchaseFragment;

import com.fentalin.roku.R;
import com.fentalin.roku.databinding.FragmentHomeBinding;

import java.util.Objects;

public final class FragmentClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int action;

    public FragmentClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

            switch (this.action) {
                case 0: {
                    Fragment fragment = this.fragment;
                    // A new instance is made on every click, unlike DialogClickHandler, which
                    // reuses the activity's purchaseFragment.
                    PurchaseFragment purchaseFragment = PurchaseFragment.createPurchaseFragment();
                    FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.replace(R.id.container, purchaseFragment, "PurchaseFragment");
                    transaction.addToBackStack("PurchaseFragment");
                    transaction.commit();
                    return;
                }
                case 1:
                    this.fragment.showPurchaseFragment();
                    return;
                case 2: {
                    // The cast expects allowConnection to be a LinearLayout in the binding.
                    FragmentHomeBinding binding = this.fragment.binding;
                    ((LinearLayout) binding.allowConnection).setVisibility(8);
                    return;
                }
                default: {
                    HomeFragment fragment = this.fragment;
                    FragmentHomeBinding binding = fragment.binding;
                    ((LinearLayout) binding.allowConnection).setVisibility(8);
                    Log.d("HomeFragment", "allowConnectionInstallButton clicked");
                    // currentRendererLive is read three times, so a change between reads can make
                    // them differ. A null value here skips the dialog entirely.
                    if (MirrorSdk.currentRendererLive.getValue() != null) {
                        DlnaRenderer renderer = (DlnaRenderer) MirrorSdk.currentRendererLive.getValue();
                        String manufacturer = null;
                        if (renderer != null) {
                            manufacturer = renderer.manufacturer;
                        }
                        // Only two exact, case-sensitive manufacturer strings lead to a dialog.
                        // Any other value, including a differently cased one, only gets the
                        // visibility change above.
                        if (Objects.equals(manufacturer, "samsung")) {
                            FragmentActivity activity = fragment.getActivity();
                            // getActivity() returns null once the fragment is detached, so a click
                            // after detachment shows nothing.
                            if (activity != null) {
                                String title = fragment.getResources().getString(R.string.install_receiver_app);
                                String subtitle = fragment.getResources().getString(R.string.samsung_tv_receiver_subtext);
                                Object selected = MirrorSdk.currentRendererLive.getValue();
                                // Both manufacturer branches pass true and the current renderer;
                                // they differ only in the subtitle resource.
                                fragment.showReceiverDialog(activity, title, subtitle, true, (DlnaRenderer) selected);
                            }
                        } else if (Objects.equals(manufacturer, "lg")) {
                            FragmentActivity activity = fragment.getActivity();
                            if (activity != null) {
                                String title = fragment.getResources().getString(R.string.install_receiver_app);
                                String subtitle = fragment.getResources().getString(R.string.lg_tv_receiver_subtext);
                                Object selected = MirrorSdk.currentRendererLive.getValue();
                                fragment.showReceiverDialog(activity, title, subtitle, true, (DlnaRenderer) selected);
                            }
                        }
                    }
                    return;
                }
            }
    }

}
