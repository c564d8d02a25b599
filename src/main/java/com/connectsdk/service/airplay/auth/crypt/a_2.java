/*
 * Groups one-line helpers. q and p concatenate a prefix with a number, and u logs text and a
 * number at debug level under a tag. k, l, m and x wrap one or two providers in a GraphFactory of
 * the given kind; l, m and x are identical. n and y pass only the set to Providers.scoped, and o
 * builds a SetFactory.
 */
package com.connectsdk.service.airplay.auth.crypt;

import ads.container.GraphFactory;
import ads.container.Provider;
import ads.container.ProviderFactory;
import ads.container.Providers;
import ads.container.SetFactory;
import android.util.Log;
import java.util.List;

/** Small static helpers. */
public final class a_2 {
    public static String q(String prefix, long value) {
        return prefix + value;
    }

    public static String p(String prefix, int value) {
        return prefix + value;
    }

    /** Logs a text and a number joined under the tag. */
    public static void u(String text, int number, String tag) {
        Log.d(tag, text + number);
    }

    /** A factory of the given kind over one provider. */
    public static ProviderFactory k(Object provider, int kind) {
        return new GraphFactory(kind, provider);
    }

    /** A factory of the given kind over two providers. */
    public static ProviderFactory l(Object first, Object second, int kind) {
        return new GraphFactory(kind, first, second);
    }

    public static ProviderFactory m(Object first, Object second, int kind) {
        return new GraphFactory(kind, first, second);
    }

    public static ProviderFactory x(Object first, Object second, int kind) {
        return new GraphFactory(kind, first, second);
    }

    /** A provider that makes the set once. */
    public static ProviderFactory n(Provider set, int kind) {
        return Providers.scoped(set);
    }

    public static ProviderFactory y(Provider set, int kind) {
        return Providers.scoped(set);
    }

    /** Adds the provider to its list and gives the set provider of the singles and collections. */
    public static SetFactory o(List list, Object provider, List collections, List singles) {
        // The caller's list is changed by adding the provider. The returned SetFactory is built
        // only from the singles and collections, not from that list.
        list.add(provider);
        return new SetFactory(singles, collections);
    }
}
