// Stand-in for the Baidu map SDK's BaiduMapAppNotSupportNaviException: thrown by route planning
// when the Baidu Maps app is missing.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
