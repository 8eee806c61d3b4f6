/*
 * Binds a GL resource around a block, unbinding it even when the block throws.
 */
package app.gl

object GlResources {
    /** Runs [block] with [resource] bound. */
    @JvmStatic
    fun track(resource: GlResource, block: () -> Unit) {
        resource.bind()
        try {
            block()
        } finally {
            resource.unbind()
        }
    }
}
