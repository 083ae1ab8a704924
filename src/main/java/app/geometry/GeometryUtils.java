package app.geometry;

public final class GeometryUtils {

    public static final float EPSILON = 0.0001f;

    /**
     * Largest distance from (x, y) to the four corners spanned by (width, height) and (maxX, maxY).
     */
    public static float maxCornerDistance(float x, float y, float width, float height,
                                          float maxX, float maxY) {
        // The four corners are (width, height), (maxX, height), (maxX, maxY) and (width, maxY).
        return max4(distance(x, y, width, height), distance(x, y, maxX, height),
                distance(x, y, maxX, maxY), distance(x, y, width, maxY));
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }


    /**
     * Floored modulo for a float dividend; the result takes the sign of {@code b}.
     *
     * @param a numerator, aka dividend
     * @param b denominator, aka divisor
     * @return $a - b * floor(a / b)$
     */
    public static float floorModFloat(final float a, final int b) {
        // The cast truncates toward zero. Example: a = -1.5, b = 2 gives a / b = -0.75 and div =
        // 0. The signs differ, so div - 1 = -1 is used and the result is -1.5 + 2 = 0.5. When a is
        // 0, signum is 0 and the result is 0.
        final int div = (int) (a / b);
        // (int)(a / b) is floor(a / b) unless the quotient is negative and not integral.
        return a - (Math.signum(a) * b < 0 && (div * b) != a ? div - 1 : div) * b;
    }

    /**
     * Same behavior as {@link Math#floorMod(int, int)}.
     * The result takes the sign of {@code b}.
     *
     * @param a numerator, aka dividend
     * @param b denominator, aka divisor
     * @return $a - b * floor(a / b)$
     */
    public static int floorModInt(final int a, final int b) {
        // When b is 0 this division throws ArithmeticException. Example: a = -7, b = 3 gives div =
        // -2. The signs differ and -6 != -7, so div becomes -3 and the result is 2.
        final int div = a / b;
        // Java "/" rounds toward 0, so it is floor(a / b) unless the quotient is negative and not integral.
        return a - ((a ^ b) < 0 && (div * b) != a ? div - 1 : div) * b;
    }

    /**
     * Linear interpolation math function
     *
     * @param v1     start value in [v1, v2] interval
     * @param v2     end value in [v1, v2] interval
     * @param factor [0.0, 1.0]
     */
    public static float lerp(float v1, float v2, float factor) {
        // A factor outside [0, 1] extrapolates. Example: lerp(10, 20, 0.25) = 12.5.
        return (1f - factor) * v1 + factor * v2;
    }

    /**
     * Checks if tested value is greater or equal threshold
     *
     * @param value     tested value
     * @param threshold threshold to reach
     * @param epsilon   tolerance range
     */
    public static boolean reachesThreshold(float value, float threshold, float epsilon) {
        // Example: value 0.99995, threshold 1 and epsilon 0.0001 gives true.
        return value + epsilon >= threshold;
    }

    public static float max4(float a, float b, float c, float d) {
        float r = a;
        // a is kept only when it is strictly greater than all the others. On ties, one of the
        // equal maxima is returned.
        if (!(r > b && r > c && r > d)) {
            if (b > c && b > d) {
                r = b;
            } else if (c > d) {
                r = c;
            } else {
                r = d;
            }
        }
        return r;
    }

}
