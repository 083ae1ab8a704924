package helper

import android.graphics.Path
import android.graphics.PointF

/**
 * Paths through the points of a chart.
 */
object CurveHelper {

    /** A smooth curve through the points. */
    fun buildPath(path: Path, points: List<PointF>): Path = buildSmoothPath(path, points, 0.5f)

    /**
     * A curve through the points whose control points lie [smoothness] of the way to the
     * neighbouring points along the line through them; 0 gives straight segments.
     */
    fun buildSmoothPath(path: Path, points: List<PointF>, smoothness: Float): Path {
        path.reset()
        if (points.isEmpty()) return path
        path.moveTo(points[0].x, points[0].y)
        for (i in 1 until points.size) {
            val p0 = points[maxOf(i - 2, 0)]
            val p1 = points[i - 1]
            val p2 = points[i]
            val p3 = points[minOf(i + 1, points.size - 1)]
            path.cubicTo(
                p1.x + (p2.x - p0.x) * smoothness / 2, p1.y + (p2.y - p0.y) * smoothness / 2,
                p2.x - (p3.x - p1.x) * smoothness / 2, p2.y - (p3.y - p1.y) * smoothness / 2,
                p2.x, p2.y
            )
        }
        return path
    }
}
