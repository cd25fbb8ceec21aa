/* Stand-in for ML Kit's internal image geometry helper (CommonConvertUtils): maps a barcode's box
   and corner points through a matrix, in place, rounded to whole pixels. */
package com.google.mlkit.vision.common.internal;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CommonConvertUtils {
    private CommonConvertUtils() {
    }

    /** Sets rect to the bounds of its image under the matrix. */
    public static void transformRect(Rect rect, Matrix matrix) {
        RectF mapped = new RectF(rect);
        matrix.mapRect(mapped);
        mapped.round(rect);
    }

    /** Moves each point to its image under the matrix. */
    public static void transformPointArray(Point[] points, Matrix matrix) {
        float[] xy = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            xy[2 * i] = points[i].x;
            xy[2 * i + 1] = points[i].y;
        }
        matrix.mapPoints(xy);
        for (int i = 0; i < points.length; i++) {
            points[i].set(Math.round(xy[2 * i]), Math.round(xy[2 * i + 1]));
        }
    }
}
