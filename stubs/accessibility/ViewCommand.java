// Stand-in for androidx.core's AccessibilityViewCommand as the code names it (accessibility.*).
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean scrollPager(View target);
}
