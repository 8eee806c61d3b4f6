/*
 * Serializable pair whose toString joins both values with a decoded separator inside parentheses.
 */
package gl.lookup

import strings.StringDecoder
import java.io.Serializable

data class Tuple<out A, out B>(val first : A,val second : B) : Serializable {
    override fun toString(): String =  "($first" + StringDecoder.decode("X1E=") + "$second)"}
