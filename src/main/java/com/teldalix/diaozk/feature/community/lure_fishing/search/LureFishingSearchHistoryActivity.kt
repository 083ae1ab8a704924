/*
 * Shows a search page with a text box, a search button and a wrapping grid of past keywords read
 * from SearchHistoryStore under the TAG key. Pressing the search button, pressing the keyboard's
 * search action, or tapping a history chip sends the trimmed keyword to
 * LureFishingSearchResultActivity in the "keyword" extra. The history is reloaded on every resume,
 * so changes made while the page was away show up on return. The clear icon empties the stored
 * history and then reloads the list.
 */
package com.teldalix.diaozk.feature.community.lure_fishing.search

import app.common.AnalyticsHelper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import app.ui.binding.LureFishingSearchHistoryLayoutBinding
import app.ui.binding.SearchHistoryItemBinding
import history.SearchHistoryStore
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.launch
import app.ui2.dpToPx
import app.ui2.onClick

class LureFishingSearchHistoryActivity :
    BaseActivity<LureFishingSearchHistoryLayoutBinding>() {

    companion object {
        /**
         * Used as the key into SearchHistoryStore for both loading and clearing.
         */
        const val TAG = "LureFishing"
        const val MAX_HISTORY_COUNT = 10
    }

    private fun startSearch(
        content: String
    ) {
        // Blank or whitespace-only input does nothing; for example "  " trims to an empty string
        // and returns here.
        if (TextUtils.isEmpty(content.trim())) return
        Intent(this, LureFishingSearchResultActivity::class.java)
            .apply {
                // The keyword is trimmed before it is sent, so " bass " is passed on as "bass".
                putExtra("keyword", content.trim())
                startActivity(this)
            }
    }

    override fun onCreateAppBarView(): View? = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // The top padding places the custom bar below the status bar, with 8dp of extra space.
        binding.rlAppBarLayout.setPadding(
            0,
            BarUtils.getStatusBarHeight() + 8f.dpToPx,
            0,
            0
        )
        // Enlarges the touch area of the small clear icon by 10dp.
        ClickUtils.expandClickArea(binding.ivClear, 10f.dpToPx)
        bindClickListeners()
        initList()
        // Reload the history every time the page comes back to the foreground
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loadHistory()
            }
        }
    }

    private fun loadHistory() {
        val models = SearchHistoryStore.load(TAG)
        binding.rvList.models = models
        // INVISIBLE rather than GONE keeps the header's space, so the layout does not shift when
        // the history becomes empty.
        binding.rlHistoryClear.visibility = if (models.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun initList() {
        binding.rvList.layoutManager = FlexboxLayoutManager(this)
        val decoration = FlexboxItemDecoration(this).apply {
            setOrientation(FlexboxItemDecoration.BOTH)
            setDrawable(SpacerDrawable())
        }
        binding.rvList.addItemDecoration(decoration)
        binding.rvList.setup {
            addType<String>(R.layout.search_history_item)

            onBind {
                // If the item binding is null, the row is left unbound.
                getBindingOrNull<SearchHistoryItemBinding>()?.rootAlias?.text = getModel<String>()
            }

            onClick(
                R.id.tv_history_item
            ) {
                AnalyticsHelper.logEvent("community_search__history_click")
                startSearch(getModel<String>())
            }
        }
    }

    private fun bindClickListeners() {
        binding.tvSearch.onClick {
            startSearch(binding.searchFilterEdit.text.toString())
        }
        binding.searchFilterEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch(binding.searchFilterEdit.text.toString())
                // Returning true consumes the search action so it is not handled any further.
                true
            } else {
                false
            }
        }
        binding.ivBack.onClick {
            finish()
        }
        binding.ivClear.onClick {
            clearHistory()
        }
    }

    private fun clearHistory() {
        SearchHistoryStore.clear(TAG)
        loadHistory()
    }

    /**
     * The decoration uses this drawable's 15dp intrinsic width and height as the gap between chips
     * in both directions; it is transparent, so only the space shows.
     */
    class SpacerDrawable : ColorDrawable(Color.TRANSPARENT) {
        override fun getIntrinsicHeight(): Int {
            return 15f.dpToPx
        }

        override fun getIntrinsicWidth(): Int {
            return 15f.dpToPx
        }
    }
}
