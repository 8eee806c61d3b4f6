/*
 * Records exception as suppressed on cause, using Throwable.addSuppressed.
 */
package gl.platform

object SuppressionStrategy {
    @JvmStatic
    fun addSuppressed(cause: Throwable, exception: Throwable) = cause.addSuppressed(exception)
}
