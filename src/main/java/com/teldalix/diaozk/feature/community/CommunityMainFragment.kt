/*
 * Builds the community screen's top tab strip from the home channel list in the app init config
 * and creates one child fragment per channel, shown in the same fragment container. initTabLayout
 * must run before initFragment, because both read tabConfigList and list positions pair each tab
 * title with its fragment. Tapping a title goes through onTabChanged, which shows the matching
 * fragment and moves the indicator through fragmentContainerHelper. The selected address renames
 * the same_city tab, both at setup and whenever the address LiveData emits.
 */
package com.teldalix.diaozk.feature.community

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.config.AppInitConfig
import com.teldalix.diaozk.common.config.AppInitConfigModel
import com.teldalix.diaozk.common.indicator.CommunityTabIndicator
import com.teldalix.diaozk.common.indicator.ScaleTransitionPagerTitleView
import com.teldalix.diaozk.feature.community.search.history.SearchHistoryActivity
import com.teldalix.diaozk.feature.community.selection.CommunityFollowedFragment
import com.teldalix.diaozk.feature.community.selection.CommunityLocalFragment
import com.teldalix.diaozk.feature.community.selection.CommunitySelectionFragment
import app.ui.binding.CommunityMainBinding
import app.common.AnalyticsHelper
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.setChildFragments
import app.ui2.onClick
import app.ui2.showChildFragment
import statusbar.StatusBarUtils
import location.AddressStore
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@AndroidEntryPoint
class CommunityMainFragment : Hilt_CommunityMainFragment<CommunityMainBinding>() {

    override fun onCreateAppBarView(): View? {
        return null
    }

    /**
     * Once attached to the tab indicator, handlePageSelected moves the indicator line and title
     * styling to the chosen index.
     */
    private val fragmentContainerHelper = FragmentContainerHelper()

    /**
     * Index i here is tab i and pairs with mFragments[i]; the navigator adapter reads it for both
     * count and titles.
     */
    private  val tabConfigList= mutableListOf<AppInitConfigModel.Common.HomeChannel>()

    private val mFragments = mutableListOf<Fragment>()

    private fun initFragment() {
        mFragments.clear()
        tabConfigList.forEach {
            // Unknown or new channel types fall back to the selection fragment; e.g. types follow,
            // hot, same_city give followed, selection and local fragments in that order.
            val fragment = when (it.type){
                "same_city"->CommunityLocalFragment()
                "follow"->CommunityFollowedFragment()
                else ->CommunitySelectionFragment()
            }
            // Each child fragment receives its whole channel model under the key "channel", so the
            // model must be Parcelable.
            fragment.arguments = Bundle().apply {
                putParcelable("channel",it)
            }
            mFragments.add(fragment)
        }
        // Reads tabConfigList, so it depends on initTabLayout having filled it first.
        setChildFragments(R.id.fragment_container, 0, mFragments)
    }

    private fun initTabLayout() {
        tabConfigList.clear()
        AppInitConfig.getConfig().common.home_channel.also {
            // With no selected address, channel names stay as the config gives them.
            AddressStore.getSelectedAddress()?.let { model->
                it.forEach { channel->
                    updateCityName(channel,model.cityName)
                }
        }
        // addAll copies references, so later renames change the config's own channel objects, not
        // copies.
        tabConfigList.addAll(it)
        }
        with(binding.tabIndicator) {
            navigator = CommonNavigator(requireActivity()).apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        return ScaleTransitionPagerTitleView(context).apply {
                            setSelectedColor(Color.parseColor("#333333"))
                            setNormalColor(Color.parseColor("#999999"))
                            setPadding(dpToPx(10f), 0, dpToPx(10f), 0)
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(18f))
                            minScale = 0.9f
                            text = tabConfigList[index].name
                            // Clicks go through onTabChanged so the fragment and the indicator
                            // change together.
                            setOnClickListener {
                                onTabChanged(index)
                            }
                        }
                    }

                    override fun getCount(): Int {
                        return tabConfigList.size
                    }

                    override fun getIndicator(context: Context?): IPagerIndicator {
                        // Built with the host activity rather than the context passed in.
                        return CommunityTabIndicator(requireActivity())
                            .apply {
                                mode = LinePagerIndicator.MODE_EXACTLY
                                setColors(Color.parseColor("#FFDF3F"))
                                lineWidth = dpToPxFloat(25f)
                                lineHeight = dpToPxFloat(2.5f)
                                yOffset = dpToPxFloat(8f)
                            }
                    }
                }
            }
        }
        fragmentContainerHelper.attachMagicIndicator(binding.tabIndicator)

    }

    /**
     * Only same_city channels are renamed, and a null name is written as is.
     */
    private fun updateCityName(channel:AppInitConfigModel.Common.HomeChannel,newName:String?){
        if (channel.type == "same_city"){
            channel.name = newName
        }
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Keep the top bar below the status bar
        val statusBarHeight =
            StatusBarUtils.naturalBarHeadHeight(requireActivity())+ dpToPx(5f)
        binding.appBarLayout.setPadding(0, statusBarHeight, 0, 0)
        initTabLayout()
        initFragment()
        binding.searchLayout.onClick {
            AnalyticsHelper.logEvent("community__search")
            startActivity(
                Intent(requireActivity(), SearchHistoryActivity::class.java)
            )
        }
        // Every emission renames the same_city tab and rebuilds the titles through
        // notifyDataSetChanged; a null address writes a null city name.
        AddressStore.selectedAddress().observe(viewLifecycleOwner){
            tabConfigList.forEach{ channel->
                updateCityName(channel,it?.cityName)
            }
            binding.tabIndicator.navigator.notifyDataSetChanged()
        }
    }

    fun onTabChanged(index: Int) {
        // Indices at or past the fragment count are ignored, so a title with no matching fragment
        // does nothing.
        if (index < mFragments.size) {
            showChildFragment(mFragments[index])
            fragmentContainerHelper.handlePageSelected(index)
        }
    }
}
