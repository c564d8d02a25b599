/*
 * A single callback that receives one ping's column values as ContentValues.
 */
package offline;

import android.content.ContentValues;

public interface PingReporter {
    void report(ContentValues ping);
}
