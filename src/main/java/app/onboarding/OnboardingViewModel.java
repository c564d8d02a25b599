package app.onboarding;

import androidx.lifecycle.f1_2;

/**
 * Holds no state of its own.
 */
public final class OnboardingViewModel extends f1_2 {
}
