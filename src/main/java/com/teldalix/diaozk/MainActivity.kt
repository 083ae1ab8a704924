/*
 * Bottom-tab host with five tab views but only four fragments. The middle "发布" tab never becomes
 * selected. It logs an event and hands OpenPublishAction to the login check. The other tabs map to
 * fragment positions by skipping index 2.
 */
package com.teldalix.diaozk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.teldalix.diaozk.feature.community.CommunityMainFragment
import com.teldalix.diaozk.feature.fishing_pond.list.FishingMainFragment
import com.teldalix.diaozk.feature.mine.MineMainFragment
import com.teldalix.diaozk.feature.video.VideoMainFragment
import com.teldalix.diaozk.view.TabItemView
import dagger.hilt.android.AndroidEntryPoint
import app.upgrade.UpdateChecker
import app.router.DeepLinkRouter
import app.push.PushHandler
import app.ui.binding.ActivityMainBinding
import app.common.AnalyticsHelper
import multistate.MultiStateView
import app.ui2.onClick
import app.ui2.setActivityFragments
import app.ui2.showActivityFragment
import app.login2.UserInfoHelper

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

  override fun onCreateAppBarView(): View? {
    return null
  }

  override fun onCreateMultiStateView(): MultiStateView? {
    return null
  }

  /**
   * Each Triple holds the default icon, the checked icon and the label. The publish entry uses -1
   * for both icons because that tab is never drawn as selected.
   */
  val tabs = listOf(
    Triple(R.drawable.ic_main_tab1_default, R.drawable.ic_main_tab1_checked, "社区"),
    Triple(R.drawable.ic_main_tab2_default, R.drawable.ic_main_tab2_checked, "钓场"),
    Triple(-1, -1, "发布"),
    Triple(R.drawable.ic_main_tab4_default, R.drawable.ic_main_tab4_checked, "视频"),
    Triple(R.drawable.ic_main_tab5_default, R.drawable.ic_main_tab5_checked, "我的"),
  )

  val tabItemViews: ArrayList<TabItemView> by lazy {
    arrayListOf(binding.tab1, binding.tab2, binding.tab3, binding.tab4, binding.tab5)
  }
  var currentTab = -1

  val fragments = mutableListOf<Fragment>()

  private fun setupFragments() {
    fragments.clear()
    fragments.add(CommunityMainFragment())
    fragments.add(FishingMainFragment())
    fragments.add(VideoMainFragment())
    fragments.add(MineMainFragment())
    setActivityFragments(R.id.fragment_container, 0, fragments)
  }

  private fun setupTabs() {
    selectTab(0)
    // Only index 2 gets the publish handler. Every other tab just calls selectTab with its own
    // index.
    tabItemViews.forEachIndexed { index, view ->
      if (index == 2) {
        view.onClick {
          AnalyticsHelper.logEvent("bottom5")
          UserInfoHelper.instance.checkLogin(
            OpenPublishAction(this)
          )
        }
      } else {
        view.onClick {
          selectTab(index)
        }
      }
    }
  }

  private fun selectTab(index: Int) {
    // currentTab starts at -1, so the first call always runs. A repeated tap on the current tab
    // does nothing.
    if (currentTab == index) return
    tabItemViews.forEachIndexed { i, view ->
      val selected = i == index && index != 2
      view.bind(tabs[i], selected)
    }
    currentTab = index
    // During setupTabs, fragments is still empty, so selectTab(0) only updates the tab views and
    // currentTab.
    if (fragments.isNotEmpty()) {
      // Tabs after the publish slot shift down by one. For example, tab 3 ("视频") shows fragment 2
      // and logs "bottom3", and tab 4 logs "bottom4".
      val index2 = if (index > 2) index - 1 else index
      showActivityFragment(fragments[index2])
      AnalyticsHelper.logEvent("bottom${index2 + 1}")

    }
  }

  /**
   * Tabs are set up before fragments, so the initial selectTab(0) shows no fragment. The fragment
   * list is then handed to setActivityFragments with position 0.
   */
  override fun onPageViewCreated(savedInstanceState: Bundle?) {
    setupTabs()
    setupFragments()

    UserInfoHelper.instance.refreshLoginState()

    // 处理scheme跳转
    intent.getStringExtra("SCHEME_ACTION_STRING")?.let {
      DeepLinkRouter.handleScheme(it)
    }
    // the push payload SplashActivity passed on
    PushHandler.handleIntent(intent)

    UpdateChecker.scheduleCheck(4000L)
  }
}
