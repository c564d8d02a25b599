// Stand-in for Glide's local-URI stream fetcher under the shrunk name the code uses: opens the
// content URI through the resolver.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class n_2 implements e_2 {
    public final ContentResolver resolver;
    public final Uri uri;

    public n_2(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    public InputStream open() throws FileNotFoundException {
        return resolver.openInputStream(uri);
    }
}
