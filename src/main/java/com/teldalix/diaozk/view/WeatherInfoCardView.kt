/*
 * Card view that inflates its own layout and sets the icon and title from XML attributes when it
 * is created. Callers then fill the content, sub-content and tips text through setContent.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teldalix.diaozk.R
import app.ui.binding.WeatherInfoCardBinding
import androidx.core.content.res.getResourceIdOrThrow

class WeatherInfoCardView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    val binding: WeatherInfoCardBinding

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.weather_info_card_layout, this, false)
        binding = WeatherInfoCardBinding.bind(view)
        addView(binding.root)
        val ta: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.WeatherInfoCardView,
            0,
            0
        )
        val titleText =
            ta.getString(1)
        // Index 0 is read as the icon and index 1 as the title. A missing icon attribute makes
        // getResourceIdOrThrow throw, so every XML use must set it. A missing title only yields
        // null text.
        val iconId = ta.getResourceIdOrThrow(0)
        binding.tvTitle.setText(titleText)
        binding.ivIcon.setImageResource(iconId)
        // The TypedArray is recycled only after both values are read, and it must not be used
        // afterwards.
        ta.recycle()
    }

    fun setContent(content: CharSequence, subContent: String, tips: String) {
        binding.tvContent.setText(content)
        binding.tvSubContent.setText(subContent)
        binding.tvTis.setText(tips)
    }
}
