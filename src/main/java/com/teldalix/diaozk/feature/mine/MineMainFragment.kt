package com.teldalix.diaozk.feature.mine

import pager.FragmentAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import app.router.ClickBinder
import com.google.android.material.appbar.AppBarLayout
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.mine.favorite.MyFavoriteListFragment
import com.teldalix.diaozk.feature.mine.profile.MyProfileActivity
import com.teldalix.diaozk.feature.mine.setting.SettingsActivity
import com.teldalix.diaozk.feature.mine.setting.MessageSettingActivity
import com.teldalix.diaozk.feature.login.model.UserInfoBean
import app.common.AnalyticsHelper
import app.common.LoadResult
import app.ui.binding.MineLayoutBinding
import app.image.ImageLoader
import kotlin.math.abs
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.login2.UserInfoHelper
import app.mine.MineViewModel
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.onClick
import app.ui2.spToPxFloat
import statusbar.StatusBarUtils

class MineMainFragment : BaseFragment<MineLayoutBinding>() {

    private var isCollapsed = false
    private var toolBarHeight: Int = 0

    /**
     * The order must match fragmentList and the positions logged in onPageSelected.
     */
    private val tabNames = arrayOf("动态", "收藏", "赞过")
    private val fragmentList = ArrayList<Fragment>()
    private val viewModel: MineViewModel by viewModels()

    private fun initTabLayout() {
        val magicIndicator = binding.tabIndicator
        val commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = tabNames.size

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(requireActivity())
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(Color.parseColor("#FFE03F"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPxFloat(14f))
                simplePagerTitleView.text = tabNames[index]
                simplePagerTitleView.onClick {
                    // Jumps straight to the tab without a smooth scroll animation.
                    binding.viewPager.setCurrentItem(index, false)
                }
                return simplePagerTitleView
            }
        }
        magicIndicator.navigator = commonNavigator
    }

    private fun initViewListener() {
        // Collapsed means the offset has reached the full scroll range; isCollapsed makes the
        // toolbar restyle run only on a change between states, not on every scroll frame.
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (!isCollapsed) {
                    isCollapsed = true
                    updateAppBarLayoutStatus(true)
                }
            } else {
                if (isCollapsed) {
                    isCollapsed = false
                    updateAppBarLayoutStatus(false)
                }
            }
        })
        ClickBinder.setOnClickListeners(
            arrayOf<View>(binding.ivAvatar, binding.tvUserName, binding.tvUserDesc, binding.ivEdit)
        ) {
            // Opening the profile requires login; the settings button below does not.
            UserInfoHelper.runIfLoggedIn {
                AnalyticsHelper.logEvent("mine__edit")
                startActivity(Intent(requireActivity(), MyProfileActivity::class.java))
            }
        }
        binding.ivSetting.onClick {
            val intent = Intent(requireActivity(), SettingsActivity::class.java)
            startActivity(intent)
        }
    }

    private fun initViewPager() {
        // Cleared first so a rebuilt view does not leave earlier page fragments in the list.
        fragmentList.clear()
        fragmentList.add(MyMomentsFragment())
        fragmentList.add(MyFavoriteListFragment())
        fragmentList.add(MyLikeListFragment())
        // A limit equal to the page count keeps all three pages alive, so switching tabs never
        // destroys and rebuilds a list.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        val pagerAdapter =
            FragmentAdapter(childFragmentManager, fragmentList)
        binding.viewPager.adapter = pagerAdapter

        // Forwards pager scroll and selection to the indicator so the underline tracks swipes.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Positions map to pages by index; any position past 1 is logged as the likes tab.
                if (position == 0) {
                    AnalyticsHelper.logEvent("mine__post")
                } else if (position == 1) {
                    AnalyticsHelper.logEvent("mine__collection")
                } else {
                    AnalyticsHelper.logEvent("mine__like")
                }
            }
        })
    }

    private fun showUserInfo() {
        val userInfo = UserInfoHelper.userInfo.value
        if (userInfo != null) {
            ImageLoader.loadImage(binding.ivAvatar, userInfo.avatar)
            binding.tvUserName.text = userInfo.nickname
            binding.tvUserDesc.text = userInfo.intro
            binding.fansDataView.setData(userInfo.total_fans, userInfo.scheme_fans)
            binding.favoriteDataView.setData(userInfo.total_follow, userInfo.scheme_follows)
            // Likes have no second value, so an empty string is passed.
            binding.likeDataView.setData(userInfo.total_like_fav, "")
            // Rebound on every user info update so the click handler uses the latest userInfo.
            binding.ivMessage.onClick {
                onMessageClick(userInfo)
            }
        }
    }

    /** No message list screen exists in the tree, so the message icon opens the message settings. */
    private fun onMessageClick(userInfo: UserInfoBean) {
        startActivity(Intent(requireActivity(), MessageSettingActivity::class.java))
    }

    /**
     * 未登录
     */
    private fun showUnLoginStatus() {
        binding.ivAvatar.setImageURI("res://com.teldalix.diaozk/2131165437")
        binding.tvUserName.text = "登录/注册"
        binding.tvUserDesc.text = "体验更多精彩功能"
        binding.fansDataView.setData("--", "")
        binding.favoriteDataView.setData("--", "")
        binding.likeDataView.setData("--", "")
    }

    /**
     * @param isSlideUp: 是否上划
     */
    private fun updateAppBarLayoutStatus(isSlideUp: Boolean) {
        binding.toolBar.setBackgroundColor(if (isSlideUp) Color.WHITE else Color.TRANSPARENT)
        binding.ivSetting.setColorFilter(
            if (isSlideUp) {
                Color.parseColor("#333333")
            } else {
                Color.WHITE
            }
        )
        binding.ivMessage.setColorFilter(
            if (isSlideUp) {
                Color.parseColor("#333333")
            } else {
                Color.WHITE
            }
        )

        // The title is hidden while expanded and shown only once collapsed.
        binding.tvTitle.setTextColor(
            if (isSlideUp) {
                Color.BLACK
            } else Color.TRANSPARENT
        )
        // Throws if the tab root has no shape builder. Corners go square when collapsed so the tab
        // strip meets the white toolbar.
        binding.flTabRootLayout.shapeBuilder!!
            .setTopLeftRadius(if (isSlideUp) 0f else dpToPxFloat(15f))
            .setTopRightRadius(if (isSlideUp) 0f else dpToPxFloat(15f)).into(binding.flTabRootLayout)
    }

    override fun onCreateAppBarView(): View? = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireActivity())
        // Example: a 72px status bar plus 44dp at density 3 (132px) gives 204px.
        toolBarHeight = statusBarHeight + dpToPx(44f)
        // Top padding pushes the toolbar content below the status bar.
        binding.rlAppbarLayout.setPadding(0, statusBarHeight, 0, 0)
        binding.viewHeaderPlaceHolder.layoutParams =
            (binding.viewHeaderPlaceHolder.layoutParams as ConstraintLayout.LayoutParams).also {
                it.height = toolBarHeight
            }
        initTabLayout()
        initViewPager()
        initViewListener()

        UserInfoHelper.userInfo.observe(viewLifecycleOwner) {
            // Branches on isLoggedIn rather than on the emitted value; showUserInfo still draws
            // nothing when the value is null.
            if (UserInfoHelper.isLoggedIn()) {
                showUserInfo()
            } else {
                showUnLoginStatus()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.noticeNum.collect {
                    // Only successful loads touch the badge; other results leave it as it was.
                    if (it is LoadResult.Success) {
                        // A count above zero is shown as text, and zero or less hides the badge.
                        if (it.data.num > 0) {
                            binding.ivMessage.showTextBadge(it.data.num.toString())
                        } else {
                            binding.ivMessage.hiddenBadge()
                        }
                    }
                }
            }
            launch {
                // Re-requests the notice count each time the view reaches RESUMED, so the badge
                // refreshes on every return to this screen.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.refreshNoticeNum()
                }
            }
        }
    }
}
