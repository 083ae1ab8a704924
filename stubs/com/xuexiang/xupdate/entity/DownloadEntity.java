// Stand-in for XUpdate's com.xuexiang.xupdate.entity.DownloadEntity (com.github.xuexiangjys:XUpdate 2.x, served
// by no registry here): where the new version's package is downloaded from.
package com.xuexiang.xupdate.entity;

public class DownloadEntity {
    private String mDownloadUrl;

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }
}
