/*
 * Shows the onboarding video screen. onCreateView inflates the layout, checks that each required
 * view exists and keeps the root, gradient view and video view in an OnboardingVideoBinding.
 * onViewCreated then looks up the raw video resource whose name comes from a string resource and
 * points the VideoView at it. The binding field links the two steps, so onViewCreated depends on a
 * successful onCreateView.
 */
package app.onboarding;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.fentalin.roku.R;

import e3.OnboardingVideoBinding;
import checks.Checks;

public final class OnboardingVideoFragment extends Fragment {
    public static final int $stable = 0;
    /**
     * Assigned in onCreateView and read in onViewCreated; it stays null until onCreateView
     * succeeds.
     */
    public OnboardingVideoBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.activity_onboarding3, container, false);
        // Every required view must exist; the last one looked up is reported if missing
        int missingId = R.id.continueButton;
        // The button, subtitle, text container and title are only checked for presence; just the
        // root, gradient view and video view go into the binding.
        if ((Button) view.findViewById(R.id.continueButton) != null) {
            missingId = R.id.gradientView;
            View findChildViewById = view.findViewById(R.id.gradientView);
            if (findChildViewById != null) {
                missingId = R.id.subtitleTextView;
                if ((TextView) view.findViewById(R.id.subtitleTextView) != null) {
                    missingId = R.id.textContainer;
                    if ((LinearLayout) view.findViewById(R.id.textContainer) != null) {
                        missingId = R.id.titleTextView;
                        if ((TextView) view.findViewById(R.id.titleTextView) != null) {
                            missingId = R.id.videoView;
                            VideoView videoView = (VideoView) view.findViewById(R.id.videoView);
                            if (videoView != null) {
                                this.binding = new OnboardingVideoBinding((ConstraintLayout) view, findChildViewById, videoView, 2);
                                ConstraintLayout root = this.binding.getRoot();
                                Checks.checkExpressionNotNull(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the absent view into its resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        OnboardingVideoBinding onboardingVideoBinding = this.binding;
        if (onboardingVideoBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        VideoView videoView = onboardingVideoBinding.videoView;
        Checks.checkExpressionNotNull(videoView, "videoView");
        String string = getResources().getString(R.string.onboarding_video_3);
        Checks.checkExpressionNotNull(string, "getString(...)");
        // The video is picked by name: the string resource holds a raw resource name that
        // getIdentifier resolves in this package, returning 0 when no such resource exists.
        int identifier = getResources().getIdentifier(string, "raw", requireContext().getPackageName());
        // With no match the VideoView gets no URI and no prepared listener, and the screen shows
        // without video.
        if (identifier != 0) {
            videoView.setVideoURI(Uri.parse("android.resource://" + requireContext().getPackageName() + '/' + identifier));
            videoView.setOnPreparedListener(new LoopingVideoListener(2));
        }
    }
}
