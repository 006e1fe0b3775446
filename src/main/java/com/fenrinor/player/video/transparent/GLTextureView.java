/*
 * Renders a GLSurfaceView.Renderer into this TextureView's SurfaceTexture on a thread of its own.
 * The setters only store settings, and onSurfaceTextureAvailable passes them with the renderer to
 * a new GLThread. That thread builds an EGL display, config, context and window surface, then
 * loops, calling the renderer and swapping buffers. Size changes reach it through a lock-guarded
 * flag, and destroying the surface or detaching the view asks it to exit and waits briefly.
 */
package com.fenrinor.player.video.transparent;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * A TextureView that an OpenGL ES renderer draws into, like GLSurfaceView but able to show
 * transparent pixels over the views beneath: a render thread makes the EGL context on the view's
 * surface and draws frames continuously while the surface exists.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "GLTextureView";

    private GLSurfaceView.Renderer renderer;
    private int eglContextClientVersion = 2;
    /**
     * Red, green, blue, alpha, depth and stencil bits in that order, since initEgl reads them by
     * index; the default asks for 8-bit colour with alpha, 16-bit depth and no stencil.
     */
    private int[] configSpec = {8, 8, 8, 8, 16, 0};
    private boolean preserveEGLContextOnPause = false;
    private GLThread glThread;

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Like the other setters, this affects only a thread made after it, because the values are
     * handed to GLThread when the surface becomes available.
     */
    public void setEGLContextClientVersion(int version) {
        eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize,
                                    int depthSize, int stencilSize) {
        configSpec = new int[]{redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize};
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public void setPreserveEGLContextOnPause(boolean preserveOnPause) {
        preserveEGLContextOnPause = preserveOnPause;
    }

    public boolean getPreserveEGLContextOnPause() {
        return preserveEGLContextOnPause;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // With no renderer set, no thread starts, and setting one later does nothing until the
        // next surface arrives.
        if (renderer == null) return;
        glThread = new GLThread(surface, renderer, eglContextClientVersion, configSpec);
        // Recording the size before start makes the first loop pass call onSurfaceChanged ahead of
        // the first onDrawFrame.
        glThread.onSizeChanged(width, height);
        glThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        if (glThread != null) glThread.onSizeChanged(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        if (glThread != null) {
            glThread.requestExitAndWait();
            glThread = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching also stops the thread, and nulling the field makes whichever of this and
        // onSurfaceTextureDestroyed runs second do nothing.
        if (glThread != null) {
            glThread.requestExitAndWait();
            glThread = null;
        }
        super.onDetachedFromWindow();
    }

    private static class GLThread extends Thread {
        private final SurfaceTexture surfaceTexture;
        private final GLSurfaceView.Renderer renderer;
        private final int clientVersion;
        private final int[] configSpec;
        /**
         * Guards exit, sizeChanged, width and height, which the UI thread writes and the render
         * thread reads.
         */
        private final Object lock = new Object();
        private boolean exit = false;
        private boolean sizeChanged = false;
        private int width;
        private int height;

        /**
         * The NO_ values mark what has not been created, so releaseEgl frees only what initEgl got
         * to.
         */
        private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
        private EGLContext context = EGL14.EGL_NO_CONTEXT;
        private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

        GLThread(SurfaceTexture surfaceTexture, GLSurfaceView.Renderer renderer, int clientVersion, int[] configSpec) {
            super("GLTextureView");
            this.surfaceTexture = surfaceTexture;
            this.renderer = renderer;
            this.clientVersion = clientVersion;
            this.configSpec = configSpec;
        }

        void onSizeChanged(int w, int h) {
            synchronized (lock) {
                width = w;
                height = h;
                sizeChanged = true;
            }
        }

        void requestExitAndWait() {
            synchronized (lock) {
                exit = true;
            }
            try {
                // Waits at most one second and returns even if the thread is still running.
                join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void run() {
            // initEgl may fail partway, so releaseEgl still frees whatever it made.
            if (!initEgl()) {
                releaseEgl();
                return;
            }
            renderer.onSurfaceCreated(null, null);
            while (true) {
                int w;
                int h;
                boolean changed;
                // Copies the shared state under the lock and calls the renderer outside it, so the
                // UI thread never waits on a draw.
                synchronized (lock) {
                    if (exit) break;
                    w = width;
                    h = height;
                    changed = sizeChanged;
                    sizeChanged = false;
                }
                // The renderer receives null for its GL10 argument here and in onSurfaceCreated,
                // so it must not use those parameters.
                if (changed) renderer.onSurfaceChanged(null, w, h);
                renderer.onDrawFrame(null);
                // A failed swap ends the loop, and the EGL objects are then released.
                if (!EGL14.eglSwapBuffers(display, eglSurface)) {
                    Log.w(TAG, "eglSwapBuffers failed: " + EGL14.eglGetError());
                    break;
                }
                try {
                    // A 16 ms pause caps drawing at about 60 frames a second, fewer when drawing
                    // itself takes time.
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    break;
                }
            }
            releaseEgl();
        }

        private boolean initEgl() {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // eglInitialize writes the major version into version[0] and the minor into
            // version[1].
            if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
                Log.w(TAG, "no EGL display");
                return false;
            }
            // A client version of 3 or more asks for configs that can render ES 3; anything lower
            // asks for ES 2.
            int renderable = clientVersion >= 3 ? 0x40 /* EGL_OPENGL_ES3_BIT_KHR */ : EGL14.EGL_OPENGL_ES2_BIT;
            int[] attribs = {
                    EGL14.EGL_RED_SIZE, configSpec[0],
                    EGL14.EGL_GREEN_SIZE, configSpec[1],
                    EGL14.EGL_BLUE_SIZE, configSpec[2],
                    EGL14.EGL_ALPHA_SIZE, configSpec[3],
                    EGL14.EGL_DEPTH_SIZE, configSpec[4],
                    EGL14.EGL_STENCIL_SIZE, configSpec[5],
                    EGL14.EGL_RENDERABLE_TYPE, renderable,
                    EGL14.EGL_NONE
            };
            // Only one config is asked for, and that first match serves both the context and the
            // surface.
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
                Log.w(TAG, "no matching EGL config");
                return false;
            }
            int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE};
            context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
            if (context == EGL14.EGL_NO_CONTEXT) return false;
            eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surfaceTexture, new int[]{EGL14.EGL_NONE}, 0);
            if (eglSurface == EGL14.EGL_NO_SURFACE) return false;
            // Making the context current binds it to this thread, so every renderer call must
            // happen here.
            return EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context);
        }

        private void releaseEgl() {
            if (display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                if (eglSurface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(display, eglSurface);
                if (context != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(display, context);
                EGL14.eglTerminate(display);
            }
            display = EGL14.EGL_NO_DISPLAY;
            context = EGL14.EGL_NO_CONTEXT;
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
    }
}
