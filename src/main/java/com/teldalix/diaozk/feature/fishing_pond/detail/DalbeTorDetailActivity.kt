/*
 * Shows the detail page of one fishing spot and lets the user act on it. loadData reads the
 * "params" map from the intent, keeps its "id" and asks the view model for the detail.
 * onPageViewCreated collects the view model state, and each Success passes the model to bindData.
 * bindData stores the model and fills the banner, name tags, rules, tips, comments and nearby
 * list. bindTips also starts a weather request that fills the weather line. Click handlers that
 * can fire before data arrives check that pondDetailModel is initialized, and favorite toggling
 * and error reports go out as GET requests through requestRepository.
 */
package com.teldalix.diaozk.feature.fishing_pond.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.common.AnalyticsHelper
import app.common.LoadResult
import com.blankj.utilcode.util.CacheMemoryUtils
import com.didi.drouter.api.DRouter
import com.blankj.utilcode.util.PhoneUtils
import com.teldalix.diaozk.common.repository.RequestRepository
import app.router.ClickBinder
import app.router.DrawableBuilder
import com.drake.spannable.span.MarginSpan
import app.span.TagImageSpan
import app.ui.binding.DalbeTorDetailBinding
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.onClick
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import spannable.SpannableUtils
import statusbar.StatusBarUtils
import app.weather.SkyconIconMapper
import app.weather.WeatherRepository
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ActivityUtils
import com.didi.drouter.annotation.Router
import com.drake.net.utils.scopeNetLife
import com.drake.spannable.span.ColorSpan
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.fishing_pond.address.AddFishingSpotActivity
import dagger.hilt.android.AndroidEntryPoint
import dalbetor.DalbeTorBannerAdapter
import dalbetor.comment.CommentAdapter
import feature.dalbetor.adapter.FishingSpotListAdapter
import kotlinx.coroutines.launch
import network.showResultToast
import weather.fishing.FishingScoreCalculator
import app.login2.UserInfoHelper
import javax.inject.Inject

@AndroidEntryPoint
@Router(path = "/pond/detail")
class DalbeTorDetailActivity :
    Hilt_DalbeTorDetailActivity<DalbeTorDetailBinding>() {
    /**
     * Its state flow is the only source of the detail model; each Success emitted here rebinds the
     * whole page.
     */
    private val viewModelDelegate by viewModels<DalbeTorDetailViewModel>()
    /**
     * Set only in bindData, so handlers that may run earlier, such as the phone and navigation
     * clicks, check isInitialized first.
     */
    private lateinit var pondDetailModel: PondDetailModel
    /**
     * Taken from params["id"] in loadData, falling back to an empty string, and sent as pond_id by
     * the album, comment, favorite and error-report actions.
     */
    private lateinit var pondId: String
    /**
     * A pixel value compared against scrollY in onScrollChanged.
     */
    private val scrollThreshold = 120f.dpToPx()

    @Inject
    lateinit var weatherRepository: WeatherRepository

    @Inject
    lateinit var requestRepository: RequestRepository

    override fun loadData() {
        super.loadData()
        // The "params" extra must be a HashMap<String, String>; the whole map goes to the view
        // model, not only the id.
        val params = intent.getSerializableExtra("params") as HashMap<String, String>
        pondId = params["id"] ?: ""
        viewModelDelegate.requestDetailData(params)
    }

    override fun onCreateAppBarView(): View? = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // The top padding is the status bar height plus 5dp, so the app bar's content sits below
        // the status bar.
        binding.rlAppBarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this) + 5f.dpToPx(), 0, 0)
        // Fires on every scroll change of the scroll view, so the app bar color follows the scroll
        // position.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            onScrollChanged()
        }
        initClickListeners()
        // Runs in lifecycleScope, so collection stops with the activity; states other than Success
        // are ignored here.
        lifecycleScope.launch {
            viewModelDelegate.state.collect {
                if (it is LoadResult.Success) bindData(it.data)
            }
        }
    }

    private fun initClickListeners() {
        binding.ivBack.onClick {
            finish()
        }
        // One handler serves both the address text and the navigation row; onNavigationClick tells
        // them apart by view identity.
        ClickBinder.bindClick(
            arrayOf(binding.tvAddress, binding.llNavigationLayout), ::onNavigationClick
        )
        binding.llPhoneLayout.onClick {
            AnalyticsHelper.logEvent("pond_detail__call")
            // The dialog lists every number in telephone, and the chosen index dials that same
            // entry.
            if (::pondDetailModel.isInitialized && pondDetailModel.telephone.isNotEmpty()) {
                AlertDialog.Builder(ActivityUtils.getTopActivity())
                    .setItems(pondDetailModel.telephone.toTypedArray()) { _, which ->
                        PhoneUtils.dial(pondDetailModel.telephone[which])
                    }.show()
            }
        }
    }

    /**
     * Each source logs its own event, but both open the same map screen; before the detail has
     * loaded, only the event is logged.
     */
    private fun onNavigationClick(it: View) {
        if (it == binding.tvAddress)
            AnalyticsHelper.logEvent("pond_detail__position_map")

        if (it == binding.llNavigationLayout)
            AnalyticsHelper.logEvent("pond_detail__navigate")

        if (::pondDetailModel.isInitialized) {
            FishPondNavigationMapActivity.launch(
                pondDetailModel.name,
                pondDetailModel.address,
                pondDetailModel.location,
            )
        }
    }

    /**
     * The clicked view and position are not used; any picture opens the album for the whole spot.
     */
    private fun onBannerPictureClick(it: View, position: Int) {
        AnalyticsHelper.logEvent("pond_detail__picture_click")
        DRouter.build("/pond/album")
            .putExtra("pond_id", pondId)
            .start()

    }

    /**
     * The comparison is strict: with a scrollThreshold of 360, a scrollY of 400 gives white, while
     * 360 stays transparent.
     */
    private fun onScrollChanged() {
        binding.rlAppBarLayout.setBackgroundColor(
            if (binding.scrollView.scrollY > scrollThreshold) Color.WHITE else Color.TRANSPARENT
        )
    }

    /**
     * This is a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onAddressPicked(it)
        }

    /**
     * A report is sent only for RESULT_OK with a non-null SelectedAddressModel under "data"; a
     * cancel or missing data does nothing. The request carries the pond id and the picked lonLat,
     * and its result is shown as a toast.
     */
    private fun onAddressPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val model = result.data?.getParcelableExtra<SelectedAddressModel>("data")
            if (model != null) {
                requestRepository.doGet(
                    "v1/pond/errReport",
                    hashMapOf(
                        "pond_id" to pondId,
                        "location" to model.lonLat,
                    )
                ) {
                    it.showResultToast()
                }
            }
        }
    }

    /**
     * The indexes follow the item order in showErrorReportDialog: 0 is a wrong map position, which
     * waits for a picked address, and 1 opens the info report screen without waiting for a result;
     * any other value does nothing.
     */
    private fun onErrorReportItemClick(which: Int) {
        if (which == 0) {
            activityLauncher.launch(Intent(this, AddFishingSpotActivity::class.java))
        } else if (which == 1) {
            startActivity(Intent(this, DalbeTorInfoReportActivity::class.java))
        }
    }


    private fun initBanner() {
        // The banner is configured and created only on the first bind, so the autoplay choice
        // depends on the images of that first model; later binds only refresh data.
        if (binding.bannerView.adapter == null) {
            val bannerView = binding.bannerView
            bannerView.setLifecycleRegistry(lifecycle)
            bannerView.setAdapter(DalbeTorBannerAdapter())
            if (pondDetailModel.imgs.isEmpty()) {
                bannerView.setAutoPlay(false)
            } else {
                bannerView.setAutoPlay(true)
                bannerView.setInterval(5000)
                bannerView.setScrollDuration(600)
            }
            bannerView.setIndicatorStyle(4)
            bannerView.setIndicatorSliderWidth(5f.dpToPx(), 11f.dpToPx())
            bannerView.setIndicatorSlideMode(4)
            bannerView.setIndicatorSliderColor(Color.parseColor("#CCFFFFFF"), Color.WHITE)
            bannerView.setIndicatorGravity(0)
            bannerView.setIndicatorSliderGap(5f.dpToPx())
            bannerView.setIndicatorMargin(0, 0, 10f.dpToPx(), 10f.dpToPx())
            bannerView.setOnPageClickListener(::onBannerPictureClick)
            bannerView.create()
        }
        // Runs on every bind, so a new Success replaces the pictures shown.
        binding.bannerView.refreshData(pondDetailModel.imgs)
    }


    private fun bindPondInfo() {
        // The name comes first, then one filled tag for each entry in types, then the
        // phone-verified tag if it applies.
        val nameSpannable = SpannableUtils.append(SpannableStringBuilder(), pondDetailModel.name)
        run {
            pondDetailModel.types.forEach {
                // A "-" with a 10dp MarginSpan is placed before each type tag.
                SpannableUtils.append(nameSpannable, "-", MarginSpan(10f.dpToPx()))
                val tagDrawable = DrawableBuilder()
                    .setCornerRadius(2f.dpToPxFloat())
                    .setSolidColor(Color.parseColor("#660066F6"))
                    .build()
                // Each tag is drawn by TagImageSpan over the rounded drawable, with white text at
                // 11dp.
                SpannableUtils.append(
                    nameSpannable, it, listOf(
                        TagImageSpan(tagDrawable)
                            .setDrawableSize(-1)
                            .setPaddingVertical(0f.dpToPx(), 7f.dpToPx())
                            .setPaddingHorizontal(5f.dpToPx())
                            .setMarginHorizontal(2f.dpToPx())
                            .setTextVisibility(),
                        ColorSpan(Color.WHITE),
                        AbsoluteSizeSpan(11f.dpToPx(), false)
                    )
                )
            }
        }
        // phone_verify equal to 2 adds an outlined red "电话认证" tag; any other value adds none.
        if (pondDetailModel.phone_verify == 2) {
            SpannableUtils.append(nameSpannable, "-", MarginSpan(10f.dpToPx()))
            val tagDrawable = DrawableBuilder()
                .setCornerRadius(2f.dpToPxFloat())
                .setStrokeWidth(0.5f.dpToPx())
                .setStrokeColor(Color.parseColor("#99FF2442"))
                .build()
            SpannableUtils.append(
                nameSpannable, "电话认证", listOf(
                    TagImageSpan(tagDrawable)
                        .setDrawableSize(-1)
                        .setPaddingVertical(0f.dpToPx(), 7f.dpToPx())
                        .setPaddingHorizontal(5f.dpToPx())
                        .setMarginHorizontal(2f.dpToPx())
                        .setTextVisibility(),
                    ColorSpan(Color.parseColor("#99FF2442")),
                    AbsoluteSizeSpan(11f.dpToPx(), false)
                )
            )
        }
        binding.tvPondName.text = nameSpannable
        // comment_num is shown as text here and again in tvCommentMore and the no-comment tips.
        binding.tvCommentTotal.text = pondDetailModel.comment_num
        binding.tvCommentTotal.onClick {
            AnalyticsHelper.logEvent("pond_detail__release_comments")

            // The compose screen gets the first picture as a thumbnail, or an empty string when
            // imgs is empty.
            DRouter.build("/pond/comment/add")
                .putExtra("thumb", pondDetailModel.imgs.firstOrNull() ?: "")
                .putExtra("name", pondDetailModel.name)
                .putExtra("address", pondDetailModel.address)
                .putExtra("pond_id", pondId)
                .start()
        }
        // is_free equal to 2 shows the free marker and clears the price; any other value shows
        // price and hides the marker.
        val isFree = pondDetailModel.is_free == 2
        binding.ivFreeMarker.visibility = if (isFree) View.VISIBLE else View.GONE
        binding.tvPrice.text = if (isFree) "" else pondDetailModel.price
        binding.tvFishType.text = buildFishTypes()
        // The "-" is a placeholder that the arrow image span draws over, after the address text.
        binding.tvAddress.text = SpannableUtils.append(
            pondDetailModel.address,
            "-",
            TagImageSpan(this, R.drawable.arrow_right_grey)
        )
        binding.tvDistance.text = pondDetailModel.distance
        binding.tvDesc.setContent(pondDetailModel.desc)
        // The description is set first and then hidden if empty, so an empty desc leaves no blank
        // block.
        if (pondDetailModel.desc.isEmpty()) {
            binding.tvDesc.visibility = View.GONE
        }
        updateFavoriteIcon()
        binding.ivFavorite.onClick {
            AnalyticsHelper.logEvent("pond_detail__collect")

            // The toggle runs only after the login helper reports a logged-in user; cancelling the
            // login does nothing.
            UserInfoHelper.instance.onLoggedIn(object : UserInfoHelper.OnLoginCallback {
                override fun onLoggedIn() {
                    toggleFavorite()
                }

                override fun onCancel() {

                }

            })
        }
        // Hidden when there are no numbers, which matches the click handler's own check.
        if (pondDetailModel.telephone.isEmpty()) {
            binding.llPhoneLayout.visibility = View.GONE
        }
    }


    /**
     * Separators go only between chips (index > 0), so three fish give three chips and two 5dp
     * gaps; an empty fishs list gives an empty text.
     */
    private fun buildFishTypes(): CharSequence {
        val sb = SpannableStringBuilder()
        pondDetailModel.fishs.forEachIndexed { index, item ->
            if (index > 0) {
                SpannableUtils.append(sb, "-", MarginSpan(5f.dpToPx()))
            }
            val tagDrawable = DrawableBuilder()
                .setCornerRadius(2f.dpToPxFloat())
                .setStrokeColor(Color.parseColor("#800085F6"))
                .setStrokeWidth(0.5f.dpToPx())
                .build()
            SpannableUtils.append(
                sb, item, listOf(
                    TagImageSpan(tagDrawable)
                        .setDrawableSize(-1)
                        .setTextVisibility()
                        .setMarginHorizontal(2f.dpToPx())
                        .setPaddingHorizontal(4f.dpToPx()),
                    ColorSpan(
                        Color.parseColor(
                            "#0086F7"
                        )
                    )
                )
            )
        }
        return sb
    }

    private fun initComments() {
        // The "more" label shows comment_num and opens the full comment list for this pond.
        binding.tvCommentMore.text = pondDetailModel.comment_num
        binding.tvCommentMore.onClick {
            DRouter.build("/pond/comment/list")
                .putExtra("pond_id", pondId)
                .start()
        }
        binding.rvComment.linear().divider {
            setDivider(10, true)
        }
        binding.rvComment.adapter =
            CommentAdapter()
        // An empty comment list swaps the list for the tips text; otherwise the list is shown with
        // its models.
        if (pondDetailModel.comment.comments.isEmpty()) {
            binding.rvComment.visibility = View.GONE
            binding.tvNoCommentTips.visibility = View.VISIBLE
            binding.tvNoCommentTips.text = pondDetailModel.comment_num
        } else {
            binding.rvComment.visibility = View.VISIBLE
            binding.tvNoCommentTips.visibility = View.GONE
            binding.rvComment.models = pondDetailModel.comment.comments
        }
        // The "more" link appears only when there are at least two comments: one comment gives
        // GONE, two give VISIBLE.
        binding.tvCommentMore.visibility =
            if (pondDetailModel.comment.comments.size <= 1) View.GONE else View.VISIBLE
    }

    private fun bindData(data: PondDetailModel) {
        // The model is stored before the helpers run because each of them reads pondDetailModel.
        pondDetailModel = data
        initBanner()
        bindPondInfo()
        bindRule()
        bindTips()
        initComments()
        // The adapter is set again on each bind, and the list and divider are hidden when there
        // are no nearby ponds.
        initNearbyPonds()
    }

    private fun initNearbyPonds() {
        binding.rvPonds.linear().divider {
            setDivider(10, true)
        }
        binding.rvPonds.adapter =
            FishingSpotListAdapter(this)
        binding.rvPonds.models = pondDetailModel.nearbyPonds
        if (pondDetailModel.nearbyPonds.isEmpty()) {
            binding.rvPonds.visibility = View.GONE
            binding.viewPondsDivider.visibility = View.GONE
        }
    }

    private fun bindRule() {
        binding.tvRule.text = pondDetailModel.rule
        if (pondDetailModel.rule.isEmpty()) {
            binding.llRuleLayout.visibility = View.GONE
        }
    }

    private fun bindTips() {
        // Appends the tips followed by a "报错" link drawn in blue without underline; tapping the
        // link opens the error-report dialog.
        SpanUtils.with(binding.tvTips)
            .append(pondDetailModel.tips)
            .append("报错")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showErrorReportDialog()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#0066F6")
                    ds.isUnderlineText = false
                }
            })
            .create()
        // The weather line is loaded after the tips, using the same location string the map and
        // weather detail receive.
        requestWeatherData(pondDetailModel.location)
    }

    private fun updateFavoriteIcon() {
        // fav_status equal to 2 shows the favorited icon; any other value shows the plain one.
        binding.ivFavorite.setImageResource(if (pondDetailModel.fav_status == 2) R.drawable.ic_pond_detail_favorite_yes else R.drawable.ic_pond_detail_favorite_no)
    }

    private fun requestWeatherData(location: String) {
        // With no location there is no weather request, so tvWeatherInfo keeps whatever it had.
        if (TextUtils.isEmpty(location)) {
            return
        }
        // Lifecycle-bound network scope
        scopeNetLife {
            // Only the realtime part is used; temperature, wind speed and pressure are truncated
            // to Int before scoring.
            weatherRepository.requestWeatherData(this, location).onSuccess { data ->
                val result = data.result.realtime
                val weatherIcon = SkyconIconMapper.getSkyconIcon(result.skycon)
                val fishingScore = FishingScoreCalculator.computeFishingScore(
                    result.temperature.toInt(),
                    result.skycon,
                    result.wind.speed.toInt(),
                    result.wind.direction,
                    result.pressure.toInt(),
                )
                // The nested appends build, in order: the weather icon at a fixed 16dp by 16dp,
                // the temperature, the score's short name, then an arrow. A temperature of 23.7
                // shows as " 23°".
                binding.tvWeatherInfo.text = SpannableUtils.append(
                    SpannableUtils.append(
                        SpannableUtils.append(
                            SpannableUtils.append(
                                SpannableStringBuilder(),
                                "-",
                                TagImageSpan(
                                    this@DalbeTorDetailActivity,
                                    weatherIcon,
                                ).setFixedSize(16f.dpToPx(), 16f.dpToPx()),
                            ),
                            " ${result.temperature.toInt()}°",
                        ),
                        " ${fishingScore.scoreConfig.short_name}",
                    ),
                    "-",
                    TagImageSpan(this@DalbeTorDetailActivity, R.drawable.arrow_right_grey),
                )
                // The click opens the weather detail of the spot's place with the weather asked
                // for here, kept where the detail's tabs read it.
                binding.tvWeatherInfo.onClick {
                    // Each click stores the data under the same key, replacing any value stored by
                    // an earlier click.
                    CacheMemoryUtils.getInstance().put("weatherData", data)
                    DRouter.build("/weather/detail")
                        .putExtra("selectedCity", SelectedAddressModel(name = pondDetailModel.name, lonLat = location))
                        .start()
                }
            }
        }
    }

    private fun toggleFavorite() {
        // The endpoint follows the current status: 2 sends unfav, any other value sends fav.
        val url = if (pondDetailModel.fav_status == 2) "v1/pond/unfav" else "v1/pond/fav"
        requestRepository.doGet(url, hashMapOf("pond_id" to pondId)) { result ->
            result.showResultToast()
            // The flip runs inside the callback after the toast, so 2 becomes 1 and any other
            // value becomes 2, and then the icon is redrawn.
            pondDetailModel.fav_status = if (pondDetailModel.fav_status == 2) 1 else 2
            updateFavoriteIcon()
        }
    }

    private fun showErrorReportDialog() {
        // The item order here must match the indexes handled in onErrorReportItemClick.
        AlertDialog.Builder(this)
            .setItems(arrayOf("地图位置错误", "钓场信息错误")) { _, which ->
                onErrorReportItemClick(which)
            }
            .show()
    }
}
