/*
 * Holds one EGLDisplay handle, fixed at construction because the field is final.
 */
package graphics.constants;

import android.opengl.EGLDisplay;

/** Wraps an EGLDisplay. */
public final class EglDisplay {
    private final EGLDisplay eglDisplay;

    public EglDisplay(EGLDisplay eglDisplay) {
        this.eglDisplay = eglDisplay;
    }
}
