/*
 * Holds the views of the purchase screen layout in final fields, set once by the constructor.
 * getRoot returns the top-level ConstraintLayout that contains them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.fentalin.app.ui.utils.FentaLinToolBar;

/**
 * View binding of res/layout/purchase_fragment.xml.
 */
public final class BundleSender {
    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final TextView enjoyText;
    public final View gradientBlur;
    public final View privacyPolicy;
    public final Button purchaseContinueButton;
    /**
     * The purchase details are shown as a RecyclerView, so the rows come from an adapter set on
     * it, not from this binding.
     */
    public final RecyclerView purchaseDetailsContainer;
    /**
     * privacyPolicy, subscriptionDescription, termsAndConditions and gradientBlur are typed as
     * plain View. Code that needs a TextView method must cast them.
     */
    public final View subscriptionDescription;
    public final View termsAndConditions;
    public final FentaLinToolBar topToolbar;

    /**
     * Arguments go to fields by position. Swapping two of the four plain View parameters still
     * compiles but binds the wrong views.
     */
    public BundleSender(ConstraintLayout root, ImageButton closeButton, TextView enjoyText, View gradientBlur, View privacyPolicy, Button purchaseContinueButton, RecyclerView purchaseDetailsContainer, View subscriptionDescription, View termsAndConditions, FentaLinToolBar topToolbar) {
        this.root = root;
        this.closeButton = closeButton;
        this.enjoyText = enjoyText;
        this.gradientBlur = gradientBlur;
        this.privacyPolicy = privacyPolicy;
        this.purchaseContinueButton = purchaseContinueButton;
        this.purchaseDetailsContainer = purchaseDetailsContainer;
        this.subscriptionDescription = subscriptionDescription;
        this.termsAndConditions = termsAndConditions;
        this.topToolbar = topToolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
