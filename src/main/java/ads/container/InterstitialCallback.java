package ads.container;

import client.ConnectionInfoParcel;

public interface InterstitialCallback {
    void onAdEvent(ConnectionInfoParcel event);
}
