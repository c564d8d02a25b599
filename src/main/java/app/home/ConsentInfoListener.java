/*
 * Handles the end of a consent form or a consent update. When the consent information allows ad
 * requests, it stores CONSENTGIVEN true in the app preferences and asks HomeFragment to load ads.
 * When ads still cannot be requested, neither method writes the flag or loads ads, so any earlier
 * stored value stays. onConsentFormDismissed also writes the form error and consent status to the
 * file log first.
 */
package app.home;

import home.HomeFragment;

import android.content.SharedPreferences;

import app.evvivia.FileLogger;
import com.google.android.ump.FormError;

import com.google.android.ump.ConsentInformation;

import com.google.android.ump.ConsentForm;

import prefs.AppPreferences;

public final class ConsentInfoListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation consentInfo;
    public final HomeFragment homeFragment;

    public ConsentInfoListener(ConsentInformation consentInformation, HomeFragment homeFragment) {
        this.consentInfo = consentInformation;
        this.homeFragment = homeFragment;
    }

    @Override
    public void onConsentFormDismissed(FormError ignored) {
        ConsentInformation consentInformation = consentInfo;
        HomeFragment homeFragment = this.homeFragment;
        // A null FormError means the form closed without error, and the log text then reads
        // "null".
        String errorMessage = ignored != null ? ignored.getMessage() : null;
        FileLogger.log("HomeFragment", "consent load error = " + errorMessage + "consent status=" + consentInformation.getConsentStatus());
        if (consentInformation.canRequestAds()) {
            android.util.Log.d("HomeFragment", "setupGoogleBannerAds consent given" + errorMessage + "consent status=" + consentInformation.getConsentStatus() + ", PrivacyOptionsRequirementStatus =" + consentInformation.getPrivacyOptionsRequirementStatus());
            SharedPreferences preferences = AppPreferences.preferences;
            SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
            if (editor != null) {
                // Written before loadAds, so any read of the flag during loadAds already sees
                // true.
                editor.putBoolean("CONSENTGIVEN", true).commit();
            }
            homeFragment.loadAds();
        }
    }

    /**
     * Same grant path as onConsentFormDismissed but without the file log; the FormError's message
     * is read directly for the debug line.
     */
    public void onConsentUpdated(FormError ignored) {
        ConsentInformation consentInformation = consentInfo;
        HomeFragment homeFragment = this.homeFragment;
        if (consentInformation.canRequestAds()) {
            android.util.Log.d("HomeFragment", "setupGoogleBannerAds consent given" + ignored.getMessage() + "consent status=" + consentInformation.getConsentStatus() + ", PrivacyOptionsRequirementStatus =" + consentInformation.getPrivacyOptionsRequirementStatus());
            SharedPreferences preferences = AppPreferences.preferences;
            SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
            if (editor != null) {
                editor.putBoolean("CONSENTGIVEN", true).commit();
            }
            homeFragment.loadAds();
        }
    }
}
