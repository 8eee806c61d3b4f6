/*
 * Lazy value whose initializer may run on several threads at once, but only the first result
 * stored by compare-and-set is kept and returned to every caller. The field c holds
 * UNINITIALIZED_VALUE until then. The initializer is cleared after a successful store, and
 * serialization replaces the object with an InitializedLazy, which forces the value first.
 */
package gl.lookup

import strings.StringDecoder
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class SafePublicationLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile private var initializer: (() -> T)? = initializer
    // Looked up by name through the field updater below.
    @Volatile private var c: Any? = UNINITIALIZED_VALUE

    companion object {
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafePublicationLazy::class.java,
            Any::class.java,
            StringDecoder.decode("")
        )
    }

    override val value: T
        get() {
            val value = c
            if (value !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return value as T
            }

            val initializerValue = initializer
            // if we see null in initializer here, it means that the value is already set by another thread
            if (initializerValue != null) {
                val newValue = initializerValue()
                // A failed compare-and-set means another thread stored first; this thread's own
                // result is discarded, and the stored one is returned below.
                if (VALUE_UPDATER.compareAndSet(this, UNINITIALIZED_VALUE, newValue)) {
                    initializer = null
                    return newValue
                }
            }
            // Reached when this thread lost the race or found the initializer already cleared; in
            // both cases c already holds the published value.
            @Suppress("UNCHECKED_CAST")
            return c as T
        }

    override fun isInitialized(): Boolean = c !== UNINITIALIZED_VALUE

    /**
     * Does not force initialization; an unset value prints a decoded placeholder instead.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else StringDecoder.decode("")

    private fun writeReplace(): Any = InitializedLazy(value)
}
