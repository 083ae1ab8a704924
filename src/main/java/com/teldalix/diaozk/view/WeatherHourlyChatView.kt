/*
 * Draws an hourly score chart: one tick, score label and colored bar per entry, with hour labels
 * on every fourth entry and on the last. setData stores the list and requests layout, and
 * onMeasure sizes the width from the entry count. In each onDraw, drawTimeAxis must run before
 * drawScoreBars, because it rebuilds points, the per-entry bar anchors that drawScoreBars reads by
 * index.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.teldalix.diaozk.module.fishing_index.FishingScoreModel
import app.router.DateHelper
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar

class WeatherHourlyChatView(
    context: Context?,
    attrs: AttributeSet?
) : View(context, attrs) {
    // 分数数据
    private lateinit var dataList: List<Pair<String, FishingScoreModel>>

    // 0点pointY
    private var pointBaseY = 0f

    // x起印位置
    private val startX = dpToPxFloat(28f)

    // 画笔
    private val linePaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        setColor(Color.parseColor("#D9D9D9"))
        style = android.graphics.Paint.Style.STROKE
        strokeWidth = dpToPxFloat(1f)
    }

    // 刻印长度
    private val tickLength = dpToPxFloat(4f)
    /**
     * Horizontal gap between entries, so entry i sits at startX + i × 18dp.
     */
    private val columnSpacing = dpToPxFloat(18f)

    // 文字画笔
    private val labelPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)

    // 柱形
    public val points = mutableListOf<android.graphics.PointF>()

    private val barPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    private val barWidth = dpToPxFloat(10f)        // 柱形宽度
    private val cornerRadius = dpToPxFloat(2.5f)   // 圆角半径
    /**
     * Minimum height added to every bar, so the lowest score still gets a 30dp bar.
     */
    private var baseOffset = dpToPxFloat(30f)         // 底部留白（固定高度）


    /**
     * 画分数条
     */
    fun drawScoreBars(canvas: Canvas) {
        // 最低分与最高分
        val minScore = dataList.minBy { it.second.totalScore }.second.totalScore
        // The list must not be empty here, since minBy and maxBy throw NoSuchElementException on
        // an empty list.
        val maxScore = dataList.maxBy { it.second.totalScore }.second.totalScore

        dataList.forEachIndexed { index, (_, data) ->
            // 分数全部相同时只画固定高度
            val barHeight = if (maxScore == minScore) 0f else
                (data.totalScore - minScore) * (dpToPxFloat(25f) / (maxScore - minScore))

            // Anchors come from drawTimeAxis in the same draw pass, one per entry and in the same
            // order.
            val startX = points[index].x
            val startY = points[index].y

            // 固定高度区域：上固定，下固定
            barPaint.color = Color.parseColor(data.scoreConfig.color)

            val rect = RectF(
                startX - barWidth / 2,
                startY - barHeight - baseOffset,
                startX + barWidth / 2,
                startY
            )

            // 顶部圆角，底部直角
            canvas.save()
            // 1. 按原矩形裁剪
            canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom)
            // 2. 向下延伸矩形，使底部圆角落在裁剪区外
            rect.bottom += cornerRadius
            // 3. 绘制整个圆角矩形
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, barPaint)
            canvas.restore()
        }
    }


    /**
     * 画时间
     */
    fun drawTimeAxis(canvas: Canvas) {
        // The tick baseline sits 44dp above the bottom. Bar anchors go 0.75 × tickLength (3dp)
        // above it, so they fall inside the tick.
        val baseY = height - dpToPxFloat(44f)
        pointBaseY = baseY - tickLength * 0.75f
        // Cleared on every draw so anchors from an earlier pass do not pile up.
        points.clear()
        var hasTomorrow = false

        val nowCal = Calendar.getInstance().apply { time = TimeUtils.getNowDate() }


        for (i in dataList.indices) {
            // 刻线
            val x = startX + i * columnSpacing

            // 刻印
            canvas.drawLine(x, baseY - tickLength, x, baseY, linePaint)

            // 时间
            labelPaint.apply {
                textSize = dpToPxFloat(11f)
                color = Color.WHITE
                textAlign = android.graphics.Paint.Align.CENTER
            }

            // 画时间
            if (i == dataList.lastIndex || i % 4 == 0) {
                if (i < dataList.size) {
                    val hourCal = java.util.Calendar.getInstance()

                    hourCal.time = DateHelper.parseDate(dataList[i].first)
                    val hour = hourCal.get(Calendar.HOUR_OF_DAY)
                    var timeText = "${if (hour < 10) "0" else ""}${hour}:00"
                    var docString = ""

                    // Only the hour of day is compared, so any entry at the current hour reads 现在.
                    // Otherwise the first labeled entry on a different day of month gets the 明天
                    // prefix, and hasTomorrow limits that prefix to one label.
                    if (nowCal[Calendar.HOUR_OF_DAY] == hourCal[Calendar.HOUR_OF_DAY]) {
                        timeText = "现在"
                    } else if (!hasTomorrow && hourCal[Calendar.DAY_OF_MONTH] != nowCal[Calendar.DAY_OF_MONTH]) {
                        hasTomorrow = true
                        docString = "明天"
                    }

                    canvas.drawText("$docString$timeText", x, height - dpToPx(15f).toFloat(), labelPaint)
                }
            }

            val score = dataList[i].second.totalScore.toString()

            labelPaint.apply {
                textSize = dpToPxFloat(9f)
                color = Color.parseColor("#DEDEDE")
            }


            // Unlike the sparse time labels, every entry gets its score text 10dp below the tick
            // baseline.
            canvas.drawText("$score", x, baseY + dpToPxFloat(10f), labelPaint)

            points.add(android.graphics.PointF(x, pointBaseY))
        }
    }


    fun setData(scoreLit: List<Pair<String, FishingScoreModel>>) {
        dataList = scoreLit
        // Layout is requested because the measured width depends on the list size.
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        if (!::dataList.isInitialized) return

        drawTimeAxis(canvas)
        drawScoreBars(canvas)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!::dataList.isInitialized) return

        // Width is 28dp on each side plus 18dp per gap, so 24 entries give 56 + 23 × 18 = 470dp.
        // Height stays at 158dp whatever the measure specs.
        setMeasuredDimension(
            (startX * 2 + columnSpacing * (dataList.size - 1)).toInt(),
            dpToPx(158f)
        )
    }


}
