/*
 * Converts a coordinate pair to polar form, adjusts the radius and angle with small sine and
 * cosine terms, then adds fixed offsets. calibrateOffset runs the same steps in reverse.
 */
package util.geo;

public class GeoOffsetTransform {
    private static double xPi = 3.1415926535897932384626 * 3000.0 / 180.0;

    // Computes the inverse of transformCoordinate; the result is not used.
    public static void calibrateOffset(double x,double y) {
        x = x - 0.0065;
        y = y - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002*Math.sin(y * xPi);
        double theta = Math.atan2(y, x)- 0.000003 * Math.cos(x * xPi);
        double lng = z * Math.cos(theta);
        double alt = z * Math.sin(theta);
    }
    public static double[] transformCoordinate(double x, double y ){
        // For (0, 0), z is 0 and the offsets alone give {0.0065, 0.006}.
        double z = Math.sqrt(x * x + y * y) + 0.00002*Math.sin(y * xPi);
        double theta = Math.atan2(y, x)+ 0.000003 * Math.cos(x * xPi);
        double lng = z * Math.cos(theta)+0.0065;
        double alt = z * Math.sin(theta)+0.006;
        return new double[]{lng,alt};
    }
}
