// Stand-in for Umeng share's SHARE_MEDIA: the platforms the code shares to and signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
