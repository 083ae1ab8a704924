/*
 * Draws one day of tide heights as a smooth curve over a 0–24 hour axis, with a draggable marker
 * that shows the time and height of a sample. setData turns each Tide's time into an hour and
 * minute, records the highest and lowest records, and clears the plotted points. onDraw does
 * nothing until setData has run. It then rebuilds the points from the samples, puts the cursor at
 * the current hour, and draws the axes, the curve and the marker. Touch moves cursorX, and the
 * view keeps the drag from its parent.
 */
package com.teldalix.diaozk.feature.tide.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import helper.CurveHelper
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import com.teldalix.diaozk.common.database.tide.table.Tide
import com.blankj.utilcode.util.TimeUtils
import tideformat.TideHeightFormatter
import java.util.Calendar

class TideHeightView @JvmOverloads constructor(context : Context?, attrs : AttributeSet?) : View(context, attrs) {

    private lateinit var maxTide : Tide
    private lateinit var minTide : Tide
    /**
     * Keeps only the hour and minute parsed from Tide.time; the date part is dropped.
     */
    private inner class TideSample(var hour : Int, var minute : Int, var tide : Tide)
    private val samples = ArrayList<TideSample>()


    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = dpToPxFloat(1f)
    }
    private var chartTop = 0f
    private var chartBottom = 0f
    private val paddingLeft = dpToPxFloat(15f)
    private val paddingRight = dpToPxFloat(38f)
    private val paddingBottom = dpToPxFloat(22f)

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = dpToPxFloat(12f)
        textAlign = Paint.Align.CENTER
    }

    private val curvePath = Path()
    private val points = ArrayList<PointF>()

    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#0086F7")
        style = Paint.Style.STROKE
        strokeWidth = dpToPxFloat(1f)
    }

    private val textBounds = Rect()

    /**
     * Horizontal pixel position of the marker; onDraw sets it when points are built, and later
     * drags move it.
     */
    private var cursorX : Float = 0f
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerRect = RectF()


    private fun moveCursor(touchX: Float) {
        if (points.isEmpty()) return
        // Clamped only on the left; drawMarker's backward search handles any value to the right.
        cursorX = touchX.coerceAtLeast(paddingLeft)
        invalidate()
    }

    private fun drawMarker(canvas: Canvas) {
        if (points.isEmpty()) return

        // 确定曲线对应的 y 坐标（简单线性匹配最近采样点）
        var targetIndex = 0
        // Picks the last point whose x is at or left of the cursor. For xs 50, 100, 150 and
        // cursorX 120, that is index 1; a cursor left of every point keeps index 0.
        for (i in points.indices.reversed()) {
            if (cursorX >= points[i].x) {
                targetIndex = i
                break
            }
        }
        val p = points[targetIndex]

        /* ---------- 绘制外圈 FFFFFF 与 内圈 31C8FD ---------- */
        markerPaint.apply { style = Paint.Style.FILL }
        markerPaint.color = Color.WHITE
        canvas.drawCircle(p.x, p.y, dpToPxFloat(10f), markerPaint)
        markerPaint.color = Color.parseColor("#31C8FD")
        canvas.drawCircle(p.x, p.y, dpToPxFloat(7f), markerPaint)

        /* ---------- 气泡 ---------- */
        val tide = samples[targetIndex]
        val bubbleText = buildString {
            // Zero-pads the hour and minute, so hour 7 and minute 5 give "07:05 " followed by the
            // formatted height and "m".
            append(if (tide.hour < 10) "0" else "").append(tide.hour).append(':')
            append(if (tide.minute < 10) "0" else "").append(tide.minute).append(' ')
            append(TideHeightFormatter.format(tide.tide.tide_height)).append('m')
        }
        markerPaint.textSize = dpToPxFloat(11f)
        markerPaint.getTextBounds(bubbleText, 0, bubbleText.length, textBounds)

        val bubbleWidth = textBounds.width() + dpToPxFloat(10f)
        val bubbleHeight = dpToPxFloat(21f)
        // Centres the bubble on the point, but stops it at paddingLeft so it cannot run off the
        // left edge.
        val offsetLeft = (p.x - bubbleWidth / 2).coerceAtLeast(paddingLeft)
        markerRect.left = offsetLeft
        // The bubble sits 15dp above the point and is 21dp tall.
        markerRect.top = p.y - dpToPxFloat(15f) - bubbleHeight
        markerRect.right = offsetLeft + bubbleWidth
        markerRect.bottom = p.y - dpToPxFloat(15f)
        markerPaint.color = Color.WHITE
        canvas.drawRoundRect(markerRect, dpToPxFloat(12f), dpToPxFloat(12f), markerPaint)

        markerPaint.color = Color.parseColor("#333333")
        markerPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(
            bubbleText,
            markerRect.centerX(),
            markerRect.centerY() + textBounds.height() / 2f,
            markerPaint
        )
    }

    // 潮高映射为纵坐标：最高潮位于 chartBottom，最低潮位于 chartTop
    private fun heightToY(tideHeight: Int): Float {
        // Dividing the pixel span by the height span gives pixels per height unit. With
        // chartBottom 40dp, chartTop 240dp, max 300 and min 100, scale is 1dp per unit, so height
        // 200 maps to 140dp.
        val scale = (chartTop - chartBottom) /
                (maxTide.tide_height.toInt() - minTide.tide_height.toInt())
        return chartBottom + (maxTide.tide_height.toInt() - tideHeight) * scale
    }

    override fun onDraw(canvas: Canvas) {
        if (!this::minTide.isInitialized) return
        // Despite the names, chartBottom is the upper bound (40dp from the top) and chartTop the
        // lower one; both are recomputed from height on every draw.
        chartBottom = dpToPxFloat(40f)
        chartTop = height - dpToPxFloat(40f)

        // 坐标轴
        canvas.drawLine(0f, height - paddingBottom, width.toFloat(), height - paddingBottom, axisPaint)
        canvas.drawLine(width - paddingRight, 0f, width - paddingRight, height - paddingBottom, axisPaint)

        // Y 轴刻度
        fun drawText(value: String, x: Float, y: Float) {
            labelPaint.getTextBounds(value, 0, value.length, textBounds)
            // labelPaint centres text, so shifting x by half the text width makes the label start
            // at x.
            canvas.drawText(value, x + textBounds.width() / 2f, y + textBounds.height() / 2f, labelPaint)
        }

        val minVal = TideHeightFormatter.format(minTide.tide_height)
        canvas.drawLine(width - paddingRight, chartTop, width - paddingRight + dpToPxFloat(5f), chartTop, axisPaint)
        drawText(minVal, width - paddingRight + dpToPxFloat(10f), chartTop)

        val maxVal = TideHeightFormatter.format(maxTide.tide_height)
        canvas.drawLine(width - paddingRight, chartBottom, width - paddingRight + dpToPxFloat(5f), chartBottom, axisPaint)
        drawText(maxVal, width - paddingRight + dpToPxFloat(10f), chartBottom)

        // X 轴刻度
        val cellWidth = (width - paddingLeft - paddingRight) / 24f
        for (i in 0..24) {
            val x = paddingLeft + i * cellWidth
            if (i % 3 == 0) {
                canvas.drawLine(x, height - paddingBottom, x, height - paddingBottom + dpToPxFloat(5f), axisPaint)
            }
            if (i % 6 == 0) {
                canvas.drawText(i.toString(), x, height.toFloat(), labelPaint)
            }
            // Points are built only while their count differs from the samples. setData clears
            // them, so this runs once per data set, adding the points hour by hour as i advances.
            if (samples.isNotEmpty() && points.size != samples.size) {
                for (time in samples.filter { it.hour == i }) {
                    val initX = if (time.minute == 0) {
                        x
                    }else{
                        // A sample's minutes move it across its hour cell. With cellWidth 30px,
                        // 14:30 lands at paddingLeft + 420 + 15.
                        x + cellWidth / 60 * time.minute
                    }
                    points.add(PointF(initX, heightToY(time.tide.tide_height.toInt())))
                }
                // When every sample has a point, the cursor starts at the latest sample whose hour
                // is not after the current hour.
                if (points.size == samples.size){
                    val cHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    for (index in samples.size-1 downTo 0){
                        if (cHour >= samples[index].hour){
                            cursorX = points[index].x
                            break
                        }
                    }
                }

            }

        }

        // 绘制平滑曲线
        if (points.isNotEmpty()) {
            canvas.drawPath(CurveHelper.buildSmoothPath(curvePath, points, 0.05f), curvePaint)
        }

        // Drawn last so the marker and bubble sit on top of the curve.
        drawMarker(canvas)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = widthMeasureSpec
        // Height is always fixed at 280dp, whatever the parent allows.
        val height = dpToPx(280f)
        setMeasuredDimension(width, height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the drag; other actions such as up or
                // cancel release it again.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE ->
                moveCursor(event.x)
            else -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true
    }

    fun setData(dataList : List<Tide>){
        samples.clear()
        dataList.forEach {
            // Tide.time is expected in yyyyMMddHHmm form.
            val date = TimeUtils.string2Date(it.time, "yyyyMMddHHmm")
            val cal = Calendar.getInstance().apply { time = date }
            samples.add(TideSample(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), it))
        }
        // maxBy and minBy throw on an empty list, so dataList must hold at least one Tide.
        maxTide = dataList.maxBy { it.tide_height.toInt() }
        minTide = dataList.minBy { it.tide_height.toInt() }
        // Clearing points makes the next onDraw rebuild them and reset the cursor.
        points.clear()
        invalidate()
    }

}
