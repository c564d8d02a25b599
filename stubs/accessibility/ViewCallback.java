package accessibility;

import android.os.Bundle;

// Stand-in for androidx.core's AccessibilityNodeProviderCompat role as the code names it
// (accessibility.*): the node of a virtual view, the focused node, an action on a node.
public interface ViewCallback {
    ViewHolder getItemAt(int virtualViewId);

    ViewHolder findItem(int focus);

    boolean performAction(int virtualViewId, int action, Bundle arguments);
}
