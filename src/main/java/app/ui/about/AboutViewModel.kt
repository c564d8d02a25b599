package app.ui.about

import androidx.lifecycle.ViewModel

/** The About screen's view model, with no state of its own. */
class AboutViewModel : ViewModel()
