/*
 * A Glide bitmap transformation that caps both sides of a bitmap at one size. transform computes
 * the scaled dimensions. equals, hashCode and updateDiskCacheKey are all derived from the class id
 * and maxSize, so Glide's caches treat two instances with the same limit as one transformation.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Keeps a bitmap within [maxSize] x [maxSize] pixels: a larger one is scaled down with its aspect
 * ratio kept (e.g. 200x100 within 60 becomes 60x30); one already within is returned unchanged.
 */
class SizeLimitTransform(private val maxSize: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        if (width <= maxSize && height <= maxSize) return toTransform
        // The longer side becomes maxSize; the shorter is scaled by the same factor, at least 1px.
        val newWidth: Int
        val newHeight: Int
        if (width >= height) {
            newWidth = maxSize
            // Long arithmetic keeps height * maxSize from overflowing Int. Integer division
            // truncates: 200x99 within 60 gives 99 * 60 / 200 = 29.
            newHeight = (height.toLong() * maxSize / width).toInt().coerceAtLeast(1)
        } else {
            newHeight = maxSize
            newWidth = (width.toLong() * maxSize / height).toInt().coerceAtLeast(1)
        }
        return Bitmap.createScaledBitmap(toTransform, newWidth, newHeight, true)
    }

    override fun equals(other: Any?): Boolean = other is SizeLimitTransform && other.maxSize == maxSize

    override fun hashCode(): Int = ID.hashCode() * 31 + maxSize

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // maxSize is written as four big-endian bytes after the id, so each limit gets its own
        // disk cache key.
        messageDigest.update(ByteBuffer.allocate(Int.SIZE_BYTES).putInt(maxSize).array())
    }

    private companion object {
        const val ID = "transform.SizeLimitTransform"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
