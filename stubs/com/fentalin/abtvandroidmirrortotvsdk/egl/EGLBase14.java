package com.fentalin.abtvandroidmirrortotvsdk.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

/**
 * Stand-in for the streaming library's EGL helper (the library can't be had): one OpenGL ES 2
 * context on the default display, with window surfaces that can feed a video encoder.
 */
public final class EGLBase14 {
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    /** A surface the context draws into. */
    public interface IEglSurface {
        void makeCurrent();

        /** Posts the frame with its presentation time in nanoseconds. */
        void swap(long presentationTimeNs);

        void release();
    }

    public final EGLDisplay display;
    public final EGLConfig config;
    public final EGLContext context;

    public EGLBase14(EGLContext sharedContext) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0);
        config = configs[0];
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        context = EGL14.eglCreateContext(display, config,
                sharedContext != null ? sharedContext : EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
    }

    /** A surface over an Android Surface (or SurfaceTexture). */
    public IEglSurface createFromSurface(Object surface) {
        return new Surface(EGL14.eglCreateWindowSurface(display, config, surface, new int[]{EGL14.EGL_NONE}, 0));
    }

    /** An off-screen surface of that size, for when the context draws nowhere visible. */
    public IEglSurface createOffscreen(int width, int height) {
        int[] attributes = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        return new Surface(EGL14.eglCreatePbufferSurface(display, config, attributes, 0));
    }

    public void release() {
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
    }

    private final class Surface implements IEglSurface {
        private EGLSurface surface;

        Surface(EGLSurface surface) {
            this.surface = surface;
        }

        @Override
        public void makeCurrent() {
            EGL14.eglMakeCurrent(display, surface, surface, context);
        }

        @Override
        public void swap(long presentationTimeNs) {
            EGLExt.eglPresentationTimeANDROID(display, surface, presentationTimeNs);
            EGL14.eglSwapBuffers(display, surface);
        }

        @Override
        public void release() {
            if (surface != null) {
                EGL14.eglDestroySurface(display, surface);
                surface = null;
            }
        }
    }
}
