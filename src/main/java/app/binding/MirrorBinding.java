/*
 * Holds the views of the onboarding paywall layout so that screen code can reach them through
 * fields, not view lookups.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of res/layout/activity_onboarding4.xml (the onboarding paywall).
 */
public final class MirrorBinding {
    /**
     * The top view of the layout, the one that getRoot returns for the screen to show.
     */
    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final Button continueButton;
    public final View gradientView;
    public final TextView privacyPolicy;
    public final TextView subtitle2TextView;
    public final TextView subtitleTextView;
    public final TextView termsAndConditions;
    public final TextView termsOfUse;
    public final LinearLayout textContainer;
    public final TextView titleTextView;
    public final VideoView videoView;

    /**
     * Stores each view as given, with no lookup or null check. Each argument must already be the
     * matching view of the inflated layout, passed in this order.
     */
    public MirrorBinding(ConstraintLayout root, ImageButton closeButton, Button continueButton, View gradientView, TextView privacyPolicy, TextView subtitle2TextView, TextView subtitleTextView, TextView termsAndConditions, TextView termsOfUse, LinearLayout textContainer, TextView titleTextView, VideoView videoView, int unused) {
        this.root = root;
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.gradientView = gradientView;
        this.privacyPolicy = privacyPolicy;
        this.subtitle2TextView = subtitle2TextView;
        this.subtitleTextView = subtitleTextView;
        this.termsAndConditions = termsAndConditions;
        this.termsOfUse = termsOfUse;
        this.textContainer = textContainer;
        this.titleTextView = titleTextView;
        this.videoView = videoView;
    }

    /**
     * Returns the same root field; callers set this view as the screen's content.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
