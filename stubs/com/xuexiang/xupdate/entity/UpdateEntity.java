// Stand-in for XUpdate's com.xuexiang.xupdate.entity.UpdateEntity (com.github.xuexiangjys:XUpdate 2.x, served by
// no registry here): what a parsed update check says about the newest version.
package com.xuexiang.xupdate.entity;

/**
 * Setters here return nothing, unlike XUpdate's UpdateEntity, whose setters return the entity
 * itself so they can be chained.
 */
public class UpdateEntity {
    private boolean mHasUpdate;
    private boolean mIsForce;
    private boolean mIsIgnorable;
    private String mVersionName;
    private String mUpdateContent;
    private DownloadEntity mDownloadEntity;

    public boolean isHasUpdate() {
        return mHasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        mHasUpdate = hasUpdate;
    }

    public boolean isForce() {
        return mIsForce;
    }

    public void setForce(boolean isForce) {
        mIsForce = isForce;
    }

    public boolean isIgnorable() {
        return mIsIgnorable;
    }

    public void setIsIgnorable(boolean isIgnorable) {
        mIsIgnorable = isIgnorable;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public void setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
    }

    public DownloadEntity getDownLoadEntity() {
        return mDownloadEntity;
    }

    public void setDownLoadEntity(DownloadEntity downloadEntity) {
        mDownloadEntity = downloadEntity;
    }
}
