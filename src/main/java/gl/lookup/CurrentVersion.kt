package gl.lookup

/** The version of the Kotlin runtime that runs this code. */
internal object CurrentVersion {
    @JvmStatic
    fun get(): Version = KotlinVersion.CURRENT.let { Version(it.major, it.minor, it.patch) }
}
