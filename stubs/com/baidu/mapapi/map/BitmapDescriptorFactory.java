// Stand-in for the Baidu map SDK's BitmapDescriptorFactory. Like the SDK, it needs no Context from
// its callers: resources come from the running application.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    private BitmapDescriptorFactory() {
    }
}
