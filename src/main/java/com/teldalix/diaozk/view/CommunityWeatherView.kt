/*
 * Shows current weather as a sky icon and a fishing score with a status label. init builds the
 * views and shows placeholders. setData reveals the hidden views and fills them with the score
 * FishingScoreCalculator computes from the real-time model, painting the score number with a
 * vertical blue gradient.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.teldalix.diaozk.module.weahter.model.RealTimeDataModel
import app.ui.binding.CommunityWeatherBinding
import weather.fishing.FishingScoreCalculator
import app.weather.SkyconIconMapper

class CommunityWeatherView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding: CommunityWeatherBinding

    init {
        binding = CommunityWeatherBinding.bind(
            View.inflate(
                context,
                com.teldalix.diaozk.R.layout.community_weather_layout,
                null
            )
        ).also {
            // The layout was inflated without a parent, so its root's XML layout attributes are
            // not applied; addView gives it FrameLayout's default parameters.
            addView(it.root)
        }
        resetViews()
    }

    private fun resetViews() {
        // INVISIBLE rather than GONE keeps the space reserved, so the layout does not shift when
        // data arrives.
        binding.fishingStatus.visibility = View.INVISIBLE
        binding.scoreUnit.visibility = View.INVISIBLE
        binding.fishingStatus.text = "--"
    }

    fun setData(realTimeData: RealTimeDataModel) {
        binding.fishingStatus.visibility = View.VISIBLE
        binding.scoreUnit.visibility = View.VISIBLE
        binding.skyIcon.setImageResource(SkyconIconMapper.getSkyconIcon(realTimeData.skycon))
        // Temperature, wind speed and pressure are truncated to Int before scoring, so 23.8
        // degrees becomes 23.
        FishingScoreCalculator.computeFishingScore(
            realTimeData.temperature.toInt(),
            realTimeData.skycon,
            realTimeData.wind.speed.toInt(),
            realTimeData.wind.direction,
            realTimeData.pressure.toInt()
        ).also { model ->
            binding.fishingStatus.text = model.scoreConfig.name
            binding.scoreNum.text = model.totalScore.toString()
            // Vertical gradient over the height of the score text
            val linearGradient = LinearGradient(
                0f,
                0f,
                0f,
                binding.scoreNum.textSize,
                Color.parseColor("#296399"),
                Color.parseColor("#779FC4"),
                Shader.TileMode.CLAMP,
            )
            // The gradient spans textSize pixels from the top, and CLAMP extends the end colors
            // past it; invalidate redraws the text with the new shader.
            binding.scoreNum.paint.shader = linearGradient
            binding.scoreNum.invalidate()
        }
    }
}
