/*
 * Shows an image from a URL inline in a TextView. The span starts with a transparent placeholder
 * and starts a Glide load the first time it is drawn. When the image arrives, it replaces the
 * placeholder, and the view's text is set to itself so the text is drawn again with the image.
 */
package span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.Px
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.spannable.span.CenterImageSpan

/**
 * 行内居中的网络图标：首次绘制时由 Glide 加载，加载完成后 TextView 重绘
 */
class UrlImageSpan(private val view: TextView, private val url: String?) :
    CenterImageSpan(ColorDrawable(Color.TRANSPARENT)) {

    private var requested = false

    fun setSize(@Px width: Int, @Px height: Int) = apply { setDrawableSize(width, height) }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (!requested) {
            // The flag starts the load only once, however often the text is redrawn, including the
            // redraw that this load triggers itself.
            requested = true
            Glide.with(view).load(url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    drawable = resource
                    view.text = view.text
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
        }
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
    }
}
