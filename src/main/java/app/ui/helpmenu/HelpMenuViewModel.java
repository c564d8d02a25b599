/*
 * Empty view model that the help menu fragment requests in its own scope.
 */
package app.ui.helpmenu;

import androidx.lifecycle.ViewModel;

public final class HelpMenuViewModel extends ViewModel {

    public HelpMenuViewModel() {
        super();
    }
}
