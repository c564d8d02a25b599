/*
 * Empty ViewModel subclass that holds no state and adds no methods.
 */
package app.onboarding;

import androidx.lifecycle.ViewModel;

public final class OnboardingViewModel extends ViewModel {
}
