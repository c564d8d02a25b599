package app.mirroring

import androidx.lifecycle.ViewModel

/** The mirroring screen's view model, with no state of its own. */
class ScreenMirroringViewModel : ViewModel()
