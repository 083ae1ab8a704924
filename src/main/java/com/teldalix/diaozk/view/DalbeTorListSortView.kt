/*
 * Shows the pond search options as a horizontal row of pill buttons, with the first option
 * selected after setData. Each button's selection state is kept as a Boolean in its view tag. A
 * tap on an unselected button restyles all buttons, then sends the new key to
 * filterChangedCallback. Unlike the tag row, taps are always handled and a tap on the selected
 * button is ignored. getCheckedValue lets callers read the current key, since setData reports
 * nothing.
 */
package com.teldalix.diaozk.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import com.allen.library.shape.ShapeTextView
import com.teldalix.diaozk.common.config.AppInitConfigModel
import dagger.hilt.android.AndroidEntryPoint
import app.view.injection.DalbeTorListSortViewBase
import javax.inject.Inject
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.onClick

@AndroidEntryPoint
class DalbeTorListSortView(
    context: Context?, attrs: AttributeSet?
) : DalbeTorListSortViewBase(context, attrs) {

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    @Inject
    lateinit var activity: Activity

    /**
     * Indexed by child position in getCheckedValue, so it must match the buttons built by setData.
     */
    private lateinit var mData: List<AppInitConfigModel.Pond.SearchConf.Item>

    // Dividers at the start, between and at the end of the items
    private val container = LinearLayout(activity).apply {
        orientation = LinearLayout.HORIZONTAL
        setPadding(0, 10f.dpToPx, 0, 10f.dpToPx)
        showDividers = LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
        // The transparent divider is 15 dp wide, which leaves empty gaps before, between and after
        // the buttons.
        dividerDrawable = PondDividerDrawable()
    }

    init {
        addView(container)
    }

    /**
     * When null, selection changes are applied to the views but reported to no one.
     */
    var filterChangedCallback: ((value: String) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    private fun createPondItem(
        dataItem: AppInitConfigModel.Pond.SearchConf.Item,
        isChecked: Boolean
    ): ShapeTextView {
        val pond = ShapeTextView(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            includeFontPadding = false
            setTextColor(Color.parseColor("#666666"))
            updatePondStyle(this, isChecked)
            text = dataItem.name
            // The size is converted to pixels here because COMPLEX_UNIT_PX takes the value as raw
            // pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 12f.dpToPxFloat)
            setPadding(9f.dpToPx, 0, 9f.dpToPx, 0)
        }
        pond.onClick {
            onPondSelected(pond)
        }
        return pond
    }

    private fun onPondSelected(view: ShapeTextView) {
        // Clicking the already selected item changes nothing
        val current = container.children.firstOrNull { it == view }
        // current is the tapped view when it belongs to this row; a true tag means it is already
        // selected, so no restyle and no callback happen.
        if (current?.tag == true) return

        container.children.map(
            ToPondShapeTextViewFunction.INSTANCE
        ).forEach {
            it.tag = (view == it)
            updatePondStyle(it, it.tag as Boolean)
        }

        filterChangedCallback?.invoke(getCheckedValue())
    }

    fun getCheckedValue(): String {
        // The last button tagged true wins, and with none selected the result is "". Example:
        // after tapping the second of three buttons, this returns mData[1].key.
        var checkedIndex = -1
        container.forEachIndexed { index, view ->
            if (view.tag as Boolean) {
                checkedIndex = index
            }
        }
        if (checkedIndex == -1) return ""
        return mData[checkedIndex].key
    }

    private fun updatePondStyle(view: ShapeTextView, isSelected: Boolean) {
        // Selected buttons get a yellow fill and the others grey, both with 14 dp corners; the tag
        // is updated to match.
        view.shapeBuilder!!.setCornersRadius(14f.dpToPxFloat)
            .setSolidColor(
                Color.parseColor(
                    if (isSelected) "#FFDF3F" else "#EEEEEE"
                )
            )
            .into(view)
        view.tag = isSelected
    }

    fun setData(dataList: List<AppInitConfigModel.Pond.SearchConf.Item>) {
        mData = dataList
        // Old buttons are removed before rebuilding, so repeated setData calls do not stack rows.
        container.removeAllViews()
        dataList.forEachIndexed { index, item ->
            container.addView(
                createPondItem(item, index == 0),
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 28f.dpToPx
                )
            )
        }
    }
}
