@file:JvmName("MatrixUtils")

package app.gl

import android.opengl.Matrix

/*
 * Check that the destination matrix is suitable for being
 * modified by a 4x4 convenience function
 */
private fun FloatArray.checkMatrixSize() {
    // Android's Matrix helpers write 16 entries from offset 0; any other size throws here.
    if (size != 16) {
        throw RuntimeException("Need a 16 values matrix.")
    }
}

/**
 * Modifies a matrix so that it represents the identity matrix.
 *
 * @return the modified matrix.
 */
fun FloatArray.makeIdentity(): FloatArray {
    checkMatrixSize()
    Matrix.setIdentityM(this, 0)
    return this
}
