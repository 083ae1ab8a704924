/*
 * Screen for one community tag. A single request fills the header and the filter tabs, and each
 * tab then gets a CommunityTagFragment in a ViewPager linked to a tab strip. The "params" intent
 * extra feeds both this request and every tab's own query. A successful load runs in a fixed
 * order: header, then tab indicator, then fragments, and the multistate view moves from loading to
 * content or to error. Scrolling the AppBarLayout restyles the toolbar only when it enters or
 * leaves full collapse.
 */
package com.teldalix.diaozk.feature.community.tags

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.drake.net.utils.withIO
import com.allen.library.shape.ShapeTextView
import com.didi.drouter.annotation.Router
import com.drake.net.utils.scopeNetLife
import com.google.android.material.appbar.AppBarLayout
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.feature.publish.PublishActivity
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import app.ui.binding.CommunityTagsBinding
import com.drake.spannable.span.GlideImageSpan
import com.drake.spannable.span.MarginSpan
import app.image.ImageLoader
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.BarUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import network.RequestBuilder
import network.asDataJsonObject
import pager.FragmentAdapter
import multistate.LoadState
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.onClick
import app.ui2.spToPxFloat
import net.lucode.hackware.magicindicator.ViewPagerHelper
import kotlin.math.abs

@Router(path = "/community/tags")
class CommunityTagsActivity : BaseActivity<CommunityTagsBinding>() {
    /**
     * The extra is read and cast on the first access to params, not at creation. A missing extra
     * or one of another type makes that access throw.
     */
    private val paramsLazy = lazy {
        intent.getSerializableExtra("params") as HashMap<String, String>
    }

    /**
     * Status bar height plus 44 dp; for example, a 72 px status bar at density 3 gives 72 + 132 =
     * 204.
     */
    private var headerOffset = 0
    /**
     * Remembers the style last applied, so the frequent offset callbacks restyle views only on a
     * transition.
     */
    private var collapsed = false
    private val fragments: MutableList<Fragment> = mutableListOf()

    private val params: HashMap<String, String> get() = paramsLazy.value

    override fun onCreateAppBarView(): Nothing? = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        headerOffset = BarUtils.getStatusBarHeight() + 44f.dpToPx()
        // Top padding equal to the status bar height keeps the app bar's content below the status
        // bar.
        binding.rlAppbarLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            handleAppBarOffset(appBarLayout, verticalOffset)
        })

        binding.ivBack.onClick { finish() }

        binding.tvPost.onClick {
            startActivity(Intent(this@CommunityTagsActivity, PublishActivity::class.java))
        }
    }

    // Switches the toolbar style only when the fully collapsed state changes
    private fun handleAppBarOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when fully expanded and grows more negative as the bar collapses.
        // For example, with totalScrollRange 300, an offset of -300 gives 300 ≥ 300, which counts
        // as collapsed, while -299 counts as expanded.
        val abs = abs(verticalOffset)
        if (abs >= appBarLayout.totalScrollRange) {
            if (!collapsed) {
                collapsed = true
                applyCollapsedStyle(true)
            }
        } else if (collapsed) {
            collapsed = false
            applyCollapsedStyle(false)
        }
    }

    /**
     * The flag is true once fully collapsed. True gives a white toolbar, a dark back-icon tint, a
     * black title and square tab corners. False gives a transparent toolbar, a white icon, a
     * transparent title and 15 dp rounded top corners on the tab container.
     */
    private fun applyCollapsedStyle(expanded: Boolean) {
        binding.toolBar.setBackgroundColor(if (expanded) Color.WHITE else Color.TRANSPARENT)
        binding.ivBack.setColorFilter(if (expanded) Color.parseColor("#333333") else Color.WHITE)
        binding.tvTitle.setTextColor(if (expanded) Color.BLACK else Color.TRANSPARENT)

        // The builder is asserted non-null; a null builder throws here.
        binding.flTabRootLayout.shapeBuilder!!
            .setTopLeftRadius(if (expanded) 0f else 15f.dpToPxFloat())
            .setTopRightRadius(if (expanded) 0f else 15f.dpToPxFloat())
            .into(binding.flTabRootLayout)
    }

    override fun loadData() {
        super.loadData()
        multiStateView?.setState(LoadState.LOADING)
        // The request runs in a coroutine scope tied to this activity's lifecycle, and a failure
        // only switches the multistate view to error.
        scopeNetLife {
            val response = RequestBuilder
                .create("v1/content/tagContents")
                .method(1)
                .params(params)
                .buildRequestModel()
                .asDataJsonObject(this)

            response.onSuccess { json ->
                val data = withIO {
                    GsonUtils.getGson().fromJson(json, CommunityTagsData::class.java)
                }
                bindHeader(data)
                // The same filter_tabs list drives both the indicator and the pages, so title i
                // always maps to page i.
                setupTagIndicator(data.filter_tabs)
                setupFragments(data.filter_tabs)

                multiStateView?.setState(LoadState.CONTENT)
            }.onFailure {
                multiStateView?.setState(LoadState.ERROR)
            }
        }
    }

    private fun bindHeader(data: CommunityTagsData) {
        ImageLoader.loadImage(binding.sdvHeaderBg, data.info.banner)

        // Clearing first keeps a repeated load from stacking duplicate tip views.
        binding.llTips.removeAllViews()
        data.info.tips.forEach { tip ->
            val shapeTextView = ShapeTextView(this)
            shapeTextView.setTextColor(Color.WHITE)
            shapeTextView.setGravity(Gravity.CENTER)
            shapeTextView.setPadding(5f.dpToPx(), 0, 5f.dpToPx(), 0)
            shapeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10f.dpToPxFloat())
            // Each "-" placeholder carries one span: the first shows the 10 dp Glide icon, the
            // second adds a 5 dp gap, and the tip text follows.
            shapeTextView.setText(
                "-".setSpan(
                    GlideImageSpan(shapeTextView, tip.icon).setDrawableSize(10f.dpToPx())
                ).addSpan(
                    "-", MarginSpan(5f.dpToPx())
                ).addSpan(
                    tip.text
                )
            )

            shapeTextView.shapeBuilder!!
                .setSolidColor(Color.parseColor("#80000000"))
                .setCornersRadius(5f.dpToPxFloat())
                .into(shapeTextView)
            // Each tip is 18 dp tall, as wide as its content, and has a 15 dp left margin.
            binding.llTips.addView(
                shapeTextView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    18f.dpToPx()
                ).apply { leftMargin = 15f.dpToPx() }
            )
        }

        binding.tvDesc.setText(data.info.desc)
        binding.tvHeaderTitle.setText(data.info.name)
        binding.tvTitle.setText(data.info.name)
    }

    private fun setupTagIndicator(filterTabs: List<CommunityTagsData.FilterTab>) {
        val navigator = CommonNavigator(this)
        // Adjust mode makes the titles share the strip's width.
        navigator.setAdjustMode(true)
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return filterTabs.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(this@CommunityTagsActivity).apply {
                    // In wrap-content mode the underline is as wide as the selected title's text.
                    setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
                    setColors(Color.parseColor("#FFE03F"))
                }
                return linePagerIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val scaleTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"))
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"))
                scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14f.spToPxFloat())
                scaleTransitionPagerTitleView.setText(filterTabs[index].name)
                // A tapped title jumps straight to its page without the smooth-scroll animation.
                scaleTransitionPagerTitleView.onClick {
                    binding.viewPager.setCurrentItem(index, false)
                }
                return scaleTransitionPagerTitleView
            }
        })

        binding.tabIndicator.setNavigator(navigator)
    }

    private fun setupFragments(filterTabs: List<CommunityTagsData.FilterTab>) {
        // Clearing first keeps a repeated load from appending a second set of pages.
        fragments.clear()
        filterTabs.forEach {
            fragments.add(
                CommunityTagFragment().apply {
                    this.arguments = Bundle().apply {
                        putSerializable(
                            "params",
                            HashMap<String, String>().apply {
                                // The shared params go in first and the tab's fields, turned to
                                // JSON and read back as a string map, go in after, so a tab value
                                // wins on a duplicate key. For example, {"id":"7"} plus a tab
                                // whose JSON is {"name":"Hot"} gives {"id":"7","name":"Hot"}.
                                putAll(params)
                                putAll(
                                    GsonUtils.fromJson<Map<String, String>>(
                                        GsonUtils.toJson(it),
                                        GsonUtils.getMapType(String::class.java, String::class.java)
                                    )
                                )
                            }
                        )
                    }
                }
            )
        }

        // A limit equal to the page count keeps every tab's fragment alive, so switching tabs does
        // not rebuild or reload a page.
        binding.viewPager.setOffscreenPageLimit(fragments.size)
        binding.viewPager.setAdapter(FragmentAdapter(
            supportFragmentManager,
            fragments
        ))
        // Binding after the adapter is set lets the indicator follow page scrolling and selection.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)
    }
}
