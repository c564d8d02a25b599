package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.IntFunction;
import java.util.function.Supplier;

import app.cymeren.client.SafeParcelReader;

/**
 * Part of the Cast SDK stand-ins: the creator of a safe parcel whose fields nothing here reads;
 * it passes over the object and gives a new instance.
 */
final class OpaqueParcelCreator implements Parcelable.Creator {
    private final Supplier<Object> factory;
    private final IntFunction<Object[]> arrays;

    OpaqueParcelCreator(Supplier<Object> factory, IntFunction<Object[]> arrays) {
        this.factory = factory;
        this.arrays = arrays;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        parcel.setDataPosition(end);
        // The object's fields are dropped, and a default instance comes back rather than the one
        // that was written.
        return this.factory.get();
    }

    @Override
    public Object[] newArray(int size) {
        return this.arrays.apply(size);
    }
}
