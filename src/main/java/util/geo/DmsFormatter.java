/*
 * Builds degree-minute-second text by splitting the number's decimal text at the point and
 * multiplying each fractional part by 60. Seconds are truncated, not rounded.
 */
package util.geo;

import java.math.BigDecimal;

public class DmsFormatter {
    public static  String toDms(Double df){
        // For 120.5, d is "120" and the minutes are 0.5*60 = 30.0, so m is "30" and the seconds
        // are "0", giving 120°30′0″.
        String[] ds = df.toString().split("[.]");
        String d = ds[0];
        Double dmf = Double.valueOf("0."+ds[1])*60;
        String[] dm = BigDecimal.valueOf(dmf).toPlainString().split("[.]");
        String m = dm[0];
        Double dsf = Double.valueOf("0."+dm[1])*60;
        String SEC = BigDecimal.valueOf(dsf).toPlainString().split("[.]")[0];
        return (d+"°"+m+"′"+SEC+"″");
    }
    public static  String toDmsPair(Double lng, Double lat){
        return toDms(lng)+"E,"+toDms(lat)+"N";
    }
}
