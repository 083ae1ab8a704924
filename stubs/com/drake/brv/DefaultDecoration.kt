// Stand-in for BRV's com.drake.brv.DefaultDecoration (BRV is served by no registry here): an
// ItemDecoration that spaces the items of a linear, grid or staggered list and draws the dividers
// in a colour or a drawable.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.annotaion.DividerOrientation
import kotlin.math.roundToInt

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var chosenOrientation: DividerOrientation? = null

    /** Unset, it follows the layout manager: GRID for grids, else across the scroll direction. */
    var orientation: DividerOrientation
        get() = chosenOrientation ?: DividerOrientation.HORIZONTAL
        set(value) {
            chosenOrientation = value
        }

    /** Dividers also before the first and after the last items (and at a grid's outer edges). */
    var includeVisible = false

    /** A divider also before the first items. */
    var startVisible = false

    private var size = 1
    private var sizeSet = false
    private var drawable: Drawable? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }
    private var marginStart = 0
    private var marginEnd = 0

    private fun px(value: Int, dp: Boolean) =
        if (dp) (value * context.resources.displayMetrics.density).roundToInt() else value

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = px(width, dp)
        sizeSet = true
    }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    fun setColor(color: String) {
        paint.color = Color.parseColor(color)
    }

    fun setDrawable(@DrawableRes drawableRes: Int) {
        drawable = ContextCompat.getDrawable(context, drawableRes)
    }

    /** Insets the dividers of a linear list from its start and end. */
    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        marginStart = px(start, dp)
        marginEnd = px(end, dp)
    }

    private fun gap(): Int {
        if (sizeSet) return size
        val d = drawable ?: return size
        val intrinsic = if (orientation == DividerOrientation.VERTICAL) d.intrinsicWidth else d.intrinsicHeight
        return if (intrinsic > 0) intrinsic else size
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        offsets(outRect, view, parent)
    }

    /** Fills [out] with the gaps around [view]; main axis = the scroll direction. */
    private fun offsets(out: Rect, view: View, parent: RecyclerView) {
        out.setEmpty()
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= count) return
        val lm = parent.layoutManager ?: return
        val vertical = when (lm) {
            is LinearLayoutManager -> lm.orientation == RecyclerView.VERTICAL
            is StaggeredGridLayoutManager -> lm.orientation == RecyclerView.VERTICAL
            else -> true
        }
        var spanCount = 1
        var spanIndex = 0
        var spanSize = 1
        var row = position
        var lastRow = count - 1
        when (lm) {
            is GridLayoutManager -> {
                val lookup = lm.spanSizeLookup
                spanCount = lm.spanCount
                spanIndex = lookup.getSpanIndex(position, spanCount)
                spanSize = lookup.getSpanSize(position)
                row = lookup.getSpanGroupIndex(position, spanCount)
                lastRow = lookup.getSpanGroupIndex(count - 1, spanCount)
            }
            is StaggeredGridLayoutManager -> {
                val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                spanCount = lm.spanCount
                spanIndex = if (lp.spanIndex < 0) 0 else lp.spanIndex
                spanSize = if (lp.isFullSpan) spanCount else 1
                row = if (position < spanCount) 0 else position
                lastRow = Int.MAX_VALUE
            }
        }
        val resolved = resolve(lm, vertical)
        val acrossRows = if (vertical) DividerOrientation.HORIZONTAL else DividerOrientation.VERTICAL
        val acrossColumns = if (vertical) DividerOrientation.VERTICAL else DividerOrientation.HORIZONTAL
        val unit = gap()
        var mainStart = 0
        var mainEnd = 0
        var crossStart = 0
        var crossEnd = 0
        if (resolved == DividerOrientation.GRID || resolved == acrossRows) {
            if (row == 0) {
                if (includeVisible || startVisible) mainStart = unit
            } else {
                mainStart = unit
            }
            if (includeVisible && row == lastRow) mainEnd = unit
        }
        if (resolved == DividerOrientation.GRID || resolved == acrossColumns) {
            if (includeVisible) {
                crossStart = unit - spanIndex * unit / spanCount
                crossEnd = (spanIndex + spanSize) * unit / spanCount
            } else {
                crossStart = spanIndex * unit / spanCount
                crossEnd = unit - (spanIndex + spanSize) * unit / spanCount
            }
        }
        if (vertical) out.set(crossStart, mainStart, crossEnd, mainEnd)
        else out.set(mainStart, crossStart, mainEnd, crossEnd)
    }

    private fun resolve(lm: RecyclerView.LayoutManager, vertical: Boolean) = chosenOrientation ?: when {
        lm is GridLayoutManager || lm is StaggeredGridLayoutManager -> DividerOrientation.GRID
        vertical -> DividerOrientation.HORIZONTAL
        else -> DividerOrientation.VERTICAL
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable
        if (d == null && Color.alpha(paint.color) == 0) return
        val lm = parent.layoutManager ?: return
        val gaps = Rect()
        val bounds = Rect()
        val linear = lm !is GridLayoutManager && lm !is StaggeredGridLayoutManager
        val vertical = (lm as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        val insetRows = linear && resolve(lm, vertical) == DividerOrientation.HORIZONTAL
        val insetColumns = linear && resolve(lm, vertical) == DividerOrientation.VERTICAL
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            offsets(gaps, child, parent)
            lm.getDecoratedBoundsWithMargins(child, bounds)
            val rowLeft = bounds.left + if (insetRows) marginStart else 0
            val rowRight = bounds.right - if (insetRows) marginEnd else 0
            val columnTop = bounds.top + gaps.top + if (insetColumns) marginStart else 0
            val columnBottom = bounds.bottom - gaps.bottom - if (insetColumns) marginEnd else 0
            fill(canvas, d, rowLeft, bounds.top, rowRight, bounds.top + gaps.top)
            fill(canvas, d, rowLeft, bounds.bottom - gaps.bottom, rowRight, bounds.bottom)
            fill(canvas, d, bounds.left, columnTop, bounds.left + gaps.left, columnBottom)
            fill(canvas, d, bounds.right - gaps.right, columnTop, bounds.right, columnBottom)
        }
    }

    private fun fill(canvas: Canvas, d: Drawable?, left: Int, top: Int, right: Int, bottom: Int) {
        if (right <= left || bottom <= top) return
        if (d != null) {
            d.setBounds(left, top, right, bottom)
            d.draw(canvas)
        } else {
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
