// Stand-in for Umeng share's UMShareAPI (WeChat sign-in): nothing leaves the machine. A platform
// counts as installed when its app's package is on the device (WeChat: com.tencent.mm), as the
// SDK checks. Asking for the user's profile records the request (getRequests()) and answers on
// the main thread with onStart and onComplete carrying the stand-in's profile map; dropping the
// authorisation records it and answers onComplete.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> requests = new ArrayList<>();
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        requests.add("getPlatformInfo " + platform);
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "standin-" + platform.name().toLowerCase());
        profile.put("name", "stand-in user");
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        requests.add("deleteOauth " + platform);
        if (listener != null) {
            handler.post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
        }
    }

    /** The sign-in requests received so far, oldest first (stand-in only, for checks). */
    public List<String> getRequests() {
        return new ArrayList<>(requests);
    }
}
