/*
 * Holds one EGLContext handle, fixed at construction because the field is final.
 */
package graphics.constants;

import android.opengl.EGLContext;

/** Wraps an EGLContext. */
public final class EglContext {
    private final EGLContext eglContext;

    public EglContext(EGLContext eglContext) {
        this.eglContext = eglContext;
    }
}
