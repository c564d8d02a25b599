/*
 * Rebuilds objects from an Android Parcel, with the constructor's integer deciding which type
 * every call yields. createFromParcel and newArray switch on that same stored value, so for one
 * instance both produce the same type. Values 0 to 28 each have their own branch, and any other
 * value falls to the default branch, which yields IntentDataParcel. Some branches hand the parcel
 * to a constructor or to another CREATOR. Branch 1 converts a platform MediaDescription, and
 * branches 3 and 6 read fixed values in sequence. From branch 14 on, each branch loops over tagged
 * fields until the parcel's data position reaches an end position, storing known field numbers
 * into locals and passing the rest to D.
 */
package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.session.z;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.m_2;
import androidx.appcompat.widget.t0_2;
import androidx.recyclerview.widget.n1_2;
import androidx.recyclerview.widget.o1_2;
import androidx.recyclerview.widget.y_2;
import androidx.versionedparcelable.ParcelImpl;

import c.ParcelableHolder;

import c7.IntValueParcel;
import c7.MediaStatusParcel;
import c7.ConnectionInfoParcel;
import c7.StreamSettingsParcel;
import c7.TimedValueParcel;
import c7.SessionRecordParcel;
import c7.IntFlagParcel;
import c7.ServiceStateParcel;
import c7.StringPairParcel;
import c7.IntPairParcel;
import c7.StringValueParcel;
import c7.BooleanTripleParcel;

import d7.StringTripleParcel;

import parcel.creators.IntentDataParcel;

import java.util.ArrayList;

import t0.ParcelableState;

import checks.Checks;

import app.cymeren.client.SafeParcelReader;

import y6.BooleanBinderPair;
import y6.BooleanBinderPairExtra;

/**
 * Parcelable creator shared by several types; {@code a} selects which type is created.
 */
public final class a_2 implements android.os.Parcelable.Creator {

    /**
     * Chooses the type for both methods and is fixed once set. Values 0 to 28 select their own
     * branch. Any other value, such as 29 or -1, reaches the default branch in createFromParcel
     * and in newArray alike, so both still agree on IntentDataParcel.
     */
    public final int a;

    /**
     * Any int is accepted without a range check, so the value given here alone decides what every
     * later call reads and allocates.
     */
    public a_2(int i) {
        a = i;
    }

    /**
     * Reads from the parcel's current position, and each branch consumes data in a fixed layout.
     * The value of a must therefore match the type that was written there, or the fields are read
     * as the wrong kinds. The returned object is typed Object, so callers cast it to the type
     * their chosen branch builds.
     */
    @Override
    public final java.lang.Object createFromParcel(android.os.Parcel parcel) {
        switch (a) {
            case 0:
                // Types 0, 2, 4 and 7 to 12 read themselves: the parcel goes straight to their
                // constructor, which consumes its own layout.
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1: {
                // The platform creator consumes the parcel data. The compat object is then built
                // from the platform object's getters, not from further parcel reads.
                Object created = MediaDescription.CREATOR.createFromParcel(parcel);
                MediaDescriptionCompat result;
                // A null from the platform creator gives a null result rather than an exception,
                // so callers of branch 1 must allow null.
                if (created != null) {
                    MediaDescription mediaDescription = (MediaDescription) created;
                    String mediaId = mediaDescription.getMediaId();
                    CharSequence title = mediaDescription.getTitle();
                    CharSequence subtitle = mediaDescription.getSubtitle();
                    CharSequence description = mediaDescription.getDescription();
                    Bitmap iconBitmap = mediaDescription.getIconBitmap();
                    Uri iconUri = mediaDescription.getIconUri();
                    Bundle extras = mediaDescription.getExtras();
                    // Extras pass through z.f only when present. The null check is repeated before
                    // reading the URI because z.f's result is used as returned.
                    if (extras != null) {
                        extras = z.f(extras);
                    }
                    Uri uri;
                    if (extras != null) {
                        // A media URI can travel inside the extras under this key. Because it is
                        // read only from a non-null bundle, a non-null uri below guarantees extras
                        // is non-null for the containsKey and remove calls.
                        uri = (Uri) extras.getParcelable(
                                "android.support.v4.media.description.MEDIA_URI");
                    } else {
                        uri = null;
                    }
                    if (uri != null) {
                        // When the bundle holds exactly the URI key and the null-bundle flag,
                        // nothing else remains, so extras becomes null. For example, {MEDIA_URI,
                        // NULL_BUNDLE_FLAG} gives null. {MEDIA_URI, "k"} also has size 2 but lacks
                        // the flag, so it keeps "k" after the removals below.
                        if (extras.containsKey(
                                "android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            // Both internal keys are removed so the result's extras carry only the
                            // other entries. Removing the flag key when it is absent leaves the
                            // bundle unchanged.
                            extras.remove(
                                    "android.support.v4.media.description.MEDIA_URI");
                            extras.remove(
                                    "android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // Without a media URI in the extras, take it from the platform description.
                    if (uri == null) {
                        uri = mediaDescription.getMediaUri();
                    }
                    // The URI passed here comes either from the extras or, failing that, from the
                    // platform description. The extras have already been stripped of both internal
                    // keys or replaced by null.
                    MediaDescriptionCompat mediaDescriptionCompat =
                            new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri,
                                    extras, uri);
                    mediaDescriptionCompat.J = mediaDescription;
                    result = mediaDescriptionCompat;
                } else {
                    result = null;
                }
                return result;
            }
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3: {
                // The int rating type is read before the float value. Swapping the two reads would
                // reinterpret each value's bytes as the other kind.
                int ratingType = parcel.readInt();
                float ratingValue = parcel.readFloat();
                return new RatingCompat(ratingType, ratingValue);
            }
            case 4:
                return new ParcelableHolder(parcel);
            case 5:
                // Types 5 and 13 delegate wholly to another CREATOR, so their layout is whatever
                // that creator reads.
                return ActivityResult.CREATOR.createFromParcel(parcel);
            case 6: {
                Checks.checkParameter(parcel, "inParcel");
                // The IntentSender comes first and is loaded with its own class's loader. It is
                // passed to Checks.checkNotNull before the cast and before any further reads.
                Object sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                Checks.checkNotNull(sender);
                // The Intent, then the flags mask, then the flag values are read in that order.
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                // The mask is read before the flag values, but setFlags takes values first and
                // mask second. The second readInt inside the builder chain runs after this one, so
                // a parcel holding mask 6 and then values 2 becomes setFlags(2, 6).
                int flagsMask = parcel.readInt();
                return new IntentSenderRequest.Builder((IntentSender) sender).setFillInIntent(fillInIntent)
                        .setFlags(parcel.readInt(), flagsMask).build();
            }
            // Branches 7 to 12 each pass the parcel to a constructor of the named type, which
            // reads the rest itself.
            case 7:
                return new m_2(parcel);
            case 8:
                return new t0_2(parcel);
            case 9:
                return new ParcelableState(parcel);
            case 10:
                return new y_2(parcel);
            case 11:
                return new n1_2(parcel);
            case 12:
                return new o1_2(parcel);
            case 13:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 14: {
                // Every branch from here on has the same shape. The result of SafeParcelReader.I
                // is the position the loop runs up to, and each header read inside the loop
                // selects one field by its low 16 bits.
                int end = SafeParcelReader.I(parcel);
                IBinder binder = null;
                boolean flag = false;
                // Fields may arrive in any order. A repeated field number overwrites the earlier
                // value, and a field that never appears leaves its local at false or null.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // char is an unsigned 16-bit type, so the cast keeps only the low half of the
                    // header. A header of 0x00080002 therefore matches case 2, whatever its upper
                    // half holds.
                    switch ((char) header) {
                        case 1:
                            flag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 2:
                            binder =
                                    SafeParcelReader.y(header, parcel);
                            break;
                        default:
                            // Field numbers other than 1 and 2 are not stored; each goes to D
                            // together with its header.
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                // Reached once dataPosition is no longer below end. The object is built only after
                // n has been called with that same end.
                SafeParcelReader.n(end, parcel);
                // Field 1 supplies the boolean and field 2 the binder. A parcel range holding
                // neither gives BooleanBinderPair(false, null).
                return new BooleanBinderPair(flag, binder);
            }
            // Same layout as branch 14 plus field 3, a second binder. Constructor arguments follow
            // field numbers 1, 2, 3.
            case 15: {
                int end = SafeParcelReader.I(parcel);
                boolean flag = false;
                IBinder binder = null;
                IBinder secondBinder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 2:
                            binder = SafeParcelReader.y(header,
                                    parcel);
                            break;
                        case 3:
                            secondBinder = SafeParcelReader.y(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new BooleanBinderPairExtra(flag, binder, secondBinder);
            }
            // Field 1 fills first and field 2 fills second. The locals are declared in the
            // opposite order, which has no effect, because only the field number decides where a
            // value lands.
            case 16: {
                int end = SafeParcelReader.I(parcel);
                String second = null;
                String first = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 2:
                            second = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new StringPairParcel(first, second);
            }
            // Only field 2 is stored. Field 1 or any other number goes to D, so a range without
            // field 2 yields IntValueParcel(0).
            case 17: {
                int end = SafeParcelReader.I(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        SafeParcelReader.D(header, parcel);
                    } else {
                        value = SafeParcelReader.z(header, parcel);
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new IntValueParcel(value);
            }
            // Fields 1 and 2 are ints and field 3 is text. The constructor takes text first, so
            // fields {1:7, 2:9, 3:"x"} build ServiceStateParcel("x", 7, 9).
            case 18: {
                int end = SafeParcelReader.I(parcel);
                String text = null;
                int firstValue = 0;
                int secondValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstValue = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 2:
                            secondValue = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 3:
                            text = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new ServiceStateParcel(text, firstValue, secondValue);
            }
            // Field 1 is an int code, fields 2 and 3 are strings, field 4 is a nested object and
            // field 5 a binder. The constructor receives them in field-number order 1 to 5.
            case 19: {
                int end = SafeParcelReader.I(parcel);
                int code = 0;
                String first = null;
                String second = null;
                ConnectionInfoParcel nested = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            code = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 2:
                            first = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 3:
                            second = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 4:
                            // The nested value is created through ConnectionInfoParcel.CREATOR, so
                            // one instance can carry another of the same type inside it. It stays
                            // null when field 4 is absent.
                            nested = (ConnectionInfoParcel) SafeParcelReader.e(parcel,
                                    header,
                                    ConnectionInfoParcel.CREATOR);
                            break;
                        case 5:
                            binder = SafeParcelReader.y(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new ConnectionInfoParcel(code, first, second, nested, binder);
            }
            // Field 1 becomes the first constructor argument and field 2 the second, even though
            // second is declared first. Fields {1:3, 2:4} give IntPairParcel(3, 4).
            case 20: {
                int end = SafeParcelReader.I(parcel);
                int second = 0;
                int first = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 2:
                            second = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new IntPairParcel(first, second);
            }
            // The only field stored is number 15, not 1 or 2. A header whose low half is 15 fills
            // value, anything else goes to D, and a range without field 15 yields
            // StringValueParcel(null).
            case 21: {
                int end = SafeParcelReader.I(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 15) {
                        SafeParcelReader.D(header, parcel);
                    } else {
                        value = SafeParcelReader.f(header, parcel);
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new StringValueParcel(value);
            }
            // Numbering starts at 2 here: fields 2, 3 and 4 are the three booleans in constructor
            // order. A field 1, if present, goes to D like any unknown number.
            case 22: {
                int end = SafeParcelReader.I(parcel);
                boolean first = false;
                boolean second = false;
                boolean third = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            first = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 3:
                            second = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 4:
                            third = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new BooleanTripleParcel(first, second, third);
            }
            // Twenty-six field numbers, 1 to 26, each feed one local. The constructor receives
            // them in field-number order, so argument n comes from field n: field 11 is the
            // Location in eleventh place, and field 26, the second long, comes last. The locals
            // are declared in another order, which does not matter.
            case 23: {
                int end = SafeParcelReader.I(parcel);
                int secondInt = 0;
                long firstLong = 0;
                Bundle firstBundle = null;
                int thirdInt = 0;
                ArrayList firstList = null;
                boolean secondFlag = false;
                int firstInt = 0;
                boolean firstFlag = false;
                String firstString = null;
                StringValueParcel stringValue = null;
                Location location = null;
                String secondString = null;
                Bundle secondBundle = null;
                Bundle thirdBundle = null;
                ArrayList secondList = null;
                String thirdString = null;
                String fourthString = null;
                boolean thirdFlag = false;
                StringPairParcel stringPairParcel = null;
                int fourthInt = 0;
                String fifthString = null;
                ArrayList thirdList = null;
                int fifthInt = 0;
                String sixthString = null;
                int sixthInt = 0;
                long secondLong = 0;
                // Fields 10 and 19 are nested objects of the types that branches 21 and 16 also
                // build. They are read through those types' CREATORs and stay null when absent.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 2:
                            firstLong = SafeParcelReader.A(header,
                                    parcel);
                            break;
                        case 3:
                            firstBundle = SafeParcelReader.a(header, parcel);
                            break;
                        case 4:
                            secondInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 5:
                            // Fields 5, 15 and 22 land in raw ArrayList locals, so the element
                            // type is not checked here.
                            firstList = SafeParcelReader.h(header,
                                    parcel);
                            break;
                        case 6:
                            firstFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 7:
                            thirdInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 8:
                            secondFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 9:
                            firstString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 10:
                            stringValue =
                                    (StringValueParcel) SafeParcelReader.e(parcel,
                                            header,
                                            StringValueParcel.CREATOR);
                            break;
                        case 11:
                            location = (Location) SafeParcelReader.e(parcel,
                                    header,
                                    Location.CREATOR);
                            break;
                        case 12:
                            secondString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 13:
                            secondBundle = SafeParcelReader.a(header,
                                    parcel);
                            break;
                        case 14:
                            thirdBundle = SafeParcelReader.a(header,
                                    parcel);
                            break;
                        case 15:
                            secondList = SafeParcelReader.h(header,
                                    parcel);
                            break;
                        case 16:
                            thirdString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 17:
                            fourthString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 18:
                            thirdFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 19:
                            stringPairParcel =
                                    (StringPairParcel) SafeParcelReader.e(parcel,
                                            header,
                                            StringPairParcel.CREATOR);
                            break;
                        case 20:
                            fourthInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 21:
                            fifthString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 22:
                            thirdList = SafeParcelReader.h(header,
                                    parcel);
                            break;
                        case 23:
                            fifthInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 24:
                            sixthString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 25:
                            sixthInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 26:
                            secondLong = SafeParcelReader.A(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                // Adding or renumbering a field means keeping this argument list in step with the
                // field-number order above, or values shift into the wrong parameters.
                return new MediaStatusParcel(firstInt, firstLong, firstBundle, secondInt, firstList, firstFlag,
                        thirdInt, secondFlag, firstString, stringValue, location, secondString, secondBundle,
                        thirdBundle, secondList, thirdString, fourthString, thirdFlag, stringPairParcel, fourthInt,
                        fifthString, thirdList, fifthInt, sixthString, sixthInt, secondLong);
            }
            // Field 2 is the text and the first constructor argument. Fields 3 to 16 follow in
            // argument order, so the constructor receives fields 2 through 16 in ascending order.
            case 24: {
                int end = SafeParcelReader.I(parcel);
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                boolean firstFlag = false;
                int fourthInt = 0;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                boolean fifthFlag = false;
                boolean sixthFlag = false;
                boolean seventhFlag = false;
                boolean eighthFlag = false;
                boolean ninthFlag = false;
                String text = null;
                StreamSettingsParcel[] children = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            text = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 3:
                            firstInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 4:
                            secondInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 5:
                            firstFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 6:
                            thirdInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 7:
                            fourthInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 8:
                            // Field 8 is an array whose elements are created through
                            // StreamSettingsParcel.CREATOR, the same type this branch builds, so
                            // instances can nest. It stays null when absent.
                            children = (StreamSettingsParcel[]) SafeParcelReader.i(parcel,
                                    header,
                                    StreamSettingsParcel.CREATOR);
                            break;
                        case 9:
                            secondFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 10:
                            thirdFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 11:
                            fourthFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 12:
                            fifthFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 13:
                            sixthFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 14:
                            seventhFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 15:
                            eighthFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        case 16:
                            ninthFlag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new StreamSettingsParcel(text,
                        firstInt,
                        secondInt,
                        firstFlag,
                        thirdInt,
                        fourthInt,
                        children,
                        secondFlag,
                        thirdFlag,
                        fourthFlag,
                        fifthFlag,
                        sixthFlag,
                        seventhFlag,
                        eighthFlag,
                        ninthFlag);
            }
            // Fields 3 and 4 swap places relative to the constructor arguments: the long from
            // field 4 comes third and the text from field 3 fourth. Fields {1:1, 2:2, 3:"t",
            // 4:50L} build TimedValueParcel(1, 2, 50L, "t").
            case 25: {
                int end = SafeParcelReader.I(parcel);
                long longValue = 0;
                int firstInt = 0;
                int secondInt = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 2:
                            secondInt = SafeParcelReader.z(header,
                                    parcel);
                            break;
                        case 3:
                            text = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 4:
                            longValue = SafeParcelReader.A(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new TimedValueParcel(firstInt,
                        secondInt,
                        longValue,
                        text);
            }
            // Field 1 is a string, field 2 a long, field 3 a nested ConnectionInfoParcel, field 4
            // a Bundle and fields 5 to 8 more strings. The constructor takes them in field-number
            // order 1 to 8.
            case 26: {
                int end = SafeParcelReader.I(parcel);
                long longValue = 0;
                String firstString = null;
                Bundle bundle = null;
                ConnectionInfoParcel connectionInfo = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 2:
                            longValue = SafeParcelReader.A(header,
                                    parcel);
                            break;
                        case 3:
                            // The nested connection info is read through
                            // ConnectionInfoParcel.CREATOR, the type branch 19 builds, and stays
                            // null when field 3 is absent.
                            connectionInfo = (ConnectionInfoParcel) SafeParcelReader.e(parcel,
                                    header,
                                    ConnectionInfoParcel.CREATOR);
                            break;
                        case 4:
                            bundle = SafeParcelReader.a(header, parcel);
                            break;
                        case 5:
                            secondString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 6:
                            thirdString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 7:
                            fourthString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 8:
                            fifthString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new SessionRecordParcel(firstString, longValue, connectionInfo, bundle, secondString,
                        thirdString, fourthString, fifthString);
            }
            // Same layout as branch 17, with only field 2 stored, but it builds IntFlagParcel. A
            // range without field 2 yields IntFlagParcel(0).
            case 27: {
                int end = SafeParcelReader.I(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        SafeParcelReader.D(header, parcel);
                    } else {
                        value = SafeParcelReader.z(header, parcel);
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new IntFlagParcel(value);
            }
            // Fields 1, 2 and 3 become the three strings in constructor order, and absent ones
            // stay null.
            case 28: {
                int end = SafeParcelReader.I(parcel);
                String first = null;
                String second = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 2:
                            second = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 3:
                            third = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                return new StringTripleParcel(first, second, third);
            }
            // Reached for every value of a outside 0 to 28. Fields 2 to 8 are strings, 9 an Intent
            // created through Intent.CREATOR, 10 a binder and 11 a boolean. A field 1, if present,
            // goes to D.
            default: {
                int end = SafeParcelReader.I(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                String sixthString = null;
                Intent intent = null;
                boolean flag = false;
                String seventhString = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 3:
                            secondString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 4:
                            thirdString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 5:
                            fourthString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 6:
                            fifthString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 7:
                            sixthString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 8:
                            seventhString = SafeParcelReader.f(header,
                                    parcel);
                            break;
                        case 9:
                            intent = (Intent) SafeParcelReader.e(parcel,
                                    header,
                                    Intent.CREATOR);
                            break;
                        case 10:
                            binder = SafeParcelReader.y(header,
                                    parcel);
                            break;
                        case 11:
                            flag = SafeParcelReader.v(header,
                                    parcel);
                            break;
                        default:
                            SafeParcelReader.D(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.n(end, parcel);
                // Arguments follow field numbers 2 through 11 in ascending order. seventhString
                // comes from field 8, so it sits after sixthString and before the Intent, even
                // though it is declared after the Intent and flag locals.
                return new IntentDataParcel(firstString,
                        secondString,
                        thirdString,
                        fourthString,
                        fifthString,
                        sixthString,
                        seventhString,
                        intent,
                        binder,
                        flag);
            }
        }
    }

    /**
     * Allocates an array, with every element null, of the type createFromParcel yields for the
     * same value of a. The two switches must stay in step: storing an instance of one type into an
     * array of another throws ArrayStoreException. A negative i throws NegativeArraySizeException.
     */
    @Override
    public final java.lang.Object[] newArray(int i) {
        switch (a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[i];
            case 1:
                return new MediaDescriptionCompat[i];
            case 2:
                return new MediaMetadataCompat[i];
            case 3:
                return new RatingCompat[i];
            case 4:
                return new ParcelableHolder[i];
            case 5:
                return new ActivityResult[i];
            case 6:
                return new IntentSenderRequest[i];
            case 7:
                return new m_2[i];
            case 8:
                return new t0_2[i];
            case 9:
                return new ParcelableState[i];
            case 10:
                return new y_2[i];
            case 11:
                return new n1_2[i];
            case 12:
                return new o1_2[i];
            case 13:
                return new ParcelImpl[i];
            case 14:
                return new BooleanBinderPair[i];
            case 15:
                return new BooleanBinderPairExtra[i];
            case 16:
                return new StringPairParcel[i];
            case 17:
                return new IntValueParcel[i];
            case 18:
                return new ServiceStateParcel[i];
            case 19:
                return new ConnectionInfoParcel[i];
            case 20:
                return new IntPairParcel[i];
            case 21:
                return new StringValueParcel[i];
            case 22:
                return new BooleanTripleParcel[i];
            case 23:
                return new MediaStatusParcel[i];
            case 24:
                return new StreamSettingsParcel[i];
            case 25:
                return new TimedValueParcel[i];
            case 26:
                return new SessionRecordParcel[i];
            case 27:
                return new IntFlagParcel[i];
            case 28:
                return new StringTripleParcel[i];
            // Matches the default branch of createFromParcel, so any value of a outside 0 to 28
            // gives IntentDataParcel arrays.
            default:
                return new IntentDataParcel[i];
        }
    }
}
