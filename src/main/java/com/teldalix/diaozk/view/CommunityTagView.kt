/*
 * Shows a horizontal row of tag chips, each an icon plus a name, and reports a filter value when
 * the user selects one. setData rebuilds the chips in list order and keeps the list in mData, so
 * child i maps to mData[i]. updateTagStyle writes each chip's selection state, and the first chip
 * starts selected. A click changes the selection only when filterCallback is set and its
 * shouldFilter returns true; onFilterChanged then receives the selected tag's filter string.
 */
package com.teldalix.diaozk.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import com.allen.library.shape.ShapeTextView
import com.teldalix.diaozk.feature.community.model.CommunityTagModel
import dagger.hilt.android.AndroidEntryPoint
import app.view.injection.CommunityTagViewBase
import javax.inject.Inject
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.onClick
import span.UrlImageSpan
import spannable.SpannableUtils

@AndroidEntryPoint
class CommunityTagView(
    context: Context?, attrs: AttributeSet?
) : CommunityTagViewBase(context, attrs) {

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * getFilterValue indexes into this by child position, so it must hold the same list that built
     * the chips.
     */
    private lateinit var mData: List<CommunityTagModel>

    @Inject
    lateinit var activity: Activity

    // Dividers at the start, between and at the end of the tags
    private val tagContainer = LinearLayout(activity).apply {
        orientation = LinearLayout.HORIZONTAL
        setPadding(0, 15f.dpToPx, 0, 15f.dpToPx)
        showDividers = LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
        // The transparent divider is 15 dp wide, which leaves empty gaps before, between and after
        // the chips.
        dividerDrawable = TagDividerDrawable()
    }

    init {
        addView(tagContainer)
    }

    var filterCallback: FilterCallback? = null

    interface FilterCallback {
        fun onFilterChanged(value: String)
        fun shouldFilter(): Boolean
    }

    // Each tag view carries its selection state as a Boolean tag
    private fun getFilterValue(): String {
        // The last chip tagged true wins, and with none selected the result is "". Example: with
        // three tags and the second clicked, the tags read false, true, false and mData[1].filter
        // is returned.
        var checkedIndex = -1
        tagContainer.forEachIndexed { index, view ->
            if (view.tag as Boolean) {
                checkedIndex = index
            }
        }
        if (checkedIndex == -1) return ""
        return mData[checkedIndex].filter
    }

    @SuppressLint("SetTextI18n")
    private fun createTagView(dataItem: CommunityTagModel, index: Int): ShapeTextView {
        val tagView = ShapeTextView(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            includeFontPadding = false
            setTextColor(Color.parseColor("#666666"))
            updateTagStyle(this, index == 0)
            // The name gets a trailing space, and the "-" placeholder is replaced by a 15 by 15 dp
            // image span loaded from the tag's icon URL.
            text = SpannableUtils.replacePlaceholder(
                dataItem.name + " ",
                "-",
                UrlImageSpan(this, dataItem.icon).setSize(
                    15f.dpToPx, 15f.dpToPx
                )
            )
            setPadding(5f.dpToPx, 0, 5f.dpToPx, 0)
        }
        tagView.onClick {
            // With no callback, or when shouldFilter returns false, the selection and styles stay
            // as they were.
            if (filterCallback?.shouldFilter() == true) {
                onTagSelected(tagView)
            }
        }
        return tagView
    }

    private fun onTagSelected(view: ShapeTextView) {
        // Every child is cast to ShapeTextView. Clicking the chip that is already selected still
        // calls onFilterChanged again with the same value.
        tagContainer.children.map(
            ToShapeTextViewFunction.INSTANCE
        ).forEach {
            it.tag = (view == it)
            updateTagStyle(it, it.tag as Boolean)
        }
        filterCallback?.onFilterChanged(getFilterValue())
    }

    private fun updateTagStyle(view: ShapeTextView, selected: Boolean) {
        // Selected chips get a white fill and the others a transparent one, both with 5 dp
        // corners; the tag is written after styling so getFilterValue sees the new state.
        view.shapeBuilder!!.setCornersRadius(5f.dpToPxFloat)
            .setSolidColor(
                Color.parseColor(
                    if (selected) "#FFFFFF" else "#00000000"
                )
            )
            .into(view)
        view.tag = selected
    }

    fun setData(dataList: List<CommunityTagModel>) {
        mData = dataList
        // Old chips are dropped before rebuilding; the first chip's initial selection is not
        // reported to filterCallback.
        tagContainer.removeAllViews()
        dataList.forEachIndexed { index, item ->
            tagContainer.addView(
                createTagView(item, index),
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 25f.dpToPx
                )
            )
        }
    }

    fun getTagCount(): Int {
        // Dividers are drawn, not added as children, so this equals the number of tags from the
        // last setData.
        return tagContainer.childCount
    }
}
