/*
 * Draws a fixed-size hourly weather chart whose rows share one column grid, with column i at
 * chartLeft + i * stepWidth, so every row lines up by index. From the bottom up it draws time
 * labels, wind speed with a rotated direction icon, air-quality bars, and a curve with a gradient
 * fill for temperature, humidity or pressure, chosen by setMode, plus a tooltip pill at the
 * current hour. setData must run before anything is drawn. In onDraw, computePoints fills the
 * shared points list before drawCurve and drawTooltip read it, and getCurrentX reads it later. The
 * row methods share textPaint and linePaint, so each sets the text size or line color it needs
 * before drawing.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils

import com.teldalix.diaozk.R
import com.teldalix.diaozk.module.weahter.model.HourDataModel

import helper.CurveHelper
import app.router.DateHelper
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.weather.SkyconIconMapper
import app.weather.WeatherDescriptionUtil

class WeatherDetailHourlyChartView(
    context: Context?, attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Values accepted by setMode; any other value makes computePoints add no points, so no curve
     * is drawn.
     */
    companion object {
        const val MODE_TEMPERATURE: Int = 1
        const val MODE_HUMIDITY: Int = 2
        const val MODE_PRESSURE: Int = 3
    }

    private lateinit var date: String
    private lateinit var windData: List<HourDataModel.WindBean>
    private lateinit var airQualityData: List<HourDataModel.AirQualityBean.AqiBean>
    private lateinit var temperatureData: List<HourDataModel.TemperatureBean>
    private lateinit var skyConData: List<HourDataModel.SkyconBean>
    private lateinit var humidityData: List<HourDataModel.HumidityBean>
    private lateinit var pressureData: List<HourDataModel.PressureBean>

    /**
     * X of column 0 in every row; the gap to its left holds no drawing.
     */
    private val chartLeft: Float = dpToPxFloat(36f)
    private val rightPadding: Float = dpToPxFloat(30f)
    /**
     * Horizontal distance between consecutive hours; onMeasure sizes the view for 23 such steps,
     * one column per index 0..23.
     */
    private val stepWidth: Float = dpToPxFloat(16f)
    private val strokeWidth: Float = dpToPxFloat(1f)

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textAlign = Paint.Align.CENTER
    }

    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@WeatherDetailHourlyChartView.strokeWidth
    }

    private val curvePath: Path = Path()
    private val matrix: Matrix = Matrix()

    /**
     * Loaded lazily on first use by drawWindDirections, then reused for every column and every
     * draw.
     */
    private val breezeWindBitmap: Bitmap by lazy { ImageUtils.getBitmap(R.drawable.wind_direction_0) }
    private val windDirectionBitmap: Bitmap by lazy {
        ImageUtils.getBitmap(R.drawable.wind_direction_hour)
    }

    /**
     * The lowest air-quality value gets a bar minPadding tall and the highest gets barMaxHeight,
     * so even the minimum stays visible.
     */
    private val minPadding: Float = dpToPxFloat(5f)
    private val barMaxHeight: Float = dpToPxFloat(20f)
    private val barPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#5FC057")
    }

    private val barWidth: Float = dpToPxFloat(8f)

    /**
     * Rebuilt on each draw by computePoints and read by drawCurve, drawTooltip and getCurrentX; it
     * is empty until the first onDraw.
     */
    private val points: MutableList<PointF> = mutableListOf<PointF>()

    /**
     * Set by computePoints from the view height, because the view height is not known when the
     * fields are created.
     */
    private var chartTop: Float = 0f
    private var chartBottom: Float = 0f

    /**
     * Lazy, so the gradient's end is read from chartBottom on first use inside drawCurve, after
     * computePoints has set it; later draws reuse that first value. The fill fades from a faint
     * green at y 0 to transparent at chartBottom.
     */
    private val shadowPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(
                0f, 0f, 0f, chartBottom,
                intArrayOf(Color.argb(35, 74, 150, 79), Color.argb(0, 217, 217, 217)),
                null,
                Shader.TileMode.CLAMP
            )
        }
    }

    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val tooltipPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Defaults to pressure until setMode is called.
     */
    private var mode = MODE_PRESSURE

    /**
     * Places the curve band 173dp above the view bottom, 78dp tall, then maps each value of the
     * current mode's list into it with one shared min and max. Each list must be non-empty,
     * because maxOf and minOf throw NoSuchElementException on an empty list.
     */
    private fun computePoints() {
        points.clear()
        chartBottom = height - dpToPxFloat(173f)
        chartTop = chartBottom - dpToPxFloat(78f)
        when (mode) {
            MODE_TEMPERATURE -> {
                // Temperatures are truncated to whole degrees before scaling, so 21.9 and 21.1
                // land at the same height.
                val max = temperatureData.maxOf { it.value.toInt() }
                val min = temperatureData.minOf { it.value.toInt() }
                temperatureData.forEachIndexed { index, data ->
                    points.add(toPoint(max, min, index, data.value.toInt()))
                }
            }

            MODE_HUMIDITY -> {
                // Humidity is scaled by 100 to whole percent, for example 0.634 becomes 63,
                // matching the percent text in the tooltip.
                val max = humidityData.maxOf { (it.value * 100).toInt() }
                val min = humidityData.minOf { (it.value * 100).toInt() }
                humidityData.forEachIndexed { index, data ->
                    points.add(toPoint(max, min, index, (data.value * 100).toInt()))
                }
            }

            MODE_PRESSURE -> {
                // Pressure is divided by 100 and truncated to match the hPa text in the tooltip,
                // for example 101325 becomes 1013.
                val max = pressureData.maxOf { (it.value / 100).toInt() }
                val min = pressureData.minOf { (it.value / 100).toInt() }
                pressureData.forEachIndexed { index, data ->
                    points.add(toPoint(max, min, index, (data.value / 100).toInt()))
                }
            }
        }
    }

    private fun toPoint(max: Int, min: Int, index: Int, value: Int): PointF {
        // Maps value into the 78dp band between chartTop and chartBottom: with min 20, max 30,
        // each unit is 7.8dp and 25 lands 39dp above chartBottom (the max on chartTop, the min on chartBottom).
        val unitHeight = if (max == min) 0f else (chartBottom - chartTop) / (max - min)
        // When max equals min, unitHeight is 0 and every point sits on chartBottom. X uses the
        // same column formula as the other rows, so index 4 is at 36 + 4 * 16 = 100dp.
        return PointF(chartLeft + index * stepWidth, chartBottom - (value - min) * unitHeight)
    }

    /**
     * Only redraws; onDraw recomputes the points for the new mode.
     */
    fun setMode(mode: Int) {
        this.mode = mode
        invalidate()
    }
    
    /**
     * Draws, for each hour, the air-quality number, a short tick above it and a colored bar above
     * the tick.
     */
    private fun drawAirQuality(canvas: Canvas) {
        val yStart = height - dpToPxFloat(95f)

        textPaint.color = Color.parseColor("#666666")
        textPaint.textSize = dpToPxFloat(8f)

        linePaint.color = Color.parseColor("#D9D9D9")

        // Bars are scaled against this list's own min and max, independent of the curve.
        val max = airQualityData.maxOf { it.value.chn.toInt() }
        val min = airQualityData.minOf { it.value.chn.toInt() }
        airQualityData.forEachIndexed { index, aqiBean ->
            val xStart = chartLeft + index * stepWidth
            val data = aqiBean.value.chn.toInt()

            canvas.drawText(data.toString(), xStart, yStart, textPaint)

            canvas.drawLine(
                xStart,
                yStart - dpToPxFloat(16f),
                xStart,
                yStart - dpToPxFloat(20f),
                linePaint
            )

            // The bar grows upward from 18dp above the text baseline, so it overlaps the tick
            // drawn from 16dp to 20dp above the baseline.
            val bottom = yStart - dpToPxFloat(18f)
            
            // Linear from minPadding to barMaxHeight. With min 40, max 100 and a value of 70: 5 +
            // 30 * (15 / 60) = 12.5dp; if all values are equal, every bar is 5dp.
            val barHeight = minPadding + (data - min) * (if (max == min) 0f else (barMaxHeight - minPadding) / (max - min))
            val top = bottom - barHeight

            canvas.save()

            val barRect = RectF(
                xStart - barWidth / 2F, top, xStart + barWidth / 2F, bottom
            )

            // The clip hides the lowest 1dp of the rounded rect while it is drawn at full size, so
            // the bottom corners come out flatter than the 2dp-rounded top; save and restore keep
            // the clip to this one bar.
            barRect.bottom = barRect.bottom - dpToPxFloat(1f) // clip off the bottom 1dp of the bar

            canvas.clipRect(barRect)
            barRect.bottom = bottom
            val aqi = WeatherDescriptionUtil.getAirQualityByScore(data)
            // If no air-quality entry is found, barPaint keeps the color from the previous bar, or
            // its initial green on the first one.
            aqi?.let {
                val color = if (TextUtils.isEmpty(it.color)) "#5FC057" else it.color
                barPaint.color = Color.parseColor(color)
            }

            canvas.drawRoundRect(barRect, dpToPxFloat(2f), dpToPxFloat(2f), barPaint)
            canvas.restore()
        }
    }

    /**
     * Labels every fourth hour and the last index; with 24 entries that gives 00:00, 04:00, 08:00,
     * 12:00, 16:00, 20:00 and 23:00. The hour is the list index, zero-padded below 10.
     */
    private fun drawTimeLabels(canvas: Canvas) {
        // The size must be reset here because drawWindDirections and drawAirQuality set this
        // shared paint to 8dp.
        textPaint.textSize = dpToPxFloat(12f)

        windData.forEachIndexed { index, _ ->
            val xStart = chartLeft + index * stepWidth
            if (index == windData.lastIndex || index % 4 == 0) {
                if (index < windData.size) {
                    canvas.drawText(
                        "${if (index < 10) "0" else ""}$index:00",
                        xStart,
                        (height - dpToPx(15f)).toFloat(),
                        textPaint
                    )
                }
            }
        }
    }

    /**
     * Strokes the path built from the points, then extends the same returned path into a closed
     * outline under the curve and fills it with the gradient.
     */
    private fun drawCurve(canvas: Canvas) {
        if (points.isEmpty()) return
        linePaint.color = Color.parseColor("#0086F7")
        val path = CurveHelper.buildPath(curvePath, points)
        canvas.drawPath(path, linePaint)
        // Down to the band bottom at the last point, across to chartLeft, then up to the first
        // point's y. The first point sits at chartLeft, so the outline ends where the curve
        // starts.
        path.lineTo(points.last().x, chartBottom)
        path.lineTo(chartLeft, chartBottom)
        path.lineTo(chartLeft, points.first().y)
        canvas.drawPath(path, shadowPaint)
    }

    /**
     * Marks the point at the index DateHelper.getCurrentHour returns, using one index across
     * points and the data lists.
     */
    private fun drawTooltip(canvas: Canvas) {
        val index = DateHelper.getCurrentHour()
        val point = points[index]
        // drawWhite
        dotPaint.color = Color.WHITE
        // A 7dp white circle under a 5dp blue one leaves a 2dp white ring around the dot.
        canvas.drawCircle(point.x, point.y, dpToPxFloat(7f), dotPaint)
        dotPaint.color = ColorUtils.string2Int("#31C8FD")
        canvas.drawCircle(point.x, point.y, dpToPxFloat(5f), dotPaint)

        tooltipPaint.color = Color.WHITE
        tooltipPaint.textSize = dpToPxFloat(12f)

        val space = 2 * dpToPxFloat(10f)
        // This local pill height shadows View.height inside the method; this.width below still
        // means the view width.
        val height = dpToPxFloat(28f)
        val timeText = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:00"))
        // Keeps the part of date after the first hyphen; if there is no hyphen, indexOf gives -1
        // and the whole string is kept. The time text comes from the clock, not from the data.
        val dateText = "${date.substring(date.indexOf("-") + 1)}日 $timeText"
        val dateTextWidth = tooltipPaint.measureText(dateText)
        // Pill width is 10dp padding on each side plus the date text, 25dp more for the 20dp icon
        // and its gap in temperature mode, and the info text plus a 5dp gap.
        var width = space + dateTextWidth

        var iconBitmap: Bitmap? = null
        if (mode == MODE_TEMPERATURE) {
            iconBitmap = ImageUtils.getBitmap(SkyconIconMapper.getSkyconIcon(skyConData[index].value))
            iconBitmap = ImageUtils.scale(iconBitmap, dpToPx(20f), dpToPx(20f))
            width += dpToPxFloat(25f)
        }

        val info = when (mode) {
            // Temperature is shown unrounded, while humidity and pressure use the same truncated
            // scaling as computePoints.
            MODE_TEMPERATURE -> "${temperatureData[index].value}°C"
            MODE_HUMIDITY -> "${(humidityData[index].value * 100).toInt()}%"
            MODE_PRESSURE -> "${(pressureData[index].value / 100).toInt()}hPa"
            else -> ""
        }

        if (!TextUtils.isEmpty(info)) {
            width += tooltipPaint.measureText(info) + dpToPxFloat(5f)
        }

        // The pill goes 10dp right of the dot when it fits in the view, otherwise 10dp to its
        // left. At index 23, x is 36 + 368 = 404dp; a 120dp pill would reach 534dp, past the 434dp
        // width, so it starts at 404 - 120 - 10 = 274dp.
        val startX: Float = if (point.x + dpToPxFloat(10f) + width < this.width) {
            point.x + dpToPxFloat(10f)
        } else {
            point.x - width - dpToPxFloat(10f)
        }

        val startY = point.y - height / 2F

        tooltipPaint.color = ColorUtils.string2Int("#F52F97FC")

        tooltipPaint.style = Paint.Style.FILL

        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(startX, startY, startX + width, point.y + height / 2F,
            height / 2F, height / 2F, tooltipPaint
        )

        tooltipPaint.style = Paint.Style.FILL

        tooltipPaint.color = Color.WHITE

        val textStartX: Float = startX + dpToPxFloat(10f)

        tooltipPaint.textAlign = Paint.Align.LEFT

        val fontMetrics: Paint.FontMetrics = tooltipPaint.fontMetrics
        // Ascent is negative, so subtracting the mean of ascent and descent centers the glyphs
        // vertically in the pill.
        val baseline: Float = startY + height/2F - 
                (fontMetrics.ascent + fontMetrics.descent)/2

        canvas.drawText(dateText, textStartX, baseline, tooltipPaint)

        iconBitmap?.let {
            val iconStartX: Float = textStartX + dateTextWidth + dpToPxFloat(5f)
            val iconStartY: Float = startY + (height - it.height)/2F

            canvas.drawBitmap(it, iconStartX, iconStartY, null)
        }

        tooltipPaint.textAlign = Paint.Align.RIGHT

        // Right-aligned, so the info text ends 10dp before the pill's right edge whatever its
        // length.
        canvas.drawText(info, startX + width - dpToPxFloat(10f), baseline, tooltipPaint)
    }

    /**
     * For each hour, writes the truncated wind speed 39dp above the bottom and draws an 8dp
     * direction icon above the speed, rotated by the wind direction.
     */
    private fun drawWindDirections(canvas: Canvas) {
        val yStart = height - dpToPxFloat(39f)

        textPaint.color = Color.parseColor("#666666")
        textPaint.textSize = dpToPxFloat(8f)

        windData.forEachIndexed { index, windBean ->
            val xStart = chartLeft + index * stepWidth
            canvas.drawText(windBean.speed.toInt().toString(), xStart, yStart, textPaint)

            canvas.save()

            matrix.reset()
            
            // An 8dp box whose center lies 19dp above the speed baseline; only its center is used
            // after the translate.
            val drawRect =
                RectF(
                    xStart - dpToPxFloat(4f),
                    yStart - dpToPxFloat(15f) - dpToPxFloat(8f),
                    xStart + dpToPxFloat(4f),
                    yStart - dpToPxFloat(15f),
                )

            // Speeds of 6 or more use the direction bitmap; slower winds use the breeze bitmap.
            val windBitmap: Bitmap = if (windBean.speed >= 6f) {
                windDirectionBitmap
            } else {
                breezeWindBitmap
            }

            // After moving the origin to the box center, the box is redefined around the origin,
            // so postRotate, which pivots on the origin, turns the icon in place.
            canvas.translate(drawRect.centerX(), drawRect.centerY())
            drawRect.set(
                dpToPxFloat(-4f),
                dpToPxFloat(-4f),
                dpToPxFloat(4f),
                dpToPxFloat(4f),
            )

            val originalRect = RectF(
                0f, 0f, windBitmap.width.toFloat(), windBitmap.height.toFloat()
            )
            // CENTER fits the whole bitmap inside the 8dp square while keeping its aspect ratio.
            matrix.setRectToRect(originalRect, drawRect, Matrix.ScaleToFit.CENTER)
            matrix.postRotate(WeatherDescriptionUtil.getWindRotation(windBean.direction))

            canvas.drawBitmap(windBitmap, matrix, null)
            canvas.restore()
        }
    }

    /**
     * Stores the lists without redrawing. The rows are indexed together, so the lists are expected
     * to cover the same hours, and every list that drawTooltip indexes needs an entry at the
     * current hour.
     */
    fun setData(
        date: String,
        windData: List<HourDataModel.WindBean>,
        airQualityData: List<HourDataModel.AirQualityBean.AqiBean>,
        temperatureData: List<HourDataModel.TemperatureBean>,
        skyConData: List<HourDataModel.SkyconBean>,
        humidityData: List<HourDataModel.HumidityBean>,
        pressureData: List<HourDataModel.PressureBean>) {
        this.date = date
        this.windData = windData
        this.airQualityData = airQualityData
        this.temperatureData = temperatureData
        this.skyConData = skyConData
        this.humidityData = humidityData
        this.pressureData = pressureData
    }

    override fun onDraw(canvas: Canvas) {
        // All fields are assigned together in setData, so checking windData alone tells whether
        // data has arrived.
        if (::windData.isInitialized) {
            // The rows that change shared paints run first; computePoints must come before
            // drawCurve and drawTooltip.
            drawTimeLabels(canvas)
            drawWindDirections(canvas)
            drawAirQuality(canvas)
            computePoints()
            drawCurve(canvas)
            drawTooltip(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the parent's constraints: the width is 23 steps plus both margins, 23 * 16 + 36
        // + 30 = 434dp, and the height is a fixed 316dp.
        setMeasuredDimension((23 * stepWidth + chartLeft + rightPadding).toInt(), dpToPx(316f))
    }
    
    /**
     * Returns the current hour's point x, or 0 if points has not been filled by a draw yet or the
     * index is out of range.
     */
    fun getCurrentX() : Float {
        return points.getOrNull(DateHelper.getCurrentHour())?.x ?: 0f
    }
}
