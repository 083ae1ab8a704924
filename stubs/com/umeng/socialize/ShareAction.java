// Stand-in for Umeng share's ShareAction: nothing leaves the machine. share() records the action
// (platform and media, readable through getShared()) and then answers the callback on the main
// thread as a finished share does: onStart, then onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private static final List<ShareAction> SHARED = new ArrayList<>();

    private final List<BaseMediaObject> medias = new ArrayList<>();
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedias(UMImage... images) {
        medias.addAll(Arrays.asList(images));
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        medias.add(min);
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        medias.add(web);
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        synchronized (SHARED) {
            SHARED.add(this);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onStart(platform);
                callback.onResult(platform);
            });
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public List<BaseMediaObject> getMedias() {
        return new ArrayList<>(medias);
    }

    /** The shares made so far, oldest first (stand-in only, for checks). */
    public static List<ShareAction> getShared() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }
}
