/*
 * Shows saved video search history as wrapping chips and opens the search list screen for a chosen
 * keyword. The keyword can come from typed text, the keyboard's search action or a tapped history
 * chip. History is read from SearchHistoryStore under VideoSearchActivity.HISTORY_KEY and is
 * reread on every resume. Clearing empties that store and then reloads it, which hides the clear
 * row.
 */
package com.teldalix.diaozk.feature.video.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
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
import com.teldalix.diaozk.base.BaseFragment
import app.ui.binding.SearchHistoryItemBinding
import app.ui.binding.VideoSearchHistoryBinding
import history.SearchHistoryStore
import kotlinx.coroutines.launch
import navigation.navigate
import statusbar.statusBarHeight
import app.ui2.dpToPx
import app.ui2.onClick
import views.updateMinimumWidth

class VideoSearchHistoryFragment : BaseFragment<VideoSearchHistoryBinding>() {

    override fun onCreateAppBarView(): View? {
        return null
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Top padding is the status bar height plus 8dp so the search bar sits below the status
        // bar; bottom padding is 10dp.
        binding.rlAppBarLayout.setPadding(
                0, requireActivity().statusBarHeight + 8f.dpToPx(), 0, 10f.dpToPx()
        )
        initList()
        binding.ivClear.updateMinimumWidth(10f.dpToPx())
        initClickListener()
        lifecycleScope.launch {
            // reloadHistory runs each time the fragment reaches RESUMED, such as on return from
            // the search list, so the chips stay current.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                reloadHistory()
            }
        }
    }

    private fun initClickListener() {
        binding.tvSearch.onClick {
            // The raw text is passed as-is, with no trimming or check for empty input.
            toSearchListFragment(binding.searchFilterEdit.text.toString())
        }
        // Returning true only for IME_ACTION_SEARCH consumes that action, while other editor
        // actions keep their default handling.
        binding.searchFilterEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                toSearchListFragment(binding.searchFilterEdit.text.toString())
                true
            }
            else {
                false
            }
        }
        binding.ivBack.onClick {
            requireActivity().onBackPressed()
        }
        binding.ivClear.onClick {
            SearchHistoryStore.clear(VideoSearchActivity.HISTORY_KEY)
            // Reloading right after clearing empties the list and hides the clear row.
            reloadHistory()
        }
    }

    private fun initList() {
        binding.rvList.apply {
            // The flexbox layout wraps chips onto new lines instead of scrolling in a single row.
            layoutManager = FlexboxLayoutManager(requireActivity())
            addItemDecoration(FlexboxItemDecoration(requireActivity()).apply {
                // BOTH with the 15dp transparent spacer puts 15dp gaps between chips horizontally
                // and vertically.
                setOrientation(FlexboxItemDecoration.BOTH)
                setDrawable(SpacerDrawable())
            })
            setup {
                addType<String>(R.layout.search_history_item)
                onBind {
                    // The item binding is created lazily and may be unavailable
                    getBindingOrNull<SearchHistoryItemBinding>()?.let { bd ->
                        bd.rootAlias.text = getModel<String>()
                    }
                }
                onClick(R.id.tv_history_item) {
                    toSearchListFragment(getModel<String>())
                }
            }
        }
    }

    fun reloadHistory() {
        val data = SearchHistoryStore.load(VideoSearchActivity.HISTORY_KEY)
        binding.rvList.models = data
        // INVISIBLE keeps the clear row's space, so the layout does not shift when history becomes
        // empty.
        binding.rlHistoryClear.visibility = if (data.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    fun toSearchListFragment(keyword: String) {
        navigate(R.id.video_search_list, Bundle().apply {
            // The destination reads the keyword under the "keyword" argument name.
            putString("keyword", keyword)
        })
    }

    /**
     * Because it is transparent, only its 15dp intrinsic size affects the item decoration.
     */
    class SpacerDrawable : ColorDrawable(Color.TRANSPARENT) {

        override fun getIntrinsicWidth(): Int {
            return 15f.dpToPx()
        }

        override fun getIntrinsicHeight(): Int {
            return 15f.dpToPx()
        }
    }
}
