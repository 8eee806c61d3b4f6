package gl.lookup

import java.io.Serializable

/** A lazy value that is already there: what the lazy classes serialize as. */
internal class InitializedLazy<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
