/*
 * Unlike the SDK class, it is not Parcelable and has no Builder or getters.
 */
package com.google.android.gms.cast;

import android.os.Parcelable;
import java.util.List;
import org.json.JSONObject;

/**
 * Stand-in for the Cast SDK's MediaTrack (play-services-cast is not in the build): the fields that
 * its creator zzcn reads, set through the package-private constructor as in the SDK.
 */
public class MediaTrack {
    public static final Parcelable.Creator CREATOR = new zzcn();

    final long id;
    final int type;
    final String contentId;
    final String contentType;
    final String name;
    final String language;
    final int subtype;
    final List roles;
    final JSONObject customData;

    MediaTrack(long id, int type, String contentId, String contentType, String name, String language, int subtype, List roles, JSONObject customData) {
        this.id = id;
        this.type = type;
        this.contentId = contentId;
        this.contentType = contentType;
        this.name = name;
        this.language = language;
        this.subtype = subtype;
        this.roles = roles;
        this.customData = customData;
    }
}
