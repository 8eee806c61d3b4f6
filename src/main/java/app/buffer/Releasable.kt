package app.buffer

/** A buffer that frees what it holds when released. */
interface Releasable {
    fun release()
}
