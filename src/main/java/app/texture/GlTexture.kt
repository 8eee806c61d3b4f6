/*
 * Wraps one OpenGL ES texture object. It either adopts a given texture id or generates a new one.
 * For a generated texture it hands GlResources.track a setup block that can allocate level-0
 * storage, then sets nearest magnification, linear minification and clamp-to-edge wrapping on both
 * axes. bind selects the texture unit before binding the texture, and unbind clears the binding
 * and returns to unit 0; GL calls need a current context on the calling thread.
 */
package app.texture

import android.opengl.GLES20
import app.gl.GlErrors
import app.gl.GlResource
import app.gl.GlResources
import strings.StringDecoder
import gl.lookup.GlLookup
import gl.lookup.GlLookupArray
import graphics.constants.GlConstants

class GlTexture private constructor(
    private val activeUnit: Int,
    val target: Int,
    textureId: Int?,
    val width: Int?,
    val height: Int?,
    val format: Int?,
    internalFormat: Int?,
    val type: Int?,
) :
    GlResource {
    val textureId: Int

    @JvmOverloads
    constructor(
        activeUnit: Int = GlConstants.getTextureUnit0(),
        target: Int = GlConstants.getTexture2D(),
        textureId: Int? = null,
    ) : this(activeUnit, target, textureId, null, null, null, null, null)

    init {
        // A one-slot GlLookupArray is copied into a raw IntArray for glGenTextures, then the
        // generated name is written back and read out as the id.
        this.textureId = textureId ?: run {
            val ids = GlLookupArray.create(1)
            val rawIds = IntArray(GlLookupArray.size(ids)) { GlLookupArray.get(ids, it).data }
            GLES20.glGenTextures(1, rawIds, 0)
            GlLookupArray.set(ids, 0, GlLookup(rawIds[0]))
            checkError()
            GlLookupArray.get(ids, 0).data
        }
        // An adopted id is used as it is: nothing is tracked and no parameters are set on it.
        if (textureId == null) {
            GlResources.track(this) {
                // Storage is allocated only when all five values are present. The secondary
                // constructor passes null for all of them, so through it only the filter and wrap
                // parameters are applied.
                if (width != null && height != null && format != null && internalFormat != null && type != null)
                    GLES20.glTexImage2D(
                        target,
                        0,
                        internalFormat,
                        width,
                        height,
                        0,
                        format,
                        type,
                        null
                    )
                GLES20.glTexParameterf(
                    target,
                    GlConstants.getMagFilter(),
                    GlConstants.getNearest()
                )
                GLES20.glTexParameterf(
                    target,
                    GlConstants.getMinFilter(),
                    GlConstants.getLinear()
                )
                GLES20.glTexParameteri(target, GlConstants.getWrapS(), GlConstants.getClampToEdge())
                GLES20.glTexParameteri(target, GlConstants.getWrapT(), GlConstants.getClampToEdge())
                checkError()
            }
        }
    }

    /**
     * Every GL step in this class reports errors through GlErrors under the same decoded label.
     */
    private fun checkError() =
        GlErrors.checkError(
            StringDecoder.decode(""),
        )

    /**
     * The active unit must be selected before glBindTexture, because the binding attaches to
     * whichever unit is currently active.
     */
    override fun bind() {
        GLES20.glActiveTexture(activeUnit)
        GLES20.glBindTexture(target, textureId)
        checkError()
    }

    override fun unbind() {
        GLES20.glBindTexture(target, 0)
        // Resets to unit 0 so that later binds elsewhere do not land on this texture's unit.
        GLES20.glActiveTexture(GlConstants.getTextureUnit0())
        checkError()
    }

    fun delete() = GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
}
