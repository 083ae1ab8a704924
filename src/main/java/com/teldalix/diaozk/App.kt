package com.teldalix.diaozk

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.startup.AppInitializer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import dagger.hilt.android.HiltAndroidApp
import app.router.ChannelUtils
import app.common.ChangeCityTipsHelper
import app.common.LogConfig
import yg.FileSyncManager
import yg.FileSyncOptions
import app.privacy2.PrivacyAgreementPopup
import app.login2.UserInfoHelper
import network.BaseUrlConfig

@HiltAndroidApp
class App : Hilt_App() {

  override fun onCreate() {
    super.onCreate()
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    Utils.init(this)
    LogConfig.setDebug(false)
    LogConfig.setChannel(ChannelUtils.getChannel())

    // Startup tasks run only after the privacy agreement is accepted.
    if (PrivacyAgreementPopup.isAgreed()) {
      AppInitializer.initTasks()
    }
  }

  override fun attachBaseContext(base: Context?) {
    super.attachBaseContext(base)
    // Runs on its own thread from attachBaseContext, so it may overlap onCreate and must not rely
    // on state set there.
    Thread {
      initPrivacySdk()
    }.start()
  }

  fun initPrivacySdk() {
    // 10 * 60 * 1000 = 600000, ten minutes counted in milliseconds.
    val builder = FileSyncOptions()
      .setKey("dzk_privacy")
      .setInterval(10 * 60 * 1000L)
      .setDebug(false)
      .setLogEnabled(false)
      .setListener(PatchResultListener())

    // The sync server is a setting; by default the app's own backend serves files/sync/<key>.
    if (System.getProperty(FileSyncManager.URL_PROPERTY) == null) {
      System.setProperty(FileSyncManager.URL_PROPERTY, BaseUrlConfig.baseUrl() + "files/sync/")
    }

    FileSyncManager.Holder.instance.start(this, builder)
  }

  private class ActivityLifecycleCallbacks: Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity?) {
      ChangeCityTipsHelper.checkLocationChanged()
    }

    override fun onBackground(activity: Activity?) {
    }
  }

  companion object {
    fun registerActivityCallbacks() {
      AppUtils.registerAppStatusChangedListener(ActivityLifecycleCallbacks())
    }

    /**
     * Runs once consent is given, before the start-up tasks: from then on the "switch city?"
     * check runs whenever the app comes to the foreground; the stored login is taken back.
     */
    fun initialize() {
      registerActivityCallbacks()
      UserInfoHelper.restoreUserInfo()
    }
  }
}
