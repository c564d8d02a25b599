// Stand-in for androidx.profileinstaller's DiagnosticsCallback as the code names it (profile.*).
package profile;

public interface ProfileCallback {
    void onProfileCompressed();

    void setResult(int resultCode, Object data);
}
