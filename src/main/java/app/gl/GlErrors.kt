package app.gl

import android.opengl.GLES20

object GlErrors {
    /** Throws if GL reports an error after [operation]. */
    @JvmStatic
    fun checkError(operation: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException(operation + ": glError 0x" + Integer.toHexString(error))
        }
    }
}
