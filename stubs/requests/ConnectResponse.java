package requests;

import android.os.Bundle;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ConnectResponse {
    public final Bundle bundle;
    public final service.FeatureInfo[] features;
    public final int code;
    public final ServiceRequest request;

    public ConnectResponse(Bundle bundle, service.FeatureInfo[] features, int code, ServiceRequest request) {
        this.bundle = bundle;
        this.features = features;
        this.code = code;
        this.request = request;
    }
}
