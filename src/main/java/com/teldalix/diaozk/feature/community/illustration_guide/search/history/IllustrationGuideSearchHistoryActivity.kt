/*
 * Shows saved search keywords under three tabs and opens the result screen for a typed or tapped
 * keyword. Tab taps and each resume call refreshHistory, which stores the tab index in
 * currentType. It then loads that type's entries from SearchHistoryStore into a flexbox list and
 * sets the visibility of the clear button and tabs. search and clearHistory resolve their type
 * through typeOf, so they act on whichever tab was last refreshed.
 */
package com.teldalix.diaozk.feature.community.illustration_guide.search.history

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideSearchResultActivity
import app.ui.binding.SearchHistoryBinding
import app.ui.binding.SearchHistoryItemBinding
import app.ui2.dpToPx
import app.ui2.onClick
import app.ui2.spToPxFloat
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import statusbar.StatusBarUtils
import history.SearchHistoryStore
import com.blankj.utilcode.util.ClickUtils

class IllustrationGuideSearchHistoryActivity : BaseActivity<SearchHistoryBinding>() {

    private val tabTitles = arrayOf("全部", "鱼种", "装备")
    private val navigatorHelper = FragmentContainerHelper()
    /**
     * Selected tab index, 0 to 2, written only by refreshHistory and read as typeOf's default
     * argument.
     */
    private var currentType = 0

    override fun onCreateAppBarView(): View? = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // The app bar view is null, so the layout's own bar is padded by the status bar height
        // plus 8dp to sit below the status bar.
        binding.appBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this) + 8f.dpToPx(), 0, 0)
        ClickUtils.expandClickArea(binding.ivClear, 10f.dpToPx())
        setupTabs()
        setupHistoryList()
        bindClicks()
        // repeatOnLifecycle reruns the block each time the activity reaches RESUMED, for example
        // on returning from the result screen, so the list matches the store's current contents.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                refreshHistory(currentType)
            }
        }
    }

    private fun setupTabs() {
        val indicator = binding.tabIndicator
        indicator.navigator = CommonNavigator(this).apply {
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int = tabTitles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ColorTransitionPagerTitleView(context).apply {
                        normalColor = Color.parseColor("#999999")
                        selectedColor = Color.parseColor("#333333")
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, 14f.spToPxFloat())
                        text = tabTitles[index]
                        // There is no ViewPager; a title tap calls refreshHistory, which both
                        // moves the indicator and reloads the list for that index.
                        onClick {
                            refreshHistory(index)
                        }
                    }
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    return LinePagerIndicator(this@IllustrationGuideSearchHistoryActivity).apply {
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        setColors(Color.parseColor("#333333"))
                    }
                }
            }
        }
        // Attaching the helper lets handlePageSelected in refreshHistory drive the indicator and
        // title colours.
        navigatorHelper.attachMagicIndicator(binding.tabIndicator)
    }

    private fun setupHistoryList() {
        binding.rvList.run {
            layoutManager = FlexboxLayoutManager(this@IllustrationGuideSearchHistoryActivity)
            addItemDecoration(FlexboxItemDecoration(this@IllustrationGuideSearchHistoryActivity).apply {
                setOrientation(FlexboxItemDecoration.BOTH)
                // FlexboxItemDecoration sizes its gaps from the drawable's intrinsic size, so this
                // transparent drawable leaves 15dp between chips in both directions.
                setDrawable(object : ColorDrawable(Color.TRANSPARENT) {

                    override fun getIntrinsicWidth(): Int = 15f.dpToPx()

                    override fun getIntrinsicHeight(): Int = 15f.dpToPx()
                })
            })
            setup {
                addType<String>(R.layout.search_history_item)
                onBind {
                    // If the item has no SearchHistoryItemBinding, the text is left unset instead
                    // of failing.
                    getBindingOrNull<SearchHistoryItemBinding>()?.let {
                        it.rootAlias.text = getModel<CharSequence>()
                    }
                }
                // Tapping a chip searches its stored keyword under the current tab's type.
                onClick(R.id.tv_history_item) {
                    search(getModel<String>())
                }
            }
        }
    }

    private fun bindClicks() {
        binding.tvSearch.onClick {
            search(binding.searchFilter.text.toString())
        }
        binding.searchFilter.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is consumed. Other actions return false, so the
                // default handling still runs.
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(binding.searchFilter.text.toString())
                    true
                } else false
            }
        })
        binding.ivBack.onClick {
            finish()
        }
        binding.ivClear.onClick {
            // Clearing happens only on the positive button. The negative button has no listener
            // and just dismisses the dialog.
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认要清空全部搜索记录吗？")
                .setPositiveButton("确定") { _, _ ->
                    clearHistory()
                }.setNegativeButton("取消", null)
                .show()
        }
    }

    private fun refreshHistory(type: Int) {
        // The indicator is updated first, then currentType, which typeOf() on the next line
        // depends on.
        navigatorHelper.handlePageSelected(type)
        currentType = type
        val list = SearchHistoryStore.load(typeOf().toString())
        binding.rvList.models = list
        // INVISIBLE keeps the clear button's space, so the header layout does not shift when the
        // list empties.
        binding.historyClear.visibility = if (list.isEmpty()) View.INVISIBLE else View.VISIBLE
        // Tabs are only shown when any type has saved history
        val count = (tabTitles.indices).sumOf {
            // Reloads all three types to total their sizes, so each refresh reads the store four
            // times. A total of 0 hides both tabs and divider.
            SearchHistoryStore.load(typeOf(it).toString()).size
        }
        binding.tabIndicator.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.tabDivider.visibility = if (count <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Any index other than 1 or 2, including negatives, falls back to IG_ALL.
     */
    private fun typeOf(type: Int = currentType): IllustrationGuideSearchType = when (type) {
        1 -> IllustrationGuideSearchType.IG_FISH
        2 -> IllustrationGuideSearchType.IG_EQUIPMENT
        else -> IllustrationGuideSearchType.IG_ALL
    }

    private fun search(key: String) {
        // Input is trimmed first, so "  " becomes empty and nothing launches. "  bass " is sent as
        // "bass".
        val text = key.trim()
        if (text.isNotEmpty()) {
            Intent(
                this,
                IllustrationGuideSearchResultActivity::class.java
            ).apply {
                // The result screen receives the current tab's type and the trimmed keyword under
                // the keys "type" and "keyword". Nothing is written to history here.
                putExtra("type", typeOf())
                putExtra("keyword", text)
            }.let {
                startActivity(it)
            }
        }
    }

    private fun clearHistory() {
        // Only the current type's entries are cleared. The refresh then empties the list, and it
        // hides the tabs only if the other types are also empty.
        SearchHistoryStore.clear(typeOf().toString())
        refreshHistory(currentType)
    }
}
