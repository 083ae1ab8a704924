/*
 * A frame layout that inflates an icon-and-label layout into itself, then styles it from XML
 * attributes: the icon drawable, a square icon size and the label's text color. After
 * construction, two setters replace the label text and the icon.
 */
package com.teldalix.diaozk.feature.video.detail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.getResourceIdOrThrow
import com.teldalix.diaozk.R
import app.ui2.dpToPx

class DzkVideoActionView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    init {
        View.inflate(context,R.layout.video_action_view_layout,this)
    }
    /**
     * These lookups sit after the inflating init block because Kotlin runs initializers in source
     * order, so the views already exist here.
     */
    private val tabNameView:TextView = findViewById(R.id.tv_tab_name)!!
    private val iconView:ImageView = findViewById(R.id.tv_tab_icon)!!

    init {
        val array = context.obtainStyledAttributes(attrs,R.styleable.DzkVideoActionView)
        // Attributes are read by index within the DzkVideoActionView styleable; index 2 has no
        // default, so a layout that omits it throws.
        iconView.setImageResource(array.getResourceIdOrThrow(2))
        val lp = iconView.layoutParams as LinearLayout.LayoutParams
        // Height defaults to 44dp in pixels, and width copies it so the icon stays square; the
        // cast assumes the icon's parent is a LinearLayout.
        lp.height = array.getDimensionPixelOffset(0,dpToPx(44f))
        lp.width = lp.height
        iconView.layoutParams = lp
        tabNameView.setTextColor(array.getColor(1,Color.WHITE))

        array.recycle()
    }

    fun setText(text:String){
        tabNameView.text = text
    }
    fun setImageRes(@DrawableRes id:Int){
        iconView.setImageResource(id)
    }
}
