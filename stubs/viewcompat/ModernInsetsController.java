// Stand-in for androidx.core's WindowInsetsControllerCompat API 30 implementation as the code names
// it (viewcompat.*): the platform controller it drives.
package viewcompat;

import android.view.View;
import android.view.WindowInsetsController;

public final class ModernInsetsController {
    public final WindowInsetsController controller;

    public ModernInsetsController(View view) {
        this(view.getWindowInsetsController());
    }

    public ModernInsetsController(WindowInsetsController controller) {
        this.controller = controller;
    }
}
