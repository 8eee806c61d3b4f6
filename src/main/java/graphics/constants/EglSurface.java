/*
 * Holds one EGLSurface handle, fixed at construction because the field is final.
 */
package graphics.constants;

import android.opengl.EGLSurface;

/** Wraps an EGLSurface. */
public final class EglSurface {
    private final EGLSurface eglSurface;

    public EglSurface(EGLSurface eglSurface) {
        this.eglSurface = eglSurface;
    }
}
