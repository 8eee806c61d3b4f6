/*
 * Lazy value using double-checked locking. A volatile read serves the fast path, and on a miss the
 * lock is taken, the value is checked again, and the initializer runs at most once. The lock
 * defaults to this instance, and serialization writes an InitializedLazy of the forced value.
 */
package gl.lookup

import strings.StringDecoder
import java.io.Serializable

internal class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // The second check is needed because another thread may have finished initializing
                // while this one waited for the lock.
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, _value stays unset and the initializer is kept,
                    // so the next access retries.
                    val typedValue = initializer!!()
                    // The value is published before the initializer is cleared, so fast-path
                    // readers never see a cleared initializer with no value.
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else StringDecoder.decode("")

    private fun writeReplace(): Any = InitializedLazy(value)
}
