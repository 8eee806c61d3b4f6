/*
 * Packs major, minor and patch, each in 0..255, into one Int code that drives ordering, equality
 * and hashing. For example, 1.2.3 packs to 65536 + 512 + 3 = 66051.
 */
package gl.lookup

import strings.StringDecoder

public class Version(private val major: Int, private val minor: Int, private val patch: Int) : Comparable<Version> {
    private val code = pack(major, minor, patch)

    private fun pack(major: Int, minor: Int, patch: Int): Int {
        // Any part outside 0..255 throws IllegalArgumentException, with a message ending in the
        // given version.
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            StringDecoder.decode("") + major + '.' + minor + '.' + patch
        }
        return (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Subtraction cannot overflow because every code lies between 0 and 16777215.
     */
    override operator fun compareTo(other: Version): Int = this.code - other.code
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false
        return this.code == other.code
    }
    override fun hashCode(): Int = code
    override fun toString(): String = "$major.$minor.$patch"

    public companion object {
        /**
         * Filled from CurrentVersion.get() when the companion object is initialized.
         */
        @JvmField
        public val DEFAULT: Version = CurrentVersion.get()
    }
}
