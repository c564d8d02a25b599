/*
 * Turns Android Parcels into one of thirty data types and allocates arrays of them. A single
 * creator class does this for every type: its kind value, fixed at construction, picks the type
 * for both createFromParcel and newArray. Most kinds follow one path. A bound comes from
 * SafeParcelReader.I, and a loop reads tagged ints until the parcel position reaches that bound.
 * The low 16 bits of each tag pick which local receives the next value, and SafeParcelReader.n is
 * called with the bound before the object is built from the locals. Four kinds instead scan their
 * fields, rewind to where the object began and hand the parcel to the library type's own creator,
 * and two kinds read with no bound at all. The static writeToParcel lays out a ConnectParams using
 * the same field numbers that kind 20 reads back.
 */
package parcel.creators;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ParcelWriter;
import app.cymeren.client.SafeParcelReader;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.images.WebImage;

import messages.StatusMessage;
import consent.ConsentInfo;
import tokens.TokenInfo;
import tokens.TokenResponse;
import holders.BinderHolder;
import holders.IntentHolder;
import service.ClientError;
import service.ErrorInfo;
import service.FeatureInfo;
import service.ServiceConfig;
import service.ServiceState;
import ads.AdBundle;
import ads.AdEntry;
import ads.AdExtras;
import ads.AdSettings;
import requests.AccountRequest;
import requests.AuthRequest;
import requests.ClientRequest;
import requests.ConnectParams;
import requests.ConnectResponse;
import requests.ScopeList;
import requests.ScopeRequest;
import requests.ServiceRequest;

import java.util.ArrayList;

/**
 * Shared creator for several parcelable types; {@code kind} selects which type is read or allocated.
 */
public final class ParcelCreator implements Parcelable.Creator {
   /**
    * Chooses the branch taken by both createFromParcel and newArray, so one value always names the
    * same type in both. Values 0 through 28 each map to one type. Any other value, negative ones
    * included, lands in the default branches, which read and allocate AdEntry.
    */
   public final int kind;
   /**
    * Stores the given number with no range check, so an instance built with 29 or -1 acts as the
    * AdEntry creator.
    */
   public ParcelCreator(int type) {
      kind=type;
   }

   /**
    * Writes a ConnectParams in the layout that case 20 of createFromParcel reads. The second
    * argument of each write is the field number that reader switches on, so renumbering a field
    * here needs the same change in case 20. Number 9 is used on neither side. Being static, this
    * method needs no instance and ignores kind.
    */
   public static void writeToParcel(ConnectParams params, Parcel dest, int flags) {
      // 20293 is the header id that the reader side expects for this object
      int pos = ParcelWriter.beginHeader(20293, dest);
      // Fields are written in ascending number order, but the reader routes each value by its own
      // tag. The numbers tie the two sides together, not the order.
      ParcelWriter.writeInt(dest, 1, params.version);
      ParcelWriter.writeInt(dest, 2, params.clientVersion);
      ParcelWriter.writeInt(dest, 3, params.sessionFlags);
      ParcelWriter.writeString(dest, 4, params.packageName);
      ParcelWriter.writeBinder(dest, 5, params.callbackBinder);
      // The caller's flags are passed through to the nested scope array, the account and both
      // feature arrays, so nested objects are written under the same flags as the outer write.
      ParcelWriter.writeTypedArray(dest, 6, params.scopes, flags);
      ParcelWriter.writeBundle(dest, 7, params.extras);
      ParcelWriter.writeParcelable(dest, 8, params.account, flags);
      ParcelWriter.writeTypedArray(dest, 10, params.requiredFeatures, flags);
      ParcelWriter.writeTypedArray(dest, 11, params.optionalFeatures, flags);
      // Fields 12 to 14 are read in case 20 as enableA, priorty and enableB. Swapping 12 and 14
      // here would swap the two flags on the reading side without any error.
      ParcelWriter.writeBoolean(dest, 12, params.enableA);
      ParcelWriter.writeInt(dest, 13, params.priority);
      ParcelWriter.writeBoolean(dest, 14, params.enableB);
      ParcelWriter.writeString(dest, 15, params.tag);
      // Takes the position that beginHeader returned, so the two calls must bracket every field
      // write for this object.
      ParcelWriter.finishHeader(pos, dest);
   }


   /**
    * Returns Object, so callers cast to the type that kind names. When the parcel holds no case
    * for a field, the matching constructor argument keeps the start value given where its local is
    * declared.
    */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Kinds 0 to 28 have their own branches. The default branch covers every other value and
      // builds AdEntry, matching newArray's default.
      switch (kind) {
         // Builds AdOverlayInfoParcel from up to 22 fields. Field numbers 1, 15 and 20 to 23 have
         // no case and go to the default label. Absent fields leave their locals at null, false or
         // 0.
         case 0: {
            // The value serves only as the loop's end bound and is handed back to
            // SafeParcelReader.n after the loop.
            int validate = SafeParcelReader.I(parcel);
            boolean enableA = false;
            int i = 0;
            int j = 0;
            IntentDataParcel intentData = null;
            IBinder binderA = null;
            IBinder binderB = null;
            IBinder binderC = null;
            IBinder binderD = null;
            String strA = null;
            String strB = null;
            IBinder binderE = null;
            String strC = null;
            ConsentInfo consentInfo = null;
            String tag = null;
            b7.f videoOptions = null;
            IBinder binderF = null;
            String strD = null;
            String strE = null;
            String strF = null;
            IBinder binderG = null;
            IBinder binderH = null;
            IBinder binderI = null;
            boolean enableB = false;
            // Fields may arrive in any order, since each one is routed by its own tag. When a
            // field number appears twice, the later value overwrites the earlier one.
            while (parcel.dataPosition() < validate) {
               // Each tag is read as a full int and passed whole to the reader calls below, so
               // those calls receive all of its bits, not just the field number.
               int exp = parcel.readInt();
               // The char cast keeps only the low 16 bits, which the switch uses as the field
               // number. For example, a tag of 0x000C0007 becomes 7 and selects the strA case.
               char cx = (char) exp;
               switch (cx) {
                  case 2: {
                     // The nested IntentDataParcel is read through its own CREATOR. The cast is
                     // needed because the result is assigned to a typed local.
                     intentData = (IntentDataParcel) SafeParcelReader.e(parcel, exp, IntentDataParcel.CREATOR);
                     break;
                  }
                  case 3:
                     // Fields 3 to 6 are four separate binders, each stored in its own local.
                     // Their position in the constructor depends on these numbers, so renumbering
                     // a case moves a binder to another argument.
                     binderA = SafeParcelReader.y(exp, parcel);
                     break;
                  case 4:
                     binderB = SafeParcelReader.y(exp, parcel);
                     break;
                  case 5:
                     binderC = SafeParcelReader.y(exp, parcel);
                     break;
                  case 6:
                     binderD = SafeParcelReader.y(exp, parcel);
                     break;
                  case 7:
                     strA = SafeParcelReader.f(exp, parcel);
                     break;
                  case 8:
                     enableA = SafeParcelReader.v(exp, parcel);
                     break;
                  case 9:
                     strB = SafeParcelReader.f(exp, parcel);
                     break;
                  case 10:
                     binderE = SafeParcelReader.y(exp, parcel);
                     break;
                  case 11:
                     i = SafeParcelReader.z(exp, parcel);
                     break;
                  case 12:
                     j = SafeParcelReader.z(exp, parcel);
                     break;
                  case 13:
                     strC = SafeParcelReader.f(exp, parcel);
                     break;
                  case 14:
                     // Field 14 is a nested ConsentInfo, the same type that kind 1 of this creator
                     // builds.
                     consentInfo = (ConsentInfo) SafeParcelReader.e(parcel, exp, ConsentInfo.CREATOR);
                     break;
                  case 16:
                     tag = SafeParcelReader.f(exp, parcel);
                     break;
                  case 17:
                     // Field 17 is a nested b7.f, the type built by kind 3, read through that
                     // class's CREATOR.
                     videoOptions = (b7.f) SafeParcelReader.e(parcel, exp, b7.f.CREATOR);
                     break;
                  case 18:
                     binderF = SafeParcelReader.y(exp, parcel);
                     break;
                  case 19:
                     strD = SafeParcelReader.f(exp, parcel);
                     break;
                  case 24:
                     strE = SafeParcelReader.f(exp, parcel);
                     break;
                  case 25:
                     strF = SafeParcelReader.f(exp, parcel);
                     break;
                  case 26:
                     binderG = SafeParcelReader.y(exp, parcel);
                     break;
                  case 27:
                     binderH = SafeParcelReader.y(exp, parcel);
                     break;
                  case 28:
                     binderI = SafeParcelReader.y(exp, parcel);
                     break;
                  case 29:
                     enableB = SafeParcelReader.v(exp, parcel);
                     break;
                  default:
                     // Any field number without a case is handed, with its full tag, to
                     // SafeParcelReader.D. So unlisted numbers such as 15 or 20 never reach a
                     // local.
                     SafeParcelReader.D(exp, parcel);
                     break;
               }

            }
            // Called only after the loop ends, with the same bound the loop used, and before the
            // object is built.
            SafeParcelReader.n(validate, parcel);
            // Arguments follow ascending field number from 2 through 29. The constructor's
            // parameter order and this case list must be kept in step when either changes.
            return new AdOverlayInfoParcel(intentData, binderA, binderB, binderC, binderD, strA, enableA, strB, binderE, i, j, strC, consentInfo, tag, videoOptions, binderF, strD, strE, strF, binderG, binderH, binderI, enableB);
         }
         // ConsentInfo takes fields 2 to 6; number 1 has no case. Absent booleans stay false and
         // absent ints stay 0.
         case 1: {
            int d = SafeParcelReader.I(parcel);
            String str = null;
            int i = 0;
            int j = 0;
            boolean enableA = false;
            boolean enableB = false;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 2: {
                     str = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 3:
                     i = SafeParcelReader.z(exp, parcel);
                     break;
                  case 4:
                     j = SafeParcelReader.z(exp, parcel);
                     break;
                  case 5:
                     enableA = SafeParcelReader.v(exp, parcel);
                     break;
                  case 6:
                     enableB = SafeParcelReader.v(exp, parcel);
                     break;
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }

            }
            SafeParcelReader.n(d, parcel);
            // Argument order is field 2, 3, 4, 5, 6: the string, both ints, then both flags.
            return new ConsentInfo(str, i, j, enableA, enableB);
         }
         // StatusMessage uses fields 1 and 2. The constructor takes the string before the int,
         // which is also field order.
         case 2: {
            int d = SafeParcelReader.I(parcel);
            int i = 0;
            String str = null;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     str = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 2:
                     i = SafeParcelReader.z(exp, parcel);
                     break;
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }

            }
            SafeParcelReader.n(d, parcel);
            return new StatusMessage(str, i);
         }
         // Builds b7.f from fields 2 to 10, nine values in all. Field 6 is the only float in this
         // kind and starts at 0.0F when absent.
         case 3: {
            int validate = SafeParcelReader.I(parcel);
            float f = 0.0F;
            String id = null;
            boolean enableA = false;
            boolean enableB = false;
            boolean enableC = false;
            int flag = 0;
            boolean enableD = false;
            boolean enableE = false;
            boolean enableF = false;
            while (parcel.dataPosition() < validate) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch(cx) {
                  case 2:
                     enableA = SafeParcelReader.v(exp, parcel);
                     break;
                  case 3:
                     enableB = SafeParcelReader.v(exp, parcel);
                     break;
                  case 4:
                     id = SafeParcelReader.f(exp, parcel);
                     break;
                  case 5:
                     enableC = SafeParcelReader.v(exp, parcel);
                     break;
                  case 6:
                     // Field 6 goes into the float local f through SafeParcelReader.x, the only
                     // call of it in this file.
                     f = SafeParcelReader.x(exp, parcel);
                     break;
                  case 7:
                     flag = SafeParcelReader.z(exp, parcel);
                     break;
                  case 8:
                     enableD = SafeParcelReader.v(exp, parcel);
                     break;
                  case 9:
                     enableE = SafeParcelReader.v(exp, parcel);
                     break;
                  case 10:
                     enableF = SafeParcelReader.v(exp, parcel);
                     break;
                  default:
                     SafeParcelReader.D(exp, parcel);
               }

            }
            SafeParcelReader.n(validate, parcel);
            // The nine arguments follow field numbers 2 through 10 in order, so id from field 4
            // sits third, between two flags.
            return new b7.f(enableA, enableB, id, enableC, f, flag, enableD, enableE, enableF);
         }
         // TokenInfo reads field 1 into accessToken and field 2 into idToken; both stay null when
         // absent. The switch casts the tag inline rather than through a named local, with the
         // same low 16-bit result.
         case 4: {
            String idToken;
            int validate = SafeParcelReader.I(parcel);
            String accessToken = null;
            idToken = null;
            while (parcel.dataPosition() < validate) {
               int exp = parcel.readInt();
               switch (((char) exp)) {
                  case 1: {
                     accessToken = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 2: {
                     idToken = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }

            }
            SafeParcelReader.n(validate, parcel);
            // Constructor order is field 1 then field 2.
            return new TokenInfo(accessToken, idToken);
         }
         // TokenResponse takes a string at field 1 and an int at field 2, defaulting to null and
         // 0.
         case 5: {
            int d = SafeParcelReader.I(parcel);
            String strI = null;
            int i = 0;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     strI = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 2: {
                     i = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }

            }
            SafeParcelReader.n(d, parcel);
            return new TokenResponse(strI, i);
         }
         // The position is saved before SafeParcelReader.I runs, so the later rewind returns to
         // the point before the bound was read. If it were saved afterwards, the library creator
         // would start past whatever SafeParcelReader.I consumed.
         case 6: {
            int start = parcel.dataPosition();
            int d = SafeParcelReader.I(parcel);
            String email;
            String serverAuthCode;
            String tokenId;
            long j;
            int i;
            String id;
            String fullName;
            String givenName;
            String familyName;
            Uri photoUrl;
            ArrayList d1;

            i = 0;
            j = 0L;
            id = null;
            fullName = null;
            givenName = null;
            familyName = null;
            photoUrl = null;
            email = null;
            tokenId = null;
            d1 = null;
            serverAuthCode = null;
            String callingPkg = null;
            // The scan walks fields 1 to 12 up to the bound, so SafeParcelReader.n can run before
            // the parcel is handed on.
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     i = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 2: {
                     id = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 3: {
                     fullName = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 4: {
                     givenName = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 5: {
                     familyName = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 6: {
                     // Field 6 is a platform Uri read through Uri.CREATOR; absent, photoUrl stays
                     // null.
                     photoUrl = (Uri) SafeParcelReader.e(parcel, exp, Uri.CREATOR);
                     break;
                  }
                  case 7: {
                     email = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 8: {
                     j = SafeParcelReader.A(exp, parcel);
                     break;
                  }
                  case 9: {
                     tokenId = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 10: {
                     // Field 10 is a list built with Scope.CREATOR, the same type that kind 9
                     // returns.
                     d1 = SafeParcelReader.j(parcel, exp, Scope.CREATOR);
                     break;
                  }
                  case 11: {
                     serverAuthCode = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 12: {
                     callingPkg = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }

            }
            // SafeParcelReader.n runs with the bound before the rewind. The rewind then undoes the
            // position change the scan made.
            SafeParcelReader.n(d, parcel);
            // The constructor is not public: the served class's own creator reads the same
            // fields again from the start.
            parcel.setDataPosition(start);
            // The returned object is produced by that creator reading from start. Afterwards the
            // parcel position is wherever that creator leaves it.
            return GoogleSignInAccount.CREATOR.createFromParcel(parcel);
         }
         // IntentHolder has one field, number 1. An if-else stands in for a switch, sending any
         // other number to SafeParcelReader.D. If field 1 is absent, the holder gets a null
         // Intent.
         case 7: {
            Intent intentV = null;
            int endPos = SafeParcelReader.I(parcel);
            while (parcel.dataPosition() < endPos) {
               int exp = parcel.readInt();
               if (((char) exp) != 1) {
                  SafeParcelReader.D(exp, parcel);
               } else {
                  intentV = (Intent) SafeParcelReader.e(parcel, exp, Intent.CREATOR);
               }
            }
            SafeParcelReader.n(endPos, parcel);
            return new IntentHolder(intentV);
         }
         // Reads one strong binder straight from the current position with no bound, no tag loop
         // and no SafeParcelReader.n call. The parcel must therefore hold a bare binder here, not
         // a tagged block.
         case 8: {
            return new BinderHolder(parcel.readStrongBinder());
         }
         // Same scan-then-rewind pattern as kind 6: start is saved before the bound is read,
         // fields 1 and 2 are walked, and Scope's own creator rereads from start.
         case 9: {
            int start = parcel.dataPosition();
            int valIdValidate = SafeParcelReader.I(parcel);
            int id = 0;
            String scopeUri = null;
            while (parcel.dataPosition() < valIdValidate) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     id = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 2: {
                     scopeUri = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }

            }
            SafeParcelReader.n(valIdValidate, parcel);
            // The constructor is not public: the served class's own creator reads the same
            // fields again from the start.
            parcel.setDataPosition(start);
            return Scope.CREATOR.createFromParcel(parcel);
         }
         // Status follows the scan-then-rewind pattern. Its fields are an int at 1, a string at 2,
         // a PendingIntent at 3 and, at 4, an ErrorInfo, the type kind 21 builds.
         case 10: {
            int k;
            int start = parcel.dataPosition();
            int validate = SafeParcelReader.I(parcel);
            k = 0;
            String str = null;
            PendingIntent d = null;
            ErrorInfo errorInfo = null;
            while (parcel.dataPosition() < validate) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     k = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 2: {
                     str = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 3: {
                     // The PendingIntent is read through the platform's PendingIntent.CREATOR.
                     d = (PendingIntent) SafeParcelReader.e(parcel, exp, PendingIntent.CREATOR);
                     break;
                  }
                  case 4: {
                     errorInfo = (ErrorInfo) SafeParcelReader.e(parcel, exp, ErrorInfo.CREATOR);
                     break;
                  }
                  default: {
                     SafeParcelReader.D(exp, parcel);
                     break;
                  }
               }
            }
            SafeParcelReader.n(validate, parcel);
            // The constructor is not public: the served class's own creator reads the same
            // fields again from the start.
            parcel.setDataPosition(start);
            return Status.CREATOR.createFromParcel(parcel);
         }
         // WebImage follows the scan-then-rewind pattern with four fields. type starts at num's
         // value, which is 0 at that point, so both ints start at 0.
         case 11: {
            int num;
            int type;
            num = 0;
            int errCode = 0;
            Uri uri = null;
            int start = parcel.dataPosition();
            int d = SafeParcelReader.I(parcel);
            type = num;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     num = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 2: {
                     uri = (Uri) SafeParcelReader.e(parcel, exp, Uri.CREATOR);
                     break;
                  }
                  case 3: {
                     errCode = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 4: {
                     type = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  default: {
                     SafeParcelReader.D(exp, parcel);
                     break;
                  }
               }
            }
            SafeParcelReader.n(d, parcel);
            // The constructor is not public: the served class's own creator reads the same
            // fields again from the start.
            parcel.setDataPosition(start);
            return WebImage.CREATOR.createFromParcel(parcel);
         }
         // ScopeList reads the int type at field 1 and, at field 2, a list of ScopeRequest, the
         // type of kind 13. The constructor takes them list-first, the reverse of field order.
         case 12: {
            int d = SafeParcelReader.I(parcel);
            int type = 0;
            ArrayList scopes = null;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     type = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 2: {
                     scopes = SafeParcelReader.j(parcel, exp, ScopeRequest.CREATOR);
                     break;
                  }
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(d, parcel);
            return new ScopeList(scopes, type);
         }
         // ScopeRequest takes nine fields. reason starts at -1 rather than 0, so a parcel without
         // field 9 yields -1. Every other int and both longs default to 0, and the strings to
         // null.
         case 13: {
            int sResp;
            int eResp;
            int earliest = 0;
            int flags = 0;
            long earlyTime = 0L;
            long lateTime = 0L;
            int reason = -1;
            String stuff = null;
            String agentPkgName = null;
            sResp = 0;
            eResp = 0;
            int d = SafeParcelReader.I(parcel);
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     flags = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 2: {
                     earliest = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 3: {
                     eResp= SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 4: {
                     earlyTime = SafeParcelReader.A(exp, parcel);
                     break;
                  }
                  case 5: {
                     lateTime = SafeParcelReader.A(exp, parcel);
                     break;
                  }
                  case 6: {
                     stuff = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 7: {
                     agentPkgName = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 8: {
                     sResp = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 9: {
                     reason = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  default: {
                     SafeParcelReader.D(exp, parcel);
                     break;
                  }
               }
            }
            SafeParcelReader.n(d, parcel);
            // Arguments run in field order 1 through 9. eResp is field 3 and sResp is field 8, so
            // the names do not follow argument position.
            return new ScopeRequest(flags, earliest, eResp, earlyTime, lateTime, stuff, agentPkgName, sResp, reason);
         }
         // AccountRequest takes an int at 1, an Account at 2, an int at 3 and a nested
         // GoogleSignInAccount at 4, read through that class's CREATOR.
         case 14: {
            int errNum = 0;
            int code = 0;
            Account partner;
            GoogleSignInAccount signIn;
            partner = null;
            int d = SafeParcelReader.I(parcel);
            signIn = null;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     errNum = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 2: {
                     partner = (Account) SafeParcelReader.e(parcel, exp, Account.CREATOR);
                     break;
                  }
                  case 3: {
                     code = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 4: {
                     signIn= (GoogleSignInAccount) SafeParcelReader.e(parcel, exp, GoogleSignInAccount.CREATOR);
                     break;
                  }
                  default: {
                     SafeParcelReader.D(exp, parcel);
                     break;
                  }
               }
            }
            SafeParcelReader.n(d, parcel);
            return new AccountRequest(errNum, partner, code, signIn);
         }
         // ClientRequest takes an int, a binder and an ErrorInfo at 1 to 3, then two flags at 4
         // and 5. The constructor order matches field order.
         case 15: {
            int endPos = SafeParcelReader.I(parcel);
            int i = 0;
            boolean enableA = false;
            boolean enableB = false;
            IBinder binderA = null;
            ErrorInfo errorInfo = null;
            while (parcel.dataPosition() < endPos) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     i = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 2: {
                     binderA = SafeParcelReader.y(exp, parcel);
                     break;
                  }
                  case 3: {
                     errorInfo = (ErrorInfo) SafeParcelReader.e(parcel, exp, ErrorInfo.CREATOR);
                     break;
                  }
                  case 4: {
                     enableA = SafeParcelReader.v(exp, parcel);
                     break;
                  }
                  case 5:
                     enableB = SafeParcelReader.v(exp, parcel);
                     break;
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(endPos, parcel);
            return new ClientRequest(i, binderA, errorInfo, enableA, enableB);
         }
         // AuthRequest reads ints at 1, 4 and 5 and flags at 2 and 3.
         case 16: {
            int endPos = SafeParcelReader.I(parcel);
            int i = 0;
            int j = 0;
            int k = 0;
            boolean enableA = false;
            boolean enableB = false;
            while (parcel.dataPosition() < endPos) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     i = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 2: {
                     enableA = SafeParcelReader.v(exp, parcel);
                     break;
                  }
                  case 3: {
                     enableB = SafeParcelReader.v(exp, parcel);
                     break;
                  }
                  case 4: {
                     j = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 5:
                     k = SafeParcelReader.z(exp, parcel);
                     break;
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(endPos, parcel);
            // Constructor order is not field order here. Fields 1, 4 and 5 fill the three int
            // parameters first, then flags 2 and 3, so a field's number does not give its argument
            // position.
            return new AuthRequest(i, j, k, enableA, enableB);
         }
         // Unlike kind 8, which reads the binder itself and wraps it in BinderHolder, this kind
         // leaves all reading to the library creator.
         case 17: {
            // The creator reads its own data straight from the parcel. No header or end check
            // is done here.
            return BinderWrapper.CREATOR.createFromParcel(parcel);
         }
         // ConnectResponse takes a Bundle at 1, a FeatureInfo array at 2 (the type of kind 22), an
         // int at 3, and at 4 a nested ServiceRequest, the type of kind 19.
         case 18: {
            int endPos = SafeParcelReader.I(parcel);
            Bundle bundle = null;
            FeatureInfo[] rItems = null;
            ServiceRequest connResp = null;
            int i = 0;
            while (parcel.dataPosition() < endPos) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     // Field 1 fills the Bundle through SafeParcelReader.a; absent, the
                     // constructor gets null.
                     bundle = SafeParcelReader.a(exp, parcel);
                     break;
                  }
                  case 2: {
                     rItems = (FeatureInfo[]) SafeParcelReader.i(parcel, exp, FeatureInfo.CREATOR);
                     break;
                  }
                  case 3: {
                     i = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 4:
                     // The nested ServiceRequest is read through that class's CREATOR, which may
                     // itself read a nested AuthRequest.
                     connResp = (ServiceRequest) SafeParcelReader.e(parcel, exp, ServiceRequest.CREATOR);
                     break;
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(endPos, parcel);
            return new ConnectResponse(bundle, rItems, i, connResp);
         }
         // ServiceRequest takes a nested AuthRequest (kind 16's type) at 1, flags at 2 and 3, int
         // arrays at 4 and 6 through SafeParcelReader.c, and an int at 5. Absent arrays stay null.
         case 19: {
            int d = SafeParcelReader.I(parcel);
            boolean enableA = false;
            boolean enableB = false;
            AuthRequest authReq = null;
            int[] scopeNums = null;
            int timeout = 0;
            int[] reqFeatures = null;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     authReq = (AuthRequest) SafeParcelReader.e(parcel, exp, AuthRequest.CREATOR);
                     break;
                  }
                  case 2: {
                     enableA = SafeParcelReader.v(exp, parcel);
                     break;
                  }
                  case 3: {
                     enableB = SafeParcelReader.v(exp, parcel);
                     break;
                  }
                  case 4: {
                     scopeNums = SafeParcelReader.c(exp, parcel);
                     break;
                  }
                  case 5:
                     timeout = SafeParcelReader.z(exp, parcel);
                     break;
                  case 6:
                     reqFeatures = SafeParcelReader.c(exp, parcel);
                     break;
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(d, parcel);
            return new ServiceRequest(authReq, enableA, enableB, scopeNums, timeout, reqFeatures);
         }
         // Reads what writeToParcel writes: ints 1 to 3, string 4, binder 5, scope array 6, bundle
         // 7 and account 8. Then come feature arrays 10 and 11, and fields 12 to 15.
         case 20: {
            int endPos = SafeParcelReader.I(parcel);
            FeatureInfo[] c3;
            Scope[] scopesCopy;
            // Scopes default to ConnectParams.DEFAULT_SCOPES, not null, so a parcel without field
            // 6 still gives a scope array.
            scopesCopy = ConnectParams.DEFAULT_SCOPES;
            int j = 0;
            // Extras start as a new empty Bundle, so the constructor gets a non-null bundle when
            // field 7 is absent.
            Bundle bundle = new Bundle();
            int k = 0;
            // c1 and c3 both start as DEFAULT_FEATURES, the same array reference. Field 10
            // replaces only c1 and field 11 only c3, so with neither field present both arguments
            // are that one shared array. In writeToParcel, field 10 carries requiredFeatures and
            // field 11 optionalFeatures.
            FeatureInfo[] c1 = ConnectParams.DEFAULT_FEATURES;
            c3 = c1;
            boolean enableA = false;
            int priorty = 0;
            boolean enableB = false;
            String tag = null;
            String name = null;
            IBinder binderA = null;
            Account account = null;
            int i = 0;
            while (parcel.dataPosition() < endPos) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     i = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 2: {
                     j = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 3: {
                     k = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 4: {
                     name = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 5: {
                     binderA = SafeParcelReader.y(exp, parcel);
                     break;
                  }
                  case 6: {
                     // When field 6 is present, its array replaces the default scopes outright.
                     scopesCopy = (Scope[]) SafeParcelReader.i(parcel, exp, Scope.CREATOR);
                     break;
                  }
                  case 7: {
                     bundle = SafeParcelReader.a(exp, parcel);
                     break;
                  }
                  case 8:
                     // The account at field 8 uses the platform's Account.CREATOR; absent, the
                     // constructor gets null.
                     account = (Account) SafeParcelReader.e(parcel, exp, Account.CREATOR);
                     break;
                  case 10:
                     c1 = (FeatureInfo[]) SafeParcelReader.i(parcel, exp, FeatureInfo.CREATOR);
                     break;
                  case 11:
                     c3 = (FeatureInfo[]) SafeParcelReader.i(parcel, exp, FeatureInfo.CREATOR);
                     break;
                  case 12:
                     enableA = SafeParcelReader.v(exp, parcel);
                     break;
                  case 13:
                     priorty = SafeParcelReader.z(exp, parcel);
                     break;
                  case 14:
                     enableB= SafeParcelReader.v(exp, parcel);
                     break;
                  case 15:
                     tag = SafeParcelReader.f(exp, parcel);
                     break;
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(endPos, parcel);
            // Argument order follows field numbers 1 to 15 with 9 skipped, so c1 from field 10
            // comes before c3 from field 11.
            return new ConnectParams(i, j, k, name, binderA, scopesCopy, bundle, account, c1, c3, enableA, priorty, enableB, tag);
         }
         // ErrorInfo puts field 1 into code and field 2 into i.
         case 21: {
            int d = SafeParcelReader.I(parcel);
            int i = 0;
            String str = null;
            PendingIntent pendingIntent = null;
            int code = 0;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     code = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 2: {
                     i = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 3: {
                     pendingIntent = (PendingIntent) SafeParcelReader.e(parcel, exp, PendingIntent.CREATOR);
                     break;
                  }
                  case 4: {
                     str = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(d, parcel);
            // code from field 1 is passed first, then i from field 2, the PendingIntent from 3 and
            // the string from 4.
            return new ErrorInfo(code, i, pendingIntent, str);
         }
         // FeatureInfo takes a string at 1, an int at 2 and a long at 3. keyId starts at -1L, so
         // an absent field 3 yields -1, while an absent field 2 yields 0.
         case 22: {
            int family = 0;
            String svName = null;
            long keyId = -1L;
            int d = SafeParcelReader.I(parcel);
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     svName = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 2: {
                     family = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 3: {
                     keyId= SafeParcelReader.A(exp, parcel);
                     break;
                  }
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(d, parcel);
            return new FeatureInfo(svName, family, keyId);
         }
         // ServiceConfig takes a string at 1, flags at 2, 3, 5 and 6, and a binder at 4. The
         // arguments follow field order.
         case 23: {
            String msgStart = null;
            int d = SafeParcelReader.I(parcel);
            IBinder binderA = null;
            boolean enableA = false;
            boolean enableB = false;
            boolean enableC = false;
            boolean enableD = false;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     msgStart = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 2: {
                     enableA = SafeParcelReader.v(exp, parcel);
                     break;
                  }
                  case 3: {
                     enableB = SafeParcelReader.v(exp, parcel);
                     break;
                  }
                  case 4: {
                     binderA = SafeParcelReader.y(exp, parcel);
                     break;
                  }
                  case 5: {
                     enableC = SafeParcelReader.v(exp, parcel);
                     break;
                  }
                  case 6: {
                     enableD = SafeParcelReader.v(exp, parcel);
                     break;
                  }
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(d, parcel);
            return new ServiceConfig(msgStart, enableA, enableB, binderA, enableC, enableD);
         }
         // ClientError reads a flag at 1, a string at 2 and ints at 3 and 4.
         case 24: {
            int msgCode = 0;
            int subCode = 0;
            int d = SafeParcelReader.I(parcel);
            boolean enableA = false;
            String msg = null;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     enableA = SafeParcelReader.v(exp, parcel);
                     break;
                  }
                  case 2: {
                     msg = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 3: {
                     msgCode = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  case 4: {
                     subCode = SafeParcelReader.z(exp, parcel);
                     break;
                  }
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(d, parcel);
            // The ints from fields 3 and 4 come first, then the string from field 2 and the flag
            // from field 1. Argument position runs opposite to field number here.
            return new ClientError(msgCode, subCode, msg, enableA);
         }
         // ServiceState takes a string at 1, a binder at 2 and flags at 3 and 4.
         case 25: {
            int M;
            int d = SafeParcelReader.I(parcel);
            String shortMsg = null;
            M = 0;
            IBinder binderA = null;
            boolean enableA = false;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 1: {
                     shortMsg = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 2: {
                     binderA = SafeParcelReader.y(exp, parcel);
                     break;
                  }
                  case 3: {
                     // Field 3's boolean is held as 1 or 0 in the int M and turned back by M != 0
                     // at construction. So true arrives as true, and an absent field as false.
                     M = SafeParcelReader.v(exp, parcel) ? 1 : 0;
                     break;
                  }
                  case 4: {
                     enableA = SafeParcelReader.v(exp, parcel);
                     break;
                  }
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(d, parcel);
            return new ServiceState(shortMsg, binderA, M != 0, enableA);
         }
         // AdSettings takes fields 2 to 12; field 1 has no case. Three AdEntry values at 8, 10 and
         // 12 are read through AdEntry.CREATOR, the type this class's default kind builds. Field 4
         // is read through v8.y5_2's CREATOR.
         case 26: {
            int endPos = SafeParcelReader.I(parcel);
            long longA = 0L;
            long longB = 0L;
            long longC = 0L;
            boolean enableA = false;
            String strA = null;
            String strB = null;
            v8.y5_2 info = null;
            String strC = null;
            AdEntry entryA = null;
            AdEntry entryB = null;
            AdEntry entryC = null;
            while (parcel.dataPosition() < endPos) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 2: {
                     strA = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 3: {
                     strB = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 4: {
                     info = (v8.y5_2) SafeParcelReader.e(parcel, exp, v8.y5_2.CREATOR);
                     break;
                  }
                  case 5: {
                     longA = SafeParcelReader.A(exp, parcel);
                     break;
                  }
                  case 6:
                     enableA = SafeParcelReader.v(exp, parcel);
                     break;
                  case 7:
                     strC = SafeParcelReader.f(exp, parcel);
                     break;
                  case 8:
                     entryA = (AdEntry) SafeParcelReader.e(parcel, exp, AdEntry.CREATOR);
                     break;
                  case 9:
                     longB = SafeParcelReader.A(exp, parcel);
                     break;
                  case 10:
                     entryB = (AdEntry) SafeParcelReader.e(parcel, exp, AdEntry.CREATOR);
                     break;
                  case 11:
                     longC = SafeParcelReader.A(exp, parcel);
                     break;
                  case 12:
                     entryC = (AdEntry) SafeParcelReader.e(parcel, exp, AdEntry.CREATOR);
                     break;
                  default:
                     SafeParcelReader.D(exp, parcel);
                     break;
               }
            }
            SafeParcelReader.n(endPos, parcel);
            // Arguments follow field order 2 to 12: strA, strB, info, longA, enableA and strC.
            // Then comes each AdEntry, followed by the long numbered just after it.
            return new AdSettings(strA, strB, info, longA, enableA, strC, entryA, longB, entryB, longC, entryC);
         }
         // AdBundle keeps only field 1, a Bundle. Any other number goes to SafeParcelReader.D, and
         // a parcel without field 1 gives a null bundle.
         case 27: {
            Bundle jp = null;
            int d = SafeParcelReader.I(parcel);
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               if (((char) exp) != 1) {
                  SafeParcelReader.D(exp, parcel);
               } else {
                  jp = SafeParcelReader.a(exp, parcel);
               }
            }
            SafeParcelReader.n(d, parcel);
            return new AdBundle(jp);
         }
         // AdExtras keeps field 2, not field 1 as kind 27 does. A field-1 Bundle sent to this kind
         // would go to SafeParcelReader.D, and the result would hold null.
         case 28: {
            int d = SafeParcelReader.I(parcel);
            Bundle adBundle = null;
            while (parcel.dataPosition() < d) {
               int exp = parcel.readInt();
               if (((char) exp) != 2) {
                  SafeParcelReader.D(exp, parcel);
               } else {
                  adBundle = SafeParcelReader.a(exp, parcel);
               }
            }
            SafeParcelReader.n(d, parcel);
            return new AdExtras(adBundle);
         }
         // Reached for every kind outside 0 to 28. AdEntry takes a string at 2, a nested AdExtras
         // (kind 28's type) at 3, a string at 4 and a long at 5; field 1 has no case.
         default: {
            int endPos = SafeParcelReader.I(parcel);
            String str = null;
            String tag = null;
            AdExtras adExtras = null;
            long lSecs = 0L;
            while (parcel.dataPosition() < endPos) {
               int exp = parcel.readInt();
               char cx = (char) exp;
               switch (cx) {
                  case 2: {
                     str = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 3: {
                     adExtras = (AdExtras) SafeParcelReader.e(parcel, exp, AdExtras.CREATOR);
                     break;
                  }
                  case 4: {
                     tag = SafeParcelReader.f(exp, parcel);
                     break;
                  }
                  case 5: {
                     lSecs = SafeParcelReader.A(exp, parcel);
                     break;
                  }
                  default: {
                     SafeParcelReader.D(exp, parcel);
                     break;
                  }
               }
            }
            SafeParcelReader.n(endPos, parcel);
            // Arguments follow field order 2 to 5, so the nested AdExtras sits between the two
            // strings.
            return new AdEntry(str, adExtras, tag, lSecs);
         }
      }
   }

   /**
    * Allocates an array of the type that kind names, with every element null. Its case numbers
    * match createFromParcel's one for one. A negative size throws NegativeArraySizeException, as
    * any Java array creation does.
    */
   @Override
   public final Object[] newArray(int size) {
      switch (kind) {
         case 0:
            return new AdOverlayInfoParcel[size];
         case 1:
            return new ConsentInfo[size];
         case 2:
            return new StatusMessage[size];
         case 3:
            return new b7.f[size];
         case 4:
            return new TokenInfo[size];
         case 5:
            return new TokenResponse[size];
         case 6:
            return new GoogleSignInAccount[size];
         case 7:
            return new IntentHolder[size];
         case 8:
            return new BinderHolder[size];
         case 9:
            return new Scope[size];
         case 10:
            return new Status[size];
         case 11:
            return new WebImage[size];
         case 12:
            return new ScopeList[size];
         case 13:
            return new ScopeRequest[size];
         case 14:
            return new AccountRequest[size];
         case 15:
            return new ClientRequest[size];
         case 16:
            return new AuthRequest[size];
         case 17:
            // Written with its full package name, but it is the same class as the imported
            // BinderWrapper used in case 17 of createFromParcel.
            return new com.google.android.gms.common.internal.BinderWrapper[size];
         case 18:
            return new ConnectResponse[size];
         case 19:
            return new ServiceRequest[size];
         case 20:
            return new ConnectParams[size];
         case 21:
            return new ErrorInfo[size];
         case 22:
            return new FeatureInfo[size];
         case 23:
            return new ServiceConfig[size];
         case 24:
            return new ClientError[size];
         case 25:
            return new ServiceState[size];
         case 26:
            return new AdSettings[size];
         case 27:
            return new AdBundle[size];
         case 28:
            return new AdExtras[size];
         default:
            // Like createFromParcel's default, this covers any kind outside 0 to 28 with AdEntry.
            return new AdEntry[size];
      }
   }
}
