package gl.lookup

import strings.StringDecoder
import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
@JvmInline
public value class LookupResult<out T> @PublishedApi internal constructor(@PublishedApi internal val value: Any?) : Serializable {
    // discovery

    /**
     * Returns `true` if this instance represents successful outcome.
     * In this case [isFailure] returns `false`.
     */
    public val isSuccess: Boolean get() = value !is Failure

    /**
     * Returns `true` if this instance represents failed outcome.
     * In this case [isSuccess] returns `false`.
     */
    public val isFailure: Boolean get() = value is Failure

    // exception retrieval

    /**
     * Returns the encapsulated [Throwable] exception if this instance represents [failure][isFailure] or `null`
     * if it is [success][isSuccess].
     */
    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * Returns a string representation of the encapsulated value or, for a failure, of the [Failure].
     */
    public override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            else -> StringDecoder.decode("") + value + ")"
        }

    public companion object

    /**
     * Holds the [exception] of a failed outcome.
     * @property exception The exception that caused the failure.
     */
    public class Failure(@JvmField public val exception: Throwable) : Serializable {
        /**
         * Compares the current instance of [Failure] to another object for equality.
         *
         * The [Failure] is considered equal to another object if the other object is an instance of
         * [Failure] and their [exception] properties are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        /**
         * Returns a hash code for the current instance of [Failure].
         *
         * The hash code is based on the [exception] property.
         */
        override fun hashCode(): Int = exception.hashCode()

        /**
         * Returns a string representation of the current instance of [Failure].
         *
         * The string representation is based on the [exception] property.
         */
        override fun toString(): String = StringDecoder.decode("") + exception + ')'
    }
}
