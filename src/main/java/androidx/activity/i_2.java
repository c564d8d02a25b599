package androidx.activity;

import app.cast.DlnaRenderer;

/** Kind 14: starts polling a renderer's transport state and playback position after Play. */
public final class i_2 implements Runnable {
    public final int kind;
    public final Object target;

    public i_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        DlnaRenderer renderer = (DlnaRenderer) target;
        renderer.queryTransportInfo();
        renderer.refreshMediaInfo();
    }
}
