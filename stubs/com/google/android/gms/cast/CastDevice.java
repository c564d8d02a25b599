/*
 * Writes four plain strings in this order, unlike the SDK's safe-parcel layout, so a parcel from
 * the real class would not read back here.
 */
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for the Cast SDK's CastDevice (play-services-cast is not in the build): the device that
 * a Cast route carries in its extras, with its id, names and numeric IP address.
 */
public class CastDevice implements Parcelable {
    private static final String EXTRA_CAST_DEVICE = "com.google.android.gms.cast.EXTRA_CAST_DEVICE";

    public static final Parcelable.Creator<CastDevice> CREATOR = new Parcelable.Creator<CastDevice>() {
        @Override
        public CastDevice createFromParcel(Parcel parcel) {
            return new CastDevice(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public CastDevice[] newArray(int size) {
            return new CastDevice[size];
        }
    };

    private final String deviceId;
    private final String friendlyName;
    private final String modelName;
    private final String hostAddress;

    /**
     * The SDK class has no public constructor.
     */
    public CastDevice(String deviceId, String friendlyName, String modelName, String hostAddress) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.hostAddress = hostAddress;
    }

    public static CastDevice getFromBundle(Bundle extras) {
        if (extras == null) {
            return null;
        }
        extras.setClassLoader(CastDevice.class.getClassLoader());
        return extras.getParcelable(EXTRA_CAST_DEVICE);
    }

    public void putInBundle(Bundle bundle) {
        bundle.putParcelable(EXTRA_CAST_DEVICE, this);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    /** The device's address (a numeric address is not looked up). */
    public InetAddress getIpAddress() {
        if (hostAddress == null) {
            return null;
        }
        try {
            return InetAddress.getByName(hostAddress);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public boolean isSameDevice(CastDevice other) {
        return other != null && deviceId != null && deviceId.equals(other.deviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(deviceId);
        parcel.writeString(friendlyName);
        parcel.writeString(modelName);
        parcel.writeString(hostAddress);
    }
}
