/*
 * Forwards to SuppressionStrategy.addSuppressed unless cause and exception are the same object,
 * since a throwable cannot suppress itself.
 */
package gl.lookup

import gl.platform.SuppressionStrategy

private object Suppression {

    @JvmStatic
    fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (cause !== exception) {
            SuppressionStrategy.addSuppressed(cause, exception)
        }
    }
}
