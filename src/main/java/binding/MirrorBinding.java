/*
 * inflate builds the mirroring layout, takes its root as a ConstraintLayout and looks up each
 * child by id. It then passes the root and eight views to the constructor in a fixed order. The
 * constructor only stores what it receives, so a view missing from the layout arrives as null. The
 * fields then give screen code direct access without further lookups.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fentalin.app.ui.utils.FentaLinTextView;
import com.fentalin.app.ui.utils.FentaLinToolBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fentalin.roku.R;

/**
 * View binding of res/layout/fragment_screen_mirroring.xml (the mirroring screen).
 */
public final class MirrorBinding {
    public final ConstraintLayout root;
    public final FrameLayout adViewContainer;
    public final LinearLayout audioLinearLayout;
    public final SwitchCompat audioToggle;
    public final FrameLayout startMirroringButton;
    public final ProgressBar startMirroringSpinner;
    public final FentaLinTextView startMirroringTextView;
    public final FentaLinToolBar topToolbar;
    public final Button upgradeToPro;

    public MirrorBinding(ConstraintLayout root, FrameLayout adViewContainer, LinearLayout audioLinearLayout, SwitchCompat audioToggle, FrameLayout startMirroringButton, ProgressBar startMirroringSpinner, FentaLinTextView startMirroringTextView, FentaLinToolBar topToolbar, Button upgradeToPro) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.audioLinearLayout = audioLinearLayout;
        this.audioToggle = audioToggle;
        this.startMirroringButton = startMirroringButton;
        this.startMirroringSpinner = startMirroringSpinner;
        this.startMirroringTextView = startMirroringTextView;
        this.topToolbar = topToolbar;
        this.upgradeToPro = upgradeToPro;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, LayoutInflater returns the parent rather than the new root, so
     * the cast and the lookups act on the parent.
     */
    public static MirrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.fragment_screen_mirroring, parent, attachToParent);
        // The arguments follow the constructor's order. top_toolbar is the one id that differs
        // from its field's name, so keep the two in step when the layout changes.
        return new MirrorBinding((ConstraintLayout) v, v.findViewById(R.id.adViewContainer), v.findViewById(R.id.audioLinearLayout),
                v.findViewById(R.id.audioToggle), v.findViewById(R.id.startMirroringButton), v.findViewById(R.id.startMirroringSpinner),
                v.findViewById(R.id.startMirroringTextView), v.findViewById(R.id.top_toolbar), v.findViewById(R.id.upgradeToPro));
    }
}
