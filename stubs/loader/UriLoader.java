// Stand-in for a URI loader (app/billing/task/BillingTask case 3): opens the stream a URI names.
package loader;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class UriLoader {
    public static LoaderHolder holder = new LoaderHolder();

    public static InputStream load(Uri uri) throws IOException {
        return new URL(uri.toString()).openStream();
    }
}
