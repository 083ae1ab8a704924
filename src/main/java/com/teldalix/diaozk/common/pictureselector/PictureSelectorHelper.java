/*
 * Opens the PictureSelector gallery for multi-image, video and single cropped-image picks. The two
 * image pickers first request camera and storage permission through PermissionHelper. On grant
 * they attach a shared lifecycle observer to the activity, open the gallery, and pass the results
 * through filterSmallImages before calling the caller's listener. The video picker skips the
 * permission request and the filter: it attaches the observer and hands the caller's listener
 * straight to the library. The observer is a single static instance used by every activity, so it
 * is removed before it is added to avoid registering it twice.
 */
package com.teldalix.diaozk.common.pictureselector;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.common.CacheDirHelper;
import app.common.LogConfig;
import app.common.PermissionHelper;

import app.toast.ToastUtils;

import engine.GlideEngine;
import engine.ImageCropEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PictureSelectorHelper {
    /**
     * Because this is one shared object, removeObserver in resetLifecycleObserver finds it on any
     * activity. It clears the cover cache only on ON_DESTROY.
     */
    public final static LifecycleEventObserver destroyObserver=new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if(Lifecycle.Event.ON_DESTROY==event){
                CacheDirHelper.clearCoverCache();
            }
        }
    };

    /**
     * activity销毁时清理缓存，先移除再添加以免重复注册
     */
    public static void resetLifecycleObserver(Activity tempActivity){
        // An activity that is not a LifecycleOwner gets no observer, so its cover cache is not
        // cleared on destroy.
        if(tempActivity instanceof LifecycleOwner){
            Lifecycle lifecycle = ((LifecycleOwner) tempActivity).getLifecycle();
            //解绑
            lifecycle.removeObserver(destroyObserver);
            //绑定
            lifecycle.addObserver(destroyObserver);
        }
    }

    /**
     * 图片过滤掉宽/高小于400
     */
    public static ArrayList<LocalMedia> filterSmallImages(ArrayList<LocalMedia> result) {
        // The size is taken before any removal so the toast can tell whether anything was actually
        // dropped.
        int originSize = result.size();
        String toastMsg = "";
        //过滤掉宽/高小于400的图片
        Iterator<LocalMedia> iterator = result.iterator();
        while (iterator.hasNext()) {
            LocalMedia localMedia = iterator.next();
            // Logs each item's width and height only in debug builds.
            if (LogConfig.isDebug()){
                LogUtils.e(localMedia.getWidth(), localMedia.getHeight());
            }
            // Only image MIME types are checked; other items pass whatever their size. The
            // comparison is strict: 800x300 is removed because 300 < 400, while 400x400 is kept.
            if (PictureMimeType.isHasImage(localMedia.getMimeType())) {
                if (localMedia.getWidth() < 400 || localMedia.getHeight() < 400) {
                    // Iterator.remove lets the list shrink during the loop without a
                    // ConcurrentModificationException. The caller's list is changed in place and
                    // the same list is returned.
                    iterator.remove();//过滤
                    toastMsg = "选择的图片宽高不得小于400x400";
                }
            }
        }

        // At most one toast is shown per call, however many images were removed.
        if (!TextUtils.isEmpty(toastMsg)) {
            if (originSize != result.size()) {
                ToastUtils.showShort(toastMsg);
            }
        }
        return result;
    }


    /**
     * maxSelectNum caps the selection and selectedData pre-checks items. If permission is denied,
     * neither listener callback runs.
     */
    public static void openImageSelector(Activity tempActivity, int maxSelectNum, List<LocalMedia> selectedData, final OnResultCallbackListener<LocalMedia> listener) {
        List<kotlin.Triple<String, String, String[]>> permissionList = new ArrayList<>();
        permissionList.add(PermissionHelper.INSTANCE.getCameraPermission());//带拍照功能
        permissionList.add(PermissionHelper.INSTANCE.getStoragePermission());//为了展示相册里的图片

        PermissionHelper.INSTANCE.requestPermissions(permissionList,new PermissionUtils.SimpleCallback(){
            @Override
            public void onGranted() {
                //设置且观察声明周期，activity销毁移除封面
                bindLifecycleObserver(tempActivity);

                // GIF and WebP are hidden, and camera shots are written to the sandbox directory.
                PictureSelector.create(tempActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .setImageEngine(GlideEngine.createEngine())//图片引擎
                        .isGif(false)
                        .isWebp(false)
                        .isPreviewImage(true)
                        .isPageStrategy(true)
                        .setMaxSelectNum(maxSelectNum)
                        .setOutputCameraDir(CacheDirHelper.getSandboxDir())
                        .isDisplayCamera(true)//显示拍照
                        .setSelectedData(selectedData)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onCancel() {
                                listener.onCancel();
                            }

                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // The caller may get fewer items than were picked, possibly an
                                // empty list.
                                listener.onResult(filterSmallImages(result));
                            }
                        });
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * No permission request is made here. The gallery lists only videos of 5 to 15 seconds and
     * caps recording at 15 seconds. The result is not size-filtered.
     */
    public static void openVideoGallery(Activity tempActivity, int maxSelectNum, List<LocalMedia> selectedData, OnResultCallbackListener<LocalMedia> listener) {
        //设置且观察声明周期，activity销毁移除封面
        resetLifecycleObserver(tempActivity);

        PictureSelector.create(tempActivity)
                .openGallery(SelectMimeType.ofVideo())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setImageEngine(GlideEngine.createEngine())
                .setMaxSelectNum(maxSelectNum)
                .setFilterVideoMaxSecond(15)
                .setFilterVideoMinSecond(5)
                .setRecordVideoMaxSecond(15)
                .setOutputCameraDir(CacheDirHelper.getSandboxDir())
                .isDisplayCamera(true)
                .setVideoQuality(1)
                .setSelectedData(selectedData)
                .forResult(listener);
    }

    /**
     * Single selection with an ImageCropEngine. The result still goes through the same 400x400
     * filter.
     */
    public static void openCroppableImageGallery(Activity tempActivity, final OnResultCallbackListener<LocalMedia> listener) {
        List<kotlin.Triple<String, String, String[]>> permissionList = new ArrayList<>();
        permissionList.add(PermissionHelper.INSTANCE.getCameraPermission());//带拍照功能
        permissionList.add(PermissionHelper.INSTANCE.getStoragePermission());//为了展示相册里的图片

        PermissionHelper.INSTANCE.requestPermissions(permissionList,new PermissionUtils.SimpleCallback(){
            @Override
            public void onGranted() {
                //设置且观察声明周期，activity销毁移除封面
                bindLifecycleObserver(tempActivity);

                PictureSelector.create(tempActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setImageEngine(GlideEngine.createEngine())//图片引擎
                        .isGif(false)
                        .isWebp(false)
                        .isPreviewImage(true)
                        .isPageStrategy(true)
                    .setOutputCameraDir(CacheDirHelper.getSandboxDir())
                    .isDisplayCamera(true)//显示拍照
                        .setCropEngine(new ImageCropEngine())//设置裁剪引擎
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onCancel() {
                                listener.onCancel();
                            }

                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                listener.onResult(filterSmallImages(result));
                            }
                        });
            }

            @Override
            public void onDenied() {

            }
        });
    }


    /**
     * Only delegates to resetLifecycleObserver, so calling it again does not stack observers.
     */
    public static void bindLifecycleObserver(Activity activity){
        //设置且观察声明周期，activity销毁移除封面
        resetLifecycleObserver(activity);
    }
}
