package com.teldalix.diaozk.feature.user_profile

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.image.ImageLoader
import app.repository.ActionRepository
import com.teldalix.diaozk.common.repository.RequestRepository
import app.router.DeepLinkRouter
import app.ui2.onClick
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.spToPxFloat
import app.login2.UserInfoHelper
import pager.FragmentAdapter
import coroutine.withIo
import network.RequestBuilder
import network.asDataJsonObject
import span.ResourceImageSpan
import spannable.appendSpan
import spannable.appendText
import multistate.LoadState
import statusbar.StatusBarUtils
import json.JsonHelper
import com.didi.drouter.annotation.Router
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.drake.spannable.span.ColorSpan
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.fishing_pond.album.preview.ImagePreviewActivity
import com.teldalix.diaozk.feature.user_profile.favorite.UserFavoriteListFragment
import com.teldalix.diaozk.feature.user_profile.post.UserMomentsFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.UserProfileBinding
import javax.inject.Inject
import kotlin.math.abs
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import android.util.TypedValue

/**
 * Activity for a user's profile page: loadData requests "v1/user/space" with the intent's params,
 * bindUserProfile fills the header from the parsed model, and the tab indicator and pager are
 * built only on the first successful bind.
 */
@AndroidEntryPoint
@Router(path = "/user/profile")
class UserProfileActivity : Hilt_UserProfileActivity<UserProfileBinding>() {
    @Inject
    lateinit var requestRepository: RequestRepository

    /**
     * Pixel height given to the header placeholder view, computed once in onPageViewCreated.
     */
    private var headerHeight: Int = 0

    private val params: HashMap<String, String>
        get() = paramsLazy.value

    /**
     * Evaluated on first access, so the intent must carry a "params" HashMap before loadData,
     * modifyFollowStatus or initViewPager reads it; if the extra is absent or of another type, the
     * cast throws at that first read.
     */
    private val paramsLazy = lazy { intent.getSerializableExtra("params") as HashMap<String, String> }

    /**
     * Remembers the style last applied, so the offset listener restyles only when the collapsed
     * state flips.
     */
    private var isAppBarCollapsed: Boolean = false

    /**
     * Stays null until a bind succeeds, so avatar taps before loading do nothing.
     */
    private var userProfileModel: UserProfileModel? = null

    /**
     * Index order must match the fragments added in initViewPager: moments first, favorites
     * second.
     */
    private val tabTitles = arrayOf("动态", "收藏")

    /**
     * Stays empty until the first successful bind; its emptiness is what keeps the indicator and
     * pager from being built again when loadData runs later.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        // Header spans the status bar plus the 44dp title bar
        headerHeight = 44f.dpToPx() + statusBarHeight
        // The status bar height is part of headerHeight, and this padding keeps the app bar
        // content below it.
        binding.appbarLayout.setPadding(0, statusBarHeight, 0, 0)
        binding.viewHeaderPlaceHolder.layoutParams = (binding.viewHeaderPlaceHolder.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.height = headerHeight
        }
        initClickListeners()
    }

    override fun onCreateAppBarView(): View? = null

    override fun loadData() {
        super.loadData()
        // Loading is shown first; each outcome below replaces it with CONTENT or ERROR.
        multiStateView?.viewState = LoadState.LOADING
        scopeNetLife {
            val response = RequestBuilder.create("v1/user/space")
                .params(params)
                .buildRequestModel().asDataJsonObject(this)
            if (response.isSuccess) {
                val json = response.getOrThrow()
                val model = withIo { JsonHelper.getGson().fromJson(json, UserProfileModel::class.java) }
                // Binding is wrapped so that any exception thrown while applying the model, such
                // as a null that Gson wrote into a non-null property, switches the page to the
                // error state.
                val result = runCatching { bindUserProfile(model) }
                if (result.isSuccess) {
                    multiStateView?.viewState = LoadState.CONTENT
                }
                if (result.isFailure) {
                    multiStateView?.viewState = LoadState.ERROR
                }
            }
            if (response.isFailure) {
                multiStateView?.viewState = LoadState.ERROR
            }
        }
    }

    private fun initClickListeners() {
        binding.appbarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                // Restyling happens only on a transition, not on every offset callback while
                // scrolling.
                if (!isAppBarCollapsed) {
                    isAppBarCollapsed = true
                    updateAppBarStyle(isAppBarCollapsed)
                }
            } else {
                if (isAppBarCollapsed) {
                    isAppBarCollapsed = false
                    updateAppBarStyle(isAppBarCollapsed)
                }
            }
        }
        binding.ivFollow.onClick {
            modifyFollowStatus()
        }
        binding.ivBack.onClick {
            finish()
        }
        binding.ivAvatar.onClick {
            if (userProfileModel != null) {
                // Opens the preview at index 0 of a one-item list holding the avatar.
                ImagePreviewActivity.openPreview(0, arrayListOf(userProfileModel!!.avatar))
            }
        }
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two titles across the indicator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(this@UserProfileActivity).apply {
                    // The line's width follows the title text instead of filling the whole tab.
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    setColors(Color.parseColor("#FFE03F"))
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {
                    normalColor = Color.parseColor("#999999")
                    selectedColor = Color.parseColor("#333333")
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPxFloat(14f))
                    text = tabTitles[index]
                    onClick {
                        // Switches pages without the scroll animation.
                        binding.viewPager.setCurrentItem(index, false)
                    }
                }
            }

            override fun getCount(): Int = tabTitles.size

        }
        binding.tabIndicator.navigator = commonNavigator
    }

    /**
     * favState and favTips come from the model's fav_view and unfav_view_placeholder, and both
     * fragments get them along with the same params map.
     */
    private fun initViewPager(favState: Int, favTips: String) {
        fragments.add(UserMomentsFragment())
        fragments.add(UserFavoriteListFragment())
        fragments.forEach {
            it.arguments = Bundle().apply {
                putSerializable("params", params)
                putInt("favState", favState)
                putString("favTips", favTips)
            }
        }
        // A limit equal to the fragment count (2) keeps both pages alive, so switching tabs does
        // not rebuild them.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = FragmentAdapter(supportFragmentManager, fragments)
        // Binding makes the indicator follow the pager's swipes and selection.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)
    }

    private fun modifyFollowStatus() {
        // The follow button's tag holds the current follow status
        val status = binding.ivFollow.tag ?: return
        scopeDialog {
            // Sends the current status and the profile id, or "" if params has no id; the
            // callback's "relation" value becomes the new icon and tag.
            ActionRepository.modifyFollowStatus(this, status as Int, params["id"] ?: "") {
                updateFollowIcon(it.get("relation").asInt)
            }
        }
    }

    private fun updateFollowIcon(follow: Int) {
        // Relation 1 shows the unfollowed drawable; every other value shows the followed one.
        binding.ivFollow.setImageResource(
            if (follow == 1) R.drawable.ic_user_profile_unfollowed
            else R.drawable.ic_user_profile_followed
        )
        // Stored so the next tap sends this value as the current status.
        binding.ivFollow.tag = follow
    }

    private fun bindUserProfile(model: UserProfileModel) {
        userProfileModel = model
        // INVISIBLE keeps the button's space in the layout; when no user is logged in, the ids
        // cannot match and the button stays visible.
        binding.ivFollow.visibility = if (model.user_id == UserInfoHelper.userInfo.value?.id) View.INVISIBLE else View.VISIBLE
        ImageLoader.loadImage(
            binding.ivAvatar,
            model.avatar
        )
        val builder = SpannableStringBuilder()
        // The name line is built as: nickname, two spaces, a gender icon drawn over a "-"
        // placeholder, then two spaces and the IP in smaller translucent text.
        if (model.nickname.isNotEmpty()) {
            builder.appendText(model.nickname)
        }
        // Gender 1 gets the male icon, any other positive value the female icon, and 0 or below
        // gets no icon.
        if (model.gender > 0) {
            builder.appendText("  ")
            builder.appendSpan(
                "-",
                ResourceImageSpan(
                    this@UserProfileActivity,
                    if (model.gender == 1) R.drawable.ic_gender_male
                    else R.drawable.ic_gender_female
                ).create(
                    24f.dpToPx(),
                    14f.dpToPx()
                )
            )
        }
        binding.tvUserName.text = builder.appendText("  ")
            .appendSpan(
                model.ip,
                listOf(
                    ColorSpan("#99FFFFFF"),
                    AbsoluteSizeSpan(10f.dpToPx(), false)
                )
            )
        binding.tvUserDesc.text = model.intro
        binding.fansDataView.setData(model.total_fans, model.scheme_fans)
        binding.favoriteDataView.setData(model.total_follow, model.scheme_follows)
        // Likes have no scheme, so an empty string is passed.
        binding.likeDataView.setData(model.total_like_fav, "")
        updateFollowIcon(model.follow_status)
        // The listener is replaced on every bind, so chat always opens the latest model's
        // scheme_msg.
        binding.ivChat.onClick {
            DeepLinkRouter.handleScheme(model.scheme_msg)
        }
        // On a reload the fragments already exist, so only the header is refreshed.
        if (fragments.isEmpty()) {
            initMagicIndicator()
            initViewPager(model.fav_view, model.unfav_view_placeholder)
        }
    }

    private fun updateAppBarStyle(isCollapsed: Boolean) {
        binding.ivBack.setImageResource(
            if (isCollapsed) R.drawable.ic_appbar_back else R.drawable.ic_appbar_back_white
        )
        // Collapsed shows a white bar with the dark back icon; expanded shows a transparent bar
        // with the white icon over the header.
        binding.toolBar.setBackgroundColor(if (isCollapsed) Color.WHITE else Color.TRANSPARENT)
        // Top corners are rounded only while the app bar is expanded
        binding.flTabRootLayout.shapeBuilder!!
            .setTopLeftRadius(if (isCollapsed) 0f else 15f.dpToPxFloat())
            .setTopRightRadius(if (!isCollapsed) 15f.dpToPxFloat() else 0f)
            .into(binding.flTabRootLayout)
    }
}
