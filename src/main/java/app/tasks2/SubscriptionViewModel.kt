package app.tasks2

import androidx.lifecycle.ViewModel
import billing.PurchaseRepository

/** The subscription screen's view model (HomeViewModelFactory type 1). */
class SubscriptionViewModel(val repository: PurchaseRepository) : ViewModel()
