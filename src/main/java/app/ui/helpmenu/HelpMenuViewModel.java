package app.ui.helpmenu;

import androidx.lifecycle.f1_2;

/**
 * Help menu view model with no state of its own.
 */
public final class HelpMenuViewModel extends f1_2 {

    public HelpMenuViewModel() {
        super();
    }
}
