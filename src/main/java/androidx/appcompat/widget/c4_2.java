/*
 * Collects banner parts in public fields and assembles the component in p(), which reads root, A,
 * x and u at call time, so those must be set first; the no-argument constructor leaves root null.
 */
package androidx.appcompat.widget;

import ads.container.AdLoaderTask;
import ads.container.AdsComponentImpl;
import ads.container.BannerAdComponentImpl;
import ads.container.BannerModule;
import ads.container.ComponentModule;
import ads.container.ComponentState;
import ads.container.EventModule;

/** Builder of a banner ad component: set x, u, A and B, then p() builds it. */
public final class c4_2 {
    public final AdsComponentImpl root;
    // The parts its other users (a load pipeline's builder, an event manager) keep.
    public Object a;
    public Object k;
    public Object s;
    public ComponentState x;
    public EventModule u;
    public BannerModule A;
    public ComponentModule B;

    public c4_2(AdsComponentImpl root) {
        this.root = root;
    }

    public c4_2() {
        this.root = null;
    }

    public BannerAdComponentImpl p() {
        BannerAdComponentImpl component = new BannerAdComponentImpl(this.root, this.A);
        // Each p() call wraps a fresh AdLoaderTask built from the current x and u.
        component.adLoaderTaskProvider = ads.container.InstanceProvider.of(new AdLoaderTask(this.x, this.u));
        return component;
    }
}
