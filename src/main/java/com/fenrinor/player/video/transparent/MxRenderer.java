/*
 * Draws frames from an external OES texture as one full-screen quad, taking colour from the left
 * half of each decoded frame and alpha from the red channel of the right half. onSurfaceCreated
 * builds the shader program, the texture and the SurfaceTexture, then gives the listener a Surface
 * for the decoder. onFrameAvailable, called off the GL thread, raises a flag that onDrawFrame
 * checks to latch the newest frame and its transform before drawing with premultiplied blending.
 */
package com.fenrinor.player.video.transparent;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a video whose frames hold the picture in the left half and its transparency (as grey) in
 * the right half, as one picture with see-through parts. The decoder writes into a Surface handed
 * out through the OnSurfacePrepareListener once the GL context exists.
 */
public class MxRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    private static final String TAG = "MxRenderer";

    public interface OnSurfacePrepareListener {
        void surfacePrepared(Surface surface);
    }

    /**
     * Four corners of the whole viewport in triangle-strip order, each as x, y then u, v, so one
     * vertex takes 16 bytes.
     */
    private static final float[] VERTICES = {
            // x, y, u, v
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * Texture x is halved to read the left half for colour, then shifted by 0.5 to read the same
     * spot in the right half for alpha: at x = 0.4, colour comes from 0.2 and alpha from 0.7. The
     * output is premultiplied, so red (1, 0, 0) with grey 0.5 gives (0.5, 0, 0, 0.5).
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  vec4 color = texture2D(sTexture, vec2(vTextureCoord.x * 0.5, vTextureCoord.y));\n" +
            "  float alpha = texture2D(sTexture, vec2(vTextureCoord.x * 0.5 + 0.5, vTextureCoord.y)).r;\n" +
            "  gl_FragColor = vec4(color.rgb * alpha, alpha);\n" +
            "}\n";

    private final FloatBuffer vertices;
    /**
     * Stays the identity, so the quad fills the viewport unchanged.
     */
    private final float[] mvpMatrix = new float[16];
    /**
     * Replaced by the SurfaceTexture's transform on each latched frame, so texture coordinates
     * follow that frame's flip and crop.
     */
    private final float[] stMatrix = new float[16];

    private OnSurfacePrepareListener onSurfacePrepareListener;
    private SurfaceTexture surfaceTexture;
    private int program;
    private int textureId;
    private int aPositionHandle;
    private int aTextureHandle;
    private int uMVPMatrixHandle;
    private int uSTMatrixHandle;
    /**
     * Written by onFrameAvailable on another thread and read in onDrawFrame, with both sides
     * holding this object's lock.
     */
    private boolean updateSurface = false;

    public MxRenderer() {
        // Four bytes per float in a direct, native-order buffer, which glVertexAttribPointer needs
        // for client-side arrays.
        vertices = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(VERTICES).position(0);
        Matrix.setIdentityM(stMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    public void setOnSurfacePrepareListener(OnSurfacePrepareListener listener) {
        onSurfacePrepareListener = listener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        // If the shaders fail, nothing else is set up and onDrawFrame only clears to transparent.
        if (program == 0) return;
        aPositionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        aTextureHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        uMVPMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        uSTMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // The SurfaceTexture feeds decoded frames into the external texture just generated.
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        if (onSurfacePrepareListener != null) {
            // The Surface goes only to a listener set before this call, and each new context hands
            // out a new Surface.
            onSurfacePrepareListener.surfacePrepared(new Surface(surfaceTexture));
        }
        synchronized (this) {
            updateSurface = false;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            if (updateSurface && surfaceTexture != null) {
                // updateTexImage latches the newest frame into textureId and needs the GL context
                // current, which is why it runs here and not in onFrameAvailable.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(stMatrix);
                updateSurface = false;
            }
        }
        // Clearing to fully transparent black lets the views beneath show wherever the video is
        // transparent or absent.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (program == 0) return;
        GLES20.glEnable(GLES20.GL_BLEND);
        // ONE and ONE_MINUS_SRC_ALPHA match the shader's premultiplied colour.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        vertices.position(0);
        GLES20.glVertexAttribPointer(aPositionHandle, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(aPositionHandle);
        // Starting two floats in, with the same 16-byte stride, reads u and v from the interleaved
        // array.
        vertices.position(2);
        GLES20.glVertexAttribPointer(aTextureHandle, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(aTextureHandle);

        GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(uSTMatrixHandle, 1, false, stMatrix, 0);
        // Four strip vertices make two triangles that cover the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        updateSurface = true;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) return 0;
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A failed shader is logged and deleted, and the 0 returned tells createProgram to give
        // up.
        if (compiled[0] == 0) {
            Log.w(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertexShader == 0 || fragmentShader == 0) return 0;
        int program = GLES20.glCreateProgram();
        if (program == 0) return 0;
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On a failed link the program is deleted and 0 is returned, which onSurfaceCreated treats
        // as no program.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.w(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
