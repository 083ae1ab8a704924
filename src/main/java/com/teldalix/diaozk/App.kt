package com.teldalix.diaozk

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.startup.AppInitializer
import com.blankj.utilcode.util.b_2
import com.blankj.utilcode.util.l_2
import dagger.hilt.android.HiltAndroidApp
import app.router.ChannelUtils
import app.common.ChangeCityTipsHelper
import app.common.LogConfig
import yg.FileSyncManager
import yg.FileSyncOptions
import app.privacy2.PrivacyAgreementPopup

@HiltAndroidApp
class App : Hilt_App() {

  override fun onCreate() {
    super.onCreate()
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    l_2.b(this)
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

    FileSyncManager.Holder.instance.start(this, builder)
  }

  private class ActivityLifecycleCallbacks: l_2.d_2 {
    override fun a(activity: Activity?) {
      ChangeCityTipsHelper.checkLocationChanged()
    }

    override fun b(activity: Activity?) {
    }
  }

  companion object {
    fun registerActivityCallbacks() {
      b_2.e0(ActivityLifecycleCallbacks())
    }
  }
}
