/*
 * Receives the result of one interstitial ad load and stores it in the fragment's interstitialAd
 * field; type only tags the log line.
 */
package app.mirroring

import app.evvivia.FileLogger
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps the loaded interstitial on the mirroring screen, or none when the load fails. */
class InterstitialLoadCallback(private val fragment: ScreenMirroringFragment, private val type: Int) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        fragment.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        FileLogger.log(fragment.TAG, "interstitial $type failed to load: " + error.message)
        // A failed load clears the field, so an ad from an earlier load is not kept.
        fragment.interstitialAd = null
    }
}
