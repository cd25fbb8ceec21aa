@file:JvmName("FloatBuffers")

package app.gl

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Creates a FloatBuffer with the correct size to hold
 * the specified number of floats.
 *
 * @param size The number of float that the buffer should be
 *             able to hold (not the number of bytes).
 *
 * @return A FloatBuffer that is ready to be filled up.
 */
fun allocate(size: Int): FloatBuffer =
    ByteBuffer.allocateDirect(size * Float.SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply {
            // Limit spans every float, so all of it is writable at once.
            limit(capacity())
        }

fun ofFloats(vararg elements: Float): FloatBuffer =
    elements.copyOf().toFloatBuffer()

fun FloatArray.toFloatBuffer(): FloatBuffer {
    // Four bytes per float, e.g. 3 floats take 12 bytes; the flip leaves it readable from index 0
    // to size.
    val buffer = ByteBuffer.allocateDirect(size * Float.SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(this)
    (buffer as Buffer).flip()
    return buffer
}
