/*
 * Lazy value with no synchronization, for single-threaded use. The first access runs the
 * initializer, caches the result and drops the initializer. Under concurrent access the
 * initializer can run more than once. An initializer that throws leaves the state unset, so the
 * next access tries again.
 */
package gl.lookup

import strings.StringDecoder
import java.io.Serializable

internal class UnsafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() {
            if (_value === UNINITIALIZED_VALUE) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else StringDecoder.decode("")

    /**
     * Serialization forces the value and writes it as an InitializedLazy.
     */
    private fun writeReplace(): Any = InitializedLazy(value)
}
