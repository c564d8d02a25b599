/*
 * One-argument Kotlin function whose variant number chooses what a new value updates in
 * HomeFragment. Variants 0 to 4 take a Boolean subscription flag, store it in the matching
 * fragment field and refresh the subscription status. Variant 5 takes the current renderer and
 * updates the cast button, the connection status text and the allow-connection banner. Any higher
 * variant takes a popular content item and hides the popular section when it is null.
 */
package app.home;

import home.HomeFragment;

import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cast.DlnaRenderer;

import app.home.model.PopularContentItem;

import com.fentalin.app.ui.utils.FentaLinTextView;
import com.fentalin.app.ui.utils.FentaLinToolBar;
import com.fentalin.roku.R;

import com.fentalin.roku.databinding.FragmentHomeBinding;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import prefs.AppPreferences;

public final class RendererStateObserver extends Lambda implements Function1 {
    public final int type;
    public final HomeFragment homeFragment;

    public RendererStateObserver(HomeFragment homeFragment, int variant) {
        super(1);
        this.type = variant;
        this.homeFragment = homeFragment;
    }

    @Override
    public Object invoke(Object value) {
        switch (type) {
            // Variants 0 to 4 all delegate to onValueChanged, which switches on type again to pick
            // the field.
            case 0: {
                onValueChanged((Boolean) value);
                break;
            }
            case 1: {
                onValueChanged((Boolean) value);
                break;
            }
            case 2: {
                onValueChanged((Boolean) value);
                break;
            }
            case 3: {
                onValueChanged((Boolean) value);
                break;
            }
            case 4: {
                onValueChanged((Boolean) value);
                break;
            }
            case 5: {
                DlnaRenderer renderer = (DlnaRenderer) value;
                HomeFragment fragment = this.homeFragment;
                // The cast button shows as selected whenever a renderer is current, and is cleared
                // when the value is null.
                FragmentHomeBinding binding = fragment.binding;
                ((FentaLinToolBar) binding.topToolbar).setSelectCastButton(renderer != null);
                if (renderer == null) {
                    // With no renderer, the fragment rebuilds the status text itself, and the
                    // banner is left as it was.
                    fragment.updateConnectionStatus();
                } else {
                    String message = "current renderer changed to" + renderer.friendlyName;
                    android.util.Log.d("HomeFragment", message);
                    String connectedTextTemplate = fragment.getString(R.string.connected_to);
                    // For example, friendlyName Living Room gives <font color="#7517EC">Living
                    // Room</font>, which is put into the connected_to string's format slot.
                    String coloredName = String.format("<font color=\"#%s\">%s</font>",
                            Arrays.copyOf(new Object[]{"7517EC", renderer.friendlyName}, 2));
                    String htmlTemplate = String.format(connectedTextTemplate, Arrays.copyOf(new Object[]{coloredName}, 1));
                    // Exact match on samsung. For Samsung the banner appears until
                    // AllowConnectionClickListener stores ALLOWED_ON_TV true, and once it is true
                    // the banner's visibility is left unchanged.
                    if (Objects.equals(renderer.manufacturer, "samsung")) {
                        SharedPreferences preferences = AppPreferences.preferences;
                        // Throws NullPointerException if the app preferences have not been set up
                        // before a Samsung renderer arrives.
                        Objects.requireNonNull(preferences);
                        if (!preferences.getBoolean("ALLOWED_ON_TV", false)) {
                            FragmentHomeBinding binding2 = fragment.binding;
                            ((LinearLayout) binding2.allowConnection).setVisibility(View.VISIBLE);
                        }
                    } else {
                        FragmentHomeBinding binding2 = fragment.binding;
                        ((LinearLayout) binding2.allowConnection).setVisibility(View.GONE);
                    }
                    // The HTML is parsed into styled text, so the renderer name shows in its own
                    // color.
                    FragmentHomeBinding binding3 = fragment.binding;
                    ((TextView) binding3.TVConnectionStatus).setText(
                            Html.fromHtml(htmlTemplate, TextView.BufferType.SPANNABLE.ordinal()));
                }
                return Unit.INSTANCE;
            }
            default: {
                PopularContentItem item = (PopularContentItem) value;
                // A non-null item changes nothing here; only null hides the container.
                if (item == null) {
                    FragmentHomeBinding binding2 = this.homeFragment.binding;
                    binding2.popularFragContainer.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Unboxes the value into the field for this variant: 0 discount, 1 monthly, 2 yearly, 3
     * weekly, and 4 or any other value lifetime.
     */
    public final void onValueChanged(Boolean hasSub) {
        switch (type) {
            case 0:
                HomeFragment fragment = this.homeFragment;
                // A null value throws NullPointerException here rather than during unboxing, and
                // the fragment field is left unchanged.
                Objects.requireNonNull(hasSub);
                fragment.hasDiscountSubscription = hasSub;
                fragment.refreshSubscriptionStatus();
                break;
            case 1:
                HomeFragment fragment2 = this.homeFragment;
                Objects.requireNonNull(hasSub);
                fragment2.hasMonthlySubscription = hasSub;
                fragment2.refreshSubscriptionStatus();
                break;
            case 2:
                HomeFragment fragment3 = this.homeFragment;
                Objects.requireNonNull(hasSub);
                fragment3.hasYearlySubscription = hasSub;
                fragment3.refreshSubscriptionStatus();
                break;
            case 3:
                HomeFragment fragment4 = this.homeFragment;
                Objects.requireNonNull(hasSub);
                fragment4.hasWeeklySubscription = hasSub;
                fragment4.refreshSubscriptionStatus();
                break;
            default:
                HomeFragment fragment5 = this.homeFragment;
                Objects.requireNonNull(hasSub);
                fragment5.hasLifetimeSubscription = hasSub;
                fragment5.refreshSubscriptionStatus();
                break;
        }
    }
}
