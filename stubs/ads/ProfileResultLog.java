// Stand-in for androidx.profileinstaller's diagnostics log as the code names it: logs each install
// result code.
package ads;

import android.util.Log;

public final class ProfileResultLog {
    public static final ProfileResultLog INSTANCE = new ProfileResultLog();

    public void setResult(int resultCode, Object data) {
        Log.d("ProfileInstaller", "result " + resultCode + (data == null ? "" : " " + data));
    }
}
