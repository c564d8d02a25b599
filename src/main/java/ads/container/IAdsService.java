/*
 * Declares the calls of a remote ad object as an Android IInterface. These cover listener
 * registration, loading an ad with a callback, showing an ad with a wrapped context, pausing, and
 * reading settings, response info, the ad unit id and metadata. Object parameters travel as parcel
 * or wrapper types.
 */
package ads.container;

import android.os.Bundle;
import android.os.IInterface;

import client.AdListenerParcel;
import client.AdRequestParcel;
import client.CorrelatorParcel;
import client.ResponseInfoParcel;
import wrapper.ObjectWrapper;

public interface IAdsService extends IInterface {
    boolean isReady();

    void setAdListener(AdListenerParcel adListener);

    void setVideoOptionsListener(VideoOptionsListener videoOptionsListener);

    void setAppEventListener(AppEventListener appEventListener);

    void loadRewardedAd(
            AdRequestParcel paramAdRequestParcel, AdLoadCallback rewardedAdCallback);

    void setCorrelator(CorrelatorParcel correlator);

    void setImmersiveMode(boolean immersiveModeEnabled);

    AdSettings getAdSettings();

    void setFullScreenListener(FullScreenListener fullscreen);

    ResponseInfoParcel getResponseInfo();

    void loadAdWithListener(
            AdRequestParcel adRequestParcel, AdLoadCallback appOpenListener);

    void showAd(ObjectWrapper appContextObject, boolean immersiveModeEnabled);

    String getAdUnitId();

    void pause(ObjectWrapper appContextObject);

    Bundle getAdMetadata();
}
