/*
 * Empty ViewModel that ConditionsFragment obtains from its ViewModelProvider.
 */
package app.ui.purchase;

import androidx.lifecycle.ViewModel;

public final class ConditionsViewModel extends ViewModel
{
}
