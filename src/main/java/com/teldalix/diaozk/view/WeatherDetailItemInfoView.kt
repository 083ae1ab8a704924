/*
 * Inflates an info-row layout into this frame, fills its title and icon from styleable XML
 * attributes at construction, and lets callers replace the title or value text later.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.getResourceIdOrThrow
import com.teldalix.diaozk.R
import app.ui.binding.WeatherDetailInfoItemBinding

class WeatherDetailItemInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToRoot false, so the root is attached explicitly in init.
     */
    private val b = WeatherDetailInfoItemBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.weather_detail_item_info_layout, this, false)
    )

    init {
        addView(b.root)
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.WeatherDetailItemInfoView, 0, 0)
        b.title.text = ta.getString(1)
        // Throws if the attribute at index 0 is missing, so every XML use must set it.
        b.icon.setImageResource(ta.getResourceIdOrThrow(0))
        ta.recycle()
    }

    fun setTitle(title: String) {
        b.title.text = title
    }

    fun setValue(value: String) {
        b.value.text = value
    }
}
