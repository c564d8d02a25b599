/*
 * Builds the subscription purchase screen on top of RequestCodes, which supplies the viewModel,
 * the current sku and openUrl. onCreateView binds the views and throws if any required one is
 * missing. onViewCreated then colors a word in the headline, fills a vertical list with three
 * product ids and asks the view model to query each product. It also gives every button a
 * PurchaseClickListener with its action code, and those clicks lead to openUrl or to the view
 * model's billing manager.
 */
package app.ui.purchase;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BundleSender;
import app.home.model.Label;
import app.purchase.PurchaseListAdapter;
import app.tasks2.PurchaseViewModel;
import app.tasks2.RequestCodes;
import checks.Checks;

import com.fentalin.app.ui.utils.FentaLinTextView;
import com.fentalin.app.ui.utils.FentaLinToolBar;
import com.fentalin.roku.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;


public final class PurchaseFragment extends RequestCodes
{
    /**
     * Set in onCreateView and read throughout onViewCreated, which relies on the required views it
     * holds being non-null.
     */
    public BundleSender binding;

    /**
     * Defaults to false; when true, the close button leaves for HomeActivity and shuts down the
     * renderer service instead of popping the back stack.
     */
    public boolean openedFromHome;

    @Override public View onCreateView(LayoutInflater inflater,
                                     ViewGroup container,
                                     Bundle savedInstanceState)
    {
        Checks.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.purchase_fragment, container, false);

        ImageButton closeButton = view.findViewById(R.id.close_button);
        // id of the first required view that could not be found
        int missingId = R.id.conditions_layout;
        LinearLayout conditionsLayout = view.findViewById(R.id.conditions_layout);
        if (conditionsLayout != null)
        {
            TextView enjoyText = view.findViewById(R.id.enjoy_text);
            LinearLayout featuresLayout = view.findViewById(R.id.features_layout);
            LinearLayout fullHdText = view.findViewById(R.id.full_hd_text);
            ImageView goProTv = view.findViewById(R.id.go_pro_tv);
            View gradientBlur = view.findViewById(R.id.gradient_blur);
            ConstraintLayout listLayout = view.findViewById(R.id.list_layout);
            missingId = R.id.privacy_policy;
            View privacyPolicy = view.findViewById(R.id.privacy_policy);
            if (privacyPolicy != null)
            {
                missingId = R.id.purchaseContinueButton;
                Button purchaseContinueButton = view.findViewById(R.id.purchaseContinueButton);
                if (purchaseContinueButton != null)
                {
                    missingId = R.id.purchase_details_container;
                    RecyclerView purchaseDetailsContainer =
                            view.findViewById(R.id.purchase_details_container);
                    if (purchaseDetailsContainer != null)
                    {
                        missingId = R.id.subscriptionDescription;
                        View subscriptionDescription =
                                view.findViewById(R.id.subscriptionDescription);
                        if (subscriptionDescription != null)
                        {
                            missingId = R.id.terms_and_conditions;
                            View termsAndConditions = view.findViewById(R.id.terms_and_conditions);
                            if (termsAndConditions != null)
                            {
                                FentaLinToolBar topToolbar = view.findViewById(R.id.top_toolbar);
                                ImageView tvImage = view.findViewById(R.id.tv_image);
                                LinearLayout unlimitedCastingVideos =
                                        view.findViewById(R.id.unlimited_casting_videos);
                                FentaLinTextView upgradeToProText =
                                        view.findViewById(R.id.upgrade_to_the_pro_text);

                                // This cast requires the layout's root to be a ConstraintLayout.
                                binding = new BundleSender((ConstraintLayout) view, closeButton,
                                        enjoyText, gradientBlur, privacyPolicy,
                                        purchaseContinueButton, purchaseDetailsContainer,
                                        subscriptionDescription, termsAndConditions, topToolbar);

                                // The toolbar is optional, so its callbacks go to this fragment
                                // only when the layout has one.
                                if (topToolbar != null) {

                                    topToolbar.setToolBarListener(this);
                                }
                                ConstraintLayout root = binding.root;
                                Checks.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }

        // Example: if privacy_policy is present but purchaseContinueButton is not, missingId was
        // advanced to purchaseContinueButton just before the failed lookup, so the message names
        // it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        final String TAG = "PurchaseFragmentGoogle";
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");

        View closeButton = binding.closeButton;
        // The close button is optional in the layout; without it there is no way to trigger action
        // 0.
        if (closeButton != null)
        {
            closeButton.setOnClickListener(new app.ui.purchase.PurchaseClickListener(this, 0));
        }

        String prolongedText = getString(R.string.go_pro_unlimited_access);
        Checks.checkNotNullExpressionValue(prolongedText, "getString(...)");
        SpannableString stringToChange = new SpannableString(prolongedText);
        final String subStringToChange = "unlimited";
        // Colors the first, case-sensitive match of "unlimited" in the headline; 9 is its length.
        // For example, in "Get unlimited access" startIndex is 4 and endIndex is 13. When the word
        // is absent, indexOf returns -1 and no span is set. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the span is not
        // colored.
        int startIndex = prolongedText.indexOf(subStringToChange);
        int endIndex = startIndex + 9;
        if (startIndex >= 0)
        {
            Context context = requireContext();
            stringToChange.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.evvivia_primary)),
                    startIndex, endIndex, 33);
        }
        TextView enjoyText = binding.enjoyText;
        if (enjoyText != null)
        {
            enjoyText.setText(stringToChange);
        }

        //CHANGE THE RECYCLERVIEW ADAPTER
        RecyclerView recyclerView = binding.purchaseDetailsContainer;
        // Orientation 1 is vertical and false means not reversed, so the rows run top to bottom in
        // list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));

        // The order of this list sets the row order; the queries below run in a different order.
        final ArrayList<Label> product_ids = new ArrayList<>();
        product_ids.add(new Label("mfrokupro006nt"));
        product_ids.add(new Label("mfrokupro002nt"));
        product_ids.add(new Label("mfrokupro003"));

        // Without a view model the adapter stays null, and setAdapter below leaves the list empty.
        PurchaseListAdapter progClickAdapter = null;
        if (viewModel != null)
        {
            progClickAdapter = new PurchaseListAdapter(this, product_ids, viewModel);
        }
        if (progClickAdapter != null)
        {
            // Seeds the adapter's selectedId with the sku held by RequestCodes, then makes this
            // fragment the adapter's listener.
            String s = sku;
            Checks.checkNotNullParameter(s, "<set-?>");
            progClickAdapter.selectedId = s;
        }
        if (progClickAdapter != null)
        {
            progClickAdapter.listener = this;
        }
        binding.purchaseDetailsContainer.setAdapter(progClickAdapter);

        // Each query is skipped if the view model is null, and the field is reread before each
        // call.
        PurchaseViewModel purchaseViewModel = viewModel;
        if (purchaseViewModel != null)
        {
            purchaseViewModel.queryProduct("mfrokupro006nt");
        }
        purchaseViewModel = viewModel;
        if (purchaseViewModel != null)
        {
            purchaseViewModel.queryProduct("mfrokupro003");
        }
        purchaseViewModel = viewModel;
        if (purchaseViewModel != null)
        {
            purchaseViewModel.queryProduct("mfrokupro002nt");
        }

        Log.d(TAG, "setOnClickListeners");
        // These three views are required in onCreateView, so they need no null check. Code 3 falls
        // to the listener's default branch, which opens the privacy page.
        binding.purchaseContinueButton.setOnClickListener(new app.ui.purchase.PurchaseClickListener(this, 1));
        binding.termsAndConditions.setOnClickListener(new app.ui.purchase.PurchaseClickListener(this, 2));
        binding.privacyPolicy.setOnClickListener(new app.ui.purchase.PurchaseClickListener(this, 3));
    }

    /**
     * Read by every branch of PurchaseClickListener.onClick before it acts.
     */
    public final static int defaultFlag = 0;

    /**
     * Returns a fragment with no arguments and openedFromHome false, so its close button pops the
     * back stack.
     */
    public static PurchaseFragment createPurchaseFragment() {
        return new PurchaseFragment();
    }

}
