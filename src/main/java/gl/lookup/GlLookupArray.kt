/*
 * Treats a plain IntArray as storage of GlLookup values, wrapping on reads and unwrapping on
 * writes; of returns the same array.
 */
package gl.lookup

object GlLookupArray {
    fun create(size: Int): IntArray = IntArray(size)
    fun get(storage: IntArray, index: Int): GlLookup = GlLookup(storage[index])
    fun size(storage: IntArray): Int = storage.size
    fun set(storage: IntArray, index: Int, value: GlLookup) { storage[index] = value.data }
    fun of(storage: IntArray): IntArray = storage
}
