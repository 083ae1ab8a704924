/*
 * Renders a single tab from an inflated layout, choosing its icon and title colour by selection
 * state.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.teldalix.diaozk.R
import com.blankj.utilcode.util.ColorUtils

class TabItemView : FrameLayout {

    private val titleView: TextView
    private val iconView: ImageView

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflate(context, R.layout.view_tab_item_layout, this)
        titleView = findViewById<TextView>(R.id.tv_tab_name)!!
        iconView = findViewById(R.id.tv_tab_icon)!!
    }

    /**
     * data holds the unselected icon resource, the selected icon resource and the title; an icon
     * id of -1 leaves the current image unchanged.
     */
    fun bind(data: Triple<Int, Int, String>, select: Boolean) {

        val iconId = if (select) data.second else data.first
        if (iconId != -1) {
            iconView.setImageResource(iconId)
        }
        titleView.text = data.third

        titleView.setTextColor(ColorUtils.string2Int(if (select) "#1E232C" else "#999999"))


    }


}
