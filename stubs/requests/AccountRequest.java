package requests;

import android.accounts.Account;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class AccountRequest {
    public final int errNum;
    public final Account partner;
    public final int code;
    public final GoogleSignInAccount signIn;

    public AccountRequest(int errNum, Account partner, int code, GoogleSignInAccount signIn) {
        this.errNum = errNum;
        this.partner = partner;
        this.code = code;
        this.signIn = signIn;
    }
}
