package com.fentalin.abtvandroidmirrortotvsdk.egl;

import android.opengl.EGLContext;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the streaming library's GL task (the library can't be had): a thread that owns an
 * EGL context and runs the events queued to it, from onStart until releaseSelf.
 */
public abstract class EglTask implements Runnable {
    private final EGLContext sharedContext;
    private final LinkedBlockingQueue<Runnable> events = new LinkedBlockingQueue<>();
    private volatile boolean released;
    private EGLBase14 egl;
    private EGLBase14.IEglSurface defaultSurface;

    public EglTask(EGLContext sharedContext, int flags) {
        this.sharedContext = sharedContext;
    }

    public abstract void onStart();

    public abstract void onStop();

    /** Returns true when the task should end on this error. */
    public abstract boolean onError(Exception e);

    public abstract Object processRequest(int request, int arg1, int arg2, Object obj);

    @Override
    public void run() {
        egl = new EGLBase14(sharedContext);
        defaultSurface = egl.createOffscreen(1, 1);
        makeCurrent();
        try {
            onStart();
            while (!released) {
                Runnable event = events.take();
                if (released) {
                    break;
                }
                try {
                    event.run();
                } catch (RuntimeException e) {
                    if (onError(e)) {
                        break;
                    }
                }
            }
        } catch (InterruptedException e) {
            Log.d("EglTask", "interrupted");
        } catch (RuntimeException e) {
            onError(e);
        } finally {
            onStop();
            defaultSurface.release();
            egl.release();
        }
    }

    public void queueEvent(Runnable event) {
        if (!released) {
            events.offer(event);
        }
    }

    /** Draws into the task's own off-screen surface again. */
    public void makeCurrent() {
        defaultSurface.makeCurrent();
    }

    public EGLBase14 getEgl() {
        return egl;
    }

    /** Ends the task after the current event. */
    public void releaseSelf() {
        released = true;
        events.offer(() -> { });
    }
}
