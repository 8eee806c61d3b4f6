/*
 * Wraps a raw Int ordered by unsigned comparison, so -1 sorts above 1.
 */
package gl.lookup

@JvmInline
value class GlLookup (val data :Int) : Comparable<GlLookup> {
    override fun compareTo(other: GlLookup): Int = Integer.compareUnsigned(data, other.data)

    companion object {
        @JvmStatic
        fun of(value: Int): Int = value
    }
}
