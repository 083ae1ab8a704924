// Stand-in for the Baidu map SDK's BaiduMapRoutePlan: records every driving-route request, then
// hands it to the Baidu Maps app when that app is installed; without it, it throws
// BaiduMapAppNotSupportNaviException as the SDK does.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapRoutePlan {
    private static final String MAP_APP = "com.baidu.BaiduMap";
    private static final List<RouteParaOption> REQUESTS = new ArrayList<>();

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        synchronized (REQUESTS) {
            REQUESTS.add(option);
        }
        try {
            context.getPackageManager().getPackageInfo(MAP_APP, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("Baidu Maps app is not installed");
        }
        String uri = "baidumap://map/direction?mode=driving"
                + "&origin=" + Uri.encode("latlng:" + option.getStartPoint().latitude + "," + option.getStartPoint().longitude
                + "|name:" + option.getStartName())
                + "&destination=" + Uri.encode("latlng:" + option.getEndPoint().latitude + "," + option.getEndPoint().longitude
                + "|name:" + option.getEndName());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(MAP_APP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The requests received so far, oldest first (stand-in only, for checks). */
    public static List<RouteParaOption> getRequests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }
}
