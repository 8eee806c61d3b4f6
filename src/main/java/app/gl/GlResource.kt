package app.gl

/** A GL object that is bound before use and unbound after. */
interface GlResource {
    fun bind()
    fun unbind()
}
