// Stand-in for androidx.core's pre-API 30 WindowInsetsControllerCompat implementation as the code
// names it (viewcompat.*): the view whose flags it sets.
package viewcompat;

import android.view.View;

public final class LegacyInsetsController {
    public final View view;

    public LegacyInsetsController(View view) {
        this.view = view;
    }
}
