/*
 * Applies the result of a consent information update to the app. If ads may be requested it stores
 * CONSENTGIVEN true and loads ads, and otherwise it stores false. Either way it then marks consent
 * as gathered on HomeFragment and clears its form-dismissed flag.
 */
package app.home;

import home.HomeFragment;

import android.content.SharedPreferences;

import com.google.android.ump.FormError;

import com.google.android.ump.ConsentInformation;

import prefs.AppPreferences;

public final class ConsentResultHandler {

    public final ConsentInformation consentInfo;
    public final HomeFragment homeFragment;

    public ConsentResultHandler(ConsentInformation consentInfo, HomeFragment homeFragment) {
        this.consentInfo = consentInfo;
        this.homeFragment = homeFragment;
    }

    /**
     * Unlike ConsentInfoListener, this also writes false on refusal, so a later denial overwrites
     * an earlier grant.
     */
    public void onConsentInfoUpdateSuccess(FormError requestDetails) {
        ConsentInformation consentInformation = this.consentInfo;
        HomeFragment fragment = this.homeFragment;

        if (consentInformation.canRequestAds()) {
            // A null FormError shows as "null" in the text.
            String MessageText = "setupGoogleBannerAds consent given" +
                    (requestDetails != null ? requestDetails.getMessage() : null) +
                    "consent status=" + consentInformation.getConsentStatus() +
                    ", PrivacyOptionsRequirementStatus =" + consentInformation.getPrivacyOptionsRequirementStatus();
            android.util.Log.d("HomeFragment", MessageText);

            SharedPreferences preferences = AppPreferences.preferences;
            SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
            if (editor != null) {
                editor.putBoolean("CONSENTGIVEN", true);
            }
            if (editor != null) {
                // commit is synchronous, so the true value is on disk before loadAds runs.
                editor.commit();
            }

            fragment.loadAds();

        } else {
            String messageText = "consent denied";
            android.util.Log.d("HomeFragment", messageText);

            SharedPreferences preferences = AppPreferences.preferences;
            SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
            if (editor != null) {
                editor.putBoolean("CONSENTGIVEN", false);
            }
            if (editor != null) {
                editor.commit();
            }
        }

        // Set after loadAds, so loadAds still sees the values these flags had before this update.
        fragment.consentGathered = true;
        fragment.consentFormDismissed = false;
    }
}
