/*
 * Wraps EGL14 and EGLExt constants in static fields exposed through getters. Callers get the EGL
 * null handles as EglContext, EglDisplay and EglSurface wrappers, and attribute names, bit masks
 * and the success code as plain ints. The wrapper instances are created once at class load, and
 * each getter returns the same object on every call.
 */
package graphics.constants;

import android.opengl.EGL14;
import android.opengl.EGLExt;

public final class EglConstants {

    /**
     * One wrapper instance per null handle, built when the class loads.
     */
    private static final EglContext noContext = new EglContext(EGL14.EGL_NO_CONTEXT);
    private static final EglDisplay noDisplay = new EglDisplay(EGL14.EGL_NO_DISPLAY);
    private static final EglSurface noSurface = new EglSurface(EGL14.EGL_NO_SURFACE);
    /**
     * Value eglGetError reports when no error is pending.
     */
    private static final int success = EGL14.EGL_SUCCESS;
    /**
     * Terminator that must end every EGL attribute list.
     */
    private static final int none = EGL14.EGL_NONE;
    private static final int width = EGL14.EGL_WIDTH;
    private static final int height = EGL14.EGL_HEIGHT;
    private static final int draw = EGL14.EGL_DRAW;
    /**
     * Attribute key for the requested OpenGL ES major version when creating a context.
     */
    private static final int contextClientVersion = EGL14.EGL_CONTEXT_CLIENT_VERSION;
    private static final int es2Bit = EGL14.EGL_OPENGL_ES2_BIT;
    /**
     * Comes from EGLExt, the KHR extension, rather than EGL14; like es2Bit it is a bit for the
     * renderable-type mask.
     */
    private static final int es3Bit = EGLExt.EGL_OPENGL_ES3_BIT_KHR;
    private static final int redSize = EGL14.EGL_RED_SIZE;
    private static final int greenSize = EGL14.EGL_GREEN_SIZE;
    private static final int blueSize = EGL14.EGL_BLUE_SIZE;
    private static final int alphaSize = EGL14.EGL_ALPHA_SIZE;
    /**
     * surfaceType takes windowBit or pbufferBit as its value in config attribute lists.
     */
    private static final int surfaceType = EGL14.EGL_SURFACE_TYPE;
    private static final int windowBit = EGL14.EGL_WINDOW_BIT;
    private static final int pbufferBit = EGL14.EGL_PBUFFER_BIT;
    private static final int renderableType = EGL14.EGL_RENDERABLE_TYPE;

    public static int getAlphaSize() {
        return alphaSize;
    }

    public static int getBlueSize() {
        return blueSize;
    }

    public static int getContextClientVersion() {
        return contextClientVersion;
    }

    public static int getDraw() {
        return draw;
    }

    public static int getGreenSize() {
        return greenSize;
    }

    public static int getHeight() {
        return height;
    }

    public static int getNone() {
        return none;
    }

    public static EglContext getNoContext() {
        return noContext;
    }

    public static EglDisplay getNoDisplay() {
        return noDisplay;
    }

    public static EglSurface getNoSurface() {
        return noSurface;
    }

    public static int getEs2Bit() {
        return es2Bit;
    }

    public static int getEs3Bit() {
        return es3Bit;
    }

    public static int getPbufferBit() {
        return pbufferBit;
    }

    public static int getRedSize() {
        return redSize;
    }

    public static int getRenderableType() {
        return renderableType;
    }

    public static int getSuccess() {
        return success;
    }

    public static int getSurfaceType() {
        return surfaceType;
    }

    public static int getWidth() {
        return width;
    }

    public static int getWindowBit() {
        return windowBit;
    }

}
