package common

import android.content.Context

object DimensionUtils {
    /** [dp] in pixels at the context's display density, e.g. 20dp is 60px at density 3.0. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
