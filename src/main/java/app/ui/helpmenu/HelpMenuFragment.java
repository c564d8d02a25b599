/*
 * Shows the help menu screen. onCreateView inflates the layout and binds its views by hand,
 * failing with the name of the first missing view. onViewCreated then wires the toolbar, the about
 * text, the button click listeners and a renderer observer. The home view model is shared with the
 * host activity, and the toolbar's selection callback writes the consent flag into it. The upgrade
 * button is shown and made clickable only while no in-app purchase is recorded in preferences, and
 * binding must be set by onCreateView before onViewCreated reads it, an order the fragment
 * lifecycle provides.
 */
package app.ui.helpmenu;

import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.evvivia.MirrorSdk;
import app.home.HomeViewModel;

import com.fentalin.app.ui.utils.FentaLinTextView;
import com.fentalin.app.ui.utils.FentaLinToolBar;
import com.fentalin.roku.R;

import databinding.HelpMenuFragmentBinding;


import handlers.ProductLabelUpdater;

import observers.LiveDataObserver;

import prefs.AppPreferences;

import checks.Checks;

import evvivia.ui.toolbar.ToolBarCallback;


public final class HelpMenuFragment extends Fragment implements ToolBarCallback {
    public static final int INITIAL_VALUE = 0;
    public final String tag;
    /**
     * Null until onCreateView succeeds. onViewCreated dereferences it, and the fragment lifecycle
     * calls that only after onCreateView has returned a view.
     */
    public HelpMenuFragmentBinding binding;
    /**
     * Resolved on the first getValue, not in the constructor, because no activity is attached
     * while the fragment is being constructed.
     */
    public final Lazy viewModel;

    public HelpMenuFragment() {
        super();
        // Both the store and the factory come from requireActivity, so this is the same
        // HomeViewModel instance any other user of that activity's store gets. Reading it before
        // the fragment is attached throws.
        Lazy g1Var = FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(HomeViewModel.class),
                () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory());
        this.tag = "HelpMenuFragment";
        this.viewModel = g1Var;
    }

    /**
     * Left empty, so the toolbar's back callback has no effect on this screen.
     */
    @Override
    public final void onBack() {
    }

    /**
     * Passes the toolbar's selected state straight to setConsentGiven on the shared view model.
     */
    @Override
    public final void onSelectionChanged(boolean selected) {
        ((HomeViewModel)this.viewModel.getValue()).setConsentGiven(selected);
    }

    /**
     * Forwards to the activity's back press. When the fragment is detached getActivity returns
     * null, so nothing happens.
     */
    @Override
    public final void onRefresh() {
        ComponentActivity activity = this.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(inflater, "inflater");
        // Inflates with the fragment's own layout inflater and attachToRoot false, because the
        // fragment machinery attaches the returned root to container itself.
        View viewInflate = this.getLayoutInflater().inflate(R.layout.help_menu_fragment, container, false);
        // i always holds the id being looked up, so when a lookup fails the code after the nested
        // block knows which id is missing. Every lookup below is required, including views the
        // binding does not keep: removing any of these ids from the layout makes this method
        // throw.
        int i = R.id.FAQButton;
        RelativeLayout faqButton = (RelativeLayout)viewInflate.findViewById(i);
        if (faqButton != null) {
            i = R.id.about_app_text;
            FentaLinTextView fentaLinTextView = (FentaLinTextView)viewInflate.findViewById(i);
            if (fentaLinTextView != null) {
                i = R.id.aboutButton;
                LinearLayout linearLayout = (LinearLayout)viewInflate.findViewById(i);
                if (linearLayout != null) {
                    i = R.id.app_icon_settings;
                    ImageView imageView = (ImageView)viewInflate.findViewById(i);
                    if (imageView != null) {
                        i = R.id.divider0;
                        View view = viewInflate.findViewById(i);
                        if (view != null) {
                            i = R.id.divider1;
                            View view2 = viewInflate.findViewById(i);
                            if (view2 != null) {
                                i = R.id.divider2;
                                View view3 = viewInflate.findViewById(i);
                                if (view3 != null) {
                                    i = R.id.divider3;
                                    View view4 = viewInflate.findViewById(i);
                                    if (view4 != null) {
                                        i = R.id.divider4;
                                        View view5 = viewInflate.findViewById(i);
                                        if (view5 != null) {
                                            i = R.id.divider5;
                                            View view6 = viewInflate.findViewById(i);
                                            if (view6 != null) {
                                                i = R.id.divider6;
                                                View view7 = viewInflate.findViewById(i);
                                                if (view7 != null) {
                                                    i = R.id.email_image;
                                                    ImageView imageView2 = (ImageView)viewInflate.findViewById(i);
                                                    if (imageView2 != null) {
                                                        i = R.id.facebookButton;
                                                        RelativeLayout facebookButton = (RelativeLayout)viewInflate.findViewById(i);
                                                        if (facebookButton != null) {
                                                            i = R.id.faq_image;
                                                            ImageView imageView3 = (ImageView)viewInflate.findViewById(i);
                                                            if (imageView3 != null) {
                                                                i = R.id.fb_image;
                                                                ImageView imageView4 = (ImageView)viewInflate.findViewById(i);
                                                                if (imageView4 != null) {
                                                                    i = R.id.help_menu_sub_container;
                                                                    FrameLayout frameLayout = (FrameLayout)viewInflate.findViewById(i);
                                                                    if (frameLayout != null) {
                                                                        i = R.id.otherApps;
                                                                        RelativeLayout otherApps = (RelativeLayout)viewInflate.findViewById(i);
                                                                        if (otherApps != null) {
                                                                            i = R.id.other_apps_image;
                                                                            ImageView imageView5 = (ImageView)viewInflate.findViewById(i);
                                                                            if (imageView5 != null) {
                                                                                i = R.id.recommendButton;
                                                                                RelativeLayout recommendButton = (RelativeLayout)viewInflate.findViewById(i);
                                                                                if (recommendButton != null) {
                                                                                    i = R.id.sendDiagnosticButton;
                                                                                    RelativeLayout sendDiagnosticButton = (RelativeLayout)viewInflate.findViewById(i);
                                                                                    if (sendDiagnosticButton != null) {
                                                                                        i = R.id.share_image;
                                                                                        ImageView imageView6 = (ImageView)viewInflate.findViewById(i);
                                                                                        if (imageView6 != null) {
                                                                                            i = R.id.top_toolbar;
                                                                                            FentaLinToolBar fentaLinToolBar = (FentaLinToolBar)viewInflate.findViewById(i);
                                                                                            if (fentaLinToolBar != null) {
                                                                                                i = R.id.upgrade;
                                                                                                RelativeLayout upgradeButton = (RelativeLayout)viewInflate.findViewById(i);
                                                                                                if (upgradeButton != null) {
                                                                                                    i = R.id.upgrade_image;
                                                                                                    ImageView imageView7 = (ImageView)viewInflate.findViewById(i);
                                                                                                    if (imageView7 != null) {
                                                                                                        // The layout's root must be a ConstraintLayout, or
                                                                                                        // this cast throws.
                                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout)viewInflate;
                                                                                                        // Argument order must match the binding's
                                                                                                        // constructor. The dividers are all plain Views and
                                                                                                        // several buttons are RelativeLayouts, so swapping
                                                                                                        // two of them would still compile.
                                                                                                        this.binding = new HelpMenuFragmentBinding(
                                                                                                                constraintLayout,
                                                                                                                faqButton,
                                                                                                                fentaLinTextView,
                                                                                                                linearLayout,
                                                                                                                view,
                                                                                                                view2,
                                                                                                                view3,
                                                                                                                view4,
                                                                                                                view5,
                                                                                                                view6,
                                                                                                                view7,
                                                                                                                facebookButton,
                                                                                                                frameLayout,
                                                                                                                otherApps,
                                                                                                                recommendButton,
                                                                                                                sendDiagnosticButton,
                                                                                                                fentaLinToolBar,
                                                                                                                upgradeButton);
                                                                                                        Checks.checkExpressionNotNull(constraintLayout, "getRoot(...)");
                                                                                                        return constraintLayout;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if divider3 is absent, i still
        // holds R.id.divider3 and the message ends with that id's full resource name.
        String s = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Checks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Creates or retrieves a HelpMenuViewModel scoped to this fragment, separate from the
        // activity-scoped HomeViewModel.
        new ViewModelProvider(this).get(HelpMenuViewModel.class);
        MutableLiveData<Object> MIRROR_STATE = MirrorSdk.mirrorState;
        LiveData currentRendererLive = MirrorSdk.currentRendererLive;
        // Observing with the view lifecycle owner removes the observer when this view is
        // destroyed, so a recreated view does not stack a second observer on the same LiveData.
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        ProductLabelUpdater labelUpdater = new ProductLabelUpdater(4, this);
        currentRendererLive.observe(viewLifecycleOwner, new LiveDataObserver(2, labelUpdater));
        // Registers this fragment for the toolbar's onBack, onSelectionChanged and onRefresh
        // callbacks.
        this.binding.topToolbar.setToolBarListener(this);
        FentaLinTextView fentaLinTextView = this.binding.aboutAppText;
        // Builds the text from the about string, a space and the app name, all taken from
        // resources.
        fentaLinTextView.setText(this.getResources().getString(R.string.about)+" "+this.getResources().getString(R.string.app_name));
        // The second argument tells HelpMenuClickListener which button it serves. It runs 0 to 6
        // in the order the buttons are wired here.
        this.binding.faqButton.setOnClickListener(new HelpMenuClickListener(this,0));
        this.binding.sendDiagnosticButton.setOnClickListener(new HelpMenuClickListener(this,1));
        this.binding.facebookButton.setOnClickListener(new HelpMenuClickListener(this,2));
        this.binding.recommendButton.setOnClickListener(new HelpMenuClickListener(this,3));
        this.binding.aboutButton.setOnClickListener(new HelpMenuClickListener(this,4));
        this.binding.otherApps.setOnClickListener(new HelpMenuClickListener(this,5));
        SharedPreferences preferences = AppPreferences.preferences;
        // Guards against AppPreferences.preferences being null before getBoolean reads it.
        Checks.checkNotNull((Object)preferences);
        // A missing INAPPPURCHASE key reads as false, so the upgrade button appears until a
        // purchase is stored. Once the flag is true, the button keeps its layout visibility and
        // gets no click listener.
        if(!preferences.getBoolean("INAPPPURCHASE",false)) {
            this.binding.upgrade.setVisibility(View.VISIBLE);
            RelativeLayout changeLinearLayout = this.binding.upgrade;
            changeLinearLayout.setOnClickListener(new HelpMenuClickListener(this,6));
        }
    }

}
