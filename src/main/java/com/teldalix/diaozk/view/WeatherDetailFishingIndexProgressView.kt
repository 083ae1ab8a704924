/*
 * Draws a fixed-size circular gauge with a thick 270° track, a dashed inner ring of tick marks and
 * a coloured arc sized by the model's totalScore out of 100. setData stores the model and requests
 * a redraw. onDraw paints the track first and then the progress arc over it. Both arcs use the
 * shared bgPaint, whose colour is set again before each one is drawn.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import com.teldalix.diaozk.module.fishing_index.FishingScoreModel
import com.blankj.utilcode.util.ColorUtils

class WeatherDetailFishingIndexProgressView(context: Context?, attrs: AttributeSet?) :
    View(
        context,
        attrs
    ) {
    var progress = 0
    var maxProgress = 0
    private var data: FishingScoreModel? = null

    private val maxValue = 100
    /**
     * Canvas angles run clockwise from 3 o'clock, so starting at 135° and sweeping 270° leaves a
     * 90° gap centred at the bottom.
     */
    private val startAngle = 135f
    private val sweepAngle = 270f
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokeWidth = 16f.dpToPxFloat()
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val inset = 25f.dpToPxFloat()

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()

    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG)


    private val radius: Float
        get() = width / 2f

    init {
        bgPaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@WeatherDetailFishingIndexProgressView.strokeWidth
            color = ColorUtils.string2Int("#EAF3F5")
        }

        tickPaint.apply {
            style = Paint.Style.STROKE
            color = "#6BCCFE".toColorInt()
            strokeWidth = 1f.dpToPxFloat()
            strokeCap = Paint.Cap.ROUND
            // Dashes of 1dp with 10dp gaps along the stroke turn the inner arc into evenly spaced
            // tick marks.
            pathEffect = DashPathEffect(
                floatArrayOf(
                    1f.dpToPxFloat(),
                    10f.dpToPxFloat()
                ), 0f
            )
        }

        textPaint.apply {
            textSize = 14f.dpToPxFloat()
        }

        whitePaint.apply {
            color = Color.WHITE
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view is always 155dp square whatever the parent's specs are, which lets the drawing
        // code use width for both axes.
        val sizeInDp = 155f.dpToPx()
        setMeasuredDimension(sizeInDp, sizeInDp)
    }

    private fun drawBackground(canvas: Canvas) {

        bgPaint.shader = null

        bgPaint.color = "#233050".toColorInt()
        // The arc is inset by half the stroke width so the 16dp stroke stays inside the view
        // bounds.
        canvas.drawArc(
            strokeWidth / 2,
            strokeWidth / 2,
            width - strokeWidth / 2,
            width - strokeWidth / 2,
            startAngle,
            sweepAngle,
            false,
            bgPaint,
        )

        // The tick ring sits 25dp in from each edge, inside the thick track.
        canvas.drawArc(
            inset,
            inset,
            width - inset,
            width - inset,
            startAngle,
            sweepAngle,
            false,
            tickPaint
        )
    }


    private fun drawProgress(canvas: Canvas) {
        val score = data?.totalScore ?: 0
        // Scores above 100 are capped; for example, a score of 60 gives 0.6 of 270°, which is a
        // 162° arc.
        val progress = score.coerceAtMost(maxValue)
        val percentage = progress / maxValue.toFloat()
        val curve = sweepAngle * percentage
        bgPaint.color = "#7AD3FF".toColorInt()
        canvas.drawArc(
            strokeWidth / 2,
            strokeWidth / 2,
            width - strokeWidth / 2,
            width - strokeWidth / 2,
            startAngle,
            curve,
            false,
            bgPaint,
        )

    }


    override fun onDraw(canvas: Canvas) {
        // The track is drawn first so that the progress arc, drawn next, appears on top of it.
        drawBackground(canvas)
        drawProgress(canvas)
    }

    fun setData(fishingScoreModel: FishingScoreModel) {
        this.data = fishingScoreModel
        invalidate()
    }
}
