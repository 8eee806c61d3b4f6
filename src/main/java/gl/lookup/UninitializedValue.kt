package gl.lookup

/** Marks a lazy value that has not been computed yet. */
internal object UNINITIALIZED_VALUE
