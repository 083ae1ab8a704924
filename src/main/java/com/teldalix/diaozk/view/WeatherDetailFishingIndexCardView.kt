/*
 * Card that shows a fishing score as styled text plus a description, and forwards the same model
 * to the gauge in progressView.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.WeatherDetailFishingIndexCardBinding
import app.ui2.spToPx
import com.blankj.utilcode.util.SpanUtils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.module.fishing_index.FishingScoreModel

class WeatherDetailFishingIndexCardView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot false and then added in init, so the binding root becomes this
     * frame's single child.
     */
    val binding =
        WeatherDetailFishingIndexCardBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.weather_detail_fishing_index_card_layout, this, false)
        )

    init {
        addView(binding.root)
    }


    fun setData(fishingScoreModel: FishingScoreModel) {
        // Builds the score and its suffix as spans; setFontSize comes after the suffix append, so
        // SpanUtils applies 21sp to that segment.
        binding.tvScoreText
            .let { SpanUtils.with(it) }
            .append(fishingScoreModel.totalScore.toString())
            .append("分")
            .setFontSize(21f.spToPx(), false)
            .create()
        binding.tvScoreDesc.text = fishingScoreModel.scoreConfig.name
        binding.progressView.setData(fishingScoreModel)
    }

}
