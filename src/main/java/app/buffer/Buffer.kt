/*
 * Allocates native-ordered direct buffers, sized in bytes or in floats, with the limit set to full
 * capacity.
 */
package app.buffer

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

fun byteBuffer(size: Int): ByteBuffer = ByteBuffer.allocateDirect(size * Byte.SIZE_BYTES).order(ByteOrder.nativeOrder()).apply {
    limit(capacity())
}

/**
 * The size is scaled by four bytes per float, so floatBuffer(10) has room for exactly 10 floats.
 */
fun floatBuffer(size: Int): FloatBuffer = byteBuffer(size * Float.SIZE_BYTES).asFloatBuffer()
