package com.google.android.ump;

/** Stand-in for UMP's ConsentForm (user-messaging-platform is not served): only its dismiss callback. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
