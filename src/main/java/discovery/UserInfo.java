/*
 * Holds the three string fields of a current-user answer. Each field is paired with a TField
 * header that gives its wire name, type and id for reading or writing it.
 */
package discovery;

import fields.TField;

/** The current user of a device, as the device manager's getCurrentUserInfo answers it: name (1), email (2), id (3). */
public class UserInfo {
    public static final TField NAME_FIELD = new TField("userName", (byte) 11, (short) 1);
    public static final TField EMAIL_FIELD = new TField("userEmail", (byte) 11, (short) 2);
    public static final TField ID_FIELD = new TField("userId", (byte) 11, (short) 3);

    public String userName;
    public String userEmail;
    public String userId;
}
