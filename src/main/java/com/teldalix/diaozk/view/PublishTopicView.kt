/*
 * Shows a horizontally scrolling row of rounded tags, one per entry passed to setData, and stores
 * each tag's selected state as a Boolean in that view's tag. setData must run first, because it
 * stores the list whose indices line up with the child views. getCheckedValue and setCheckedValue
 * use that list to map a child position back to a key. A tap restyles every tag and reports the
 * new key through filterChangedCallback, while setCheckedValue restyles the tags without calling
 * it.
 */
package com.teldalix.diaozk.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.onClick
import app.view.injection.PublishTopicViewBase
import com.allen.library.shape.ShapeTextView
import com.teldalix.diaozk.common.config.AppInitConfigModel
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PublishTopicView constructor(context: Context?, attrs: AttributeSet?) :
    PublishTopicViewBase(context, attrs) {

    @Inject
    lateinit var activity: Activity

    /**
     * Holds the tag views in the same order as mData, so child index i maps to mData[i].
     */
    private val tagContainer: LinearLayout

    private lateinit var mData: List<AppInitConfigModel.Post.Tag>

    /**
     * Receives the selected tag's key after a tap changes the selection; setData and
     * setCheckedValue never invoke it.
     */
    var filterChangedCallback: ((tagValue: String) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER

        tagContainer = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, 10f.dpToPx(), 0, 10f.dpToPx())
            // Middle plus end dividers put a 15dp transparent gap between tags and after the last
            // one.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
            dividerDrawable = DividerDrawable()
        }

        addView(tagContainer)
    }

    // Transparent spacer between tags
    private class DividerDrawable : ColorDrawable(Color.TRANSPARENT) {
        override fun getIntrinsicWidth(): Int {
            return 15f.dpToPx()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun createTagView(
        dataItem: AppInitConfigModel.Post.Tag,
        checked: Boolean
    ): ShapeTextView {
        return ShapeTextView(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            includeFontPadding = false
            setTextColor(Color.parseColor("#666666"))
            // Also writes the checked state into the view's tag, which onTagSelected and
            // getCheckedValue read back.
            updateTagStyle(this, checked)

            text = dataItem.name

            onClick {
                onTagSelected(this)
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, 12f.dpToPxFloat())

            setPadding(9f.dpToPx(), 0, 9f.dpToPx(), 0)

        }
    }

    private fun onTagSelected(view: ShapeTextView) {
        // Tapping the tag that is already selected returns here and fires no callback.
        val check = tagContainer.children.firstOrNull { it == view }?.tag as? Boolean
        if (check == true) {
            return
        }
        tagContainer.children.map {
            it as ShapeTextView
        }.forEach {
            // Marks only the tapped view as selected and clears every other tag.
            it.tag = view == it
            updateTagStyle(it, it.tag as Boolean)
        }
        filterChangedCallback?.invoke(getCheckedValue())
    }

    fun getCheckedValue(): String {
        // Keeps the index of the last child whose tag is true; for tags false, true, false the
        // fold goes -1, 1, 1 and returns mData[1].key, and with none selected it returns an empty
        // string.
        val selectIndex = tagContainer.children.foldIndexed(-1) { index, acc, view ->
            val value = (view.tag as Boolean)
            if (value) index else acc
        }
        return if (selectIndex == -1) {
            ""
        } else {
            mData[selectIndex].key
        }
    }

    private fun updateTagStyle(view: ShapeTextView, selected: Boolean) {
        view.shapeBuilder!!
            .setCornersRadius(14f.dpToPxFloat())
            .setSolidColor(Color.parseColor(if (selected) "#FFDF3F" else "#EEEEEE"))
            .into(view)
        view.tag = selected
    }


    fun setCheckedValue(key: String) {
        if (::mData.isInitialized) {
            // The accumulator is passed through unchanged, so the fold only visits each child with
            // its index; a key matching no entry leaves every tag unselected.
            tagContainer.children.foldIndexed(tagContainer.children) { index: Int, children: Sequence<View>, view: View ->
                updateTagStyle(
                    view as ShapeTextView,
                    mData[index].key == key
                )
                children
            }
        }
    }

    fun setData(dataList: List<AppInitConfigModel.Post.Tag>) {
        mData = dataList
        tagContainer.removeAllViews();
        dataList.forEachIndexed { index, tag ->
            val tagView = createTagView(
                tag,
                index == 0
            )
            tagContainer.addView(tagView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                28f.dpToPx(),
            ))
        }
    }


}
