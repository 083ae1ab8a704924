// Stand-in for com.drake.spannable.span.GlideImageSpan (Spannable is served by no registry here):
// an image span whose picture Glide loads from a url; the TextView redraws once it has arrived.
package com.drake.spannable.span

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GlideImageSpan(private val view: TextView, private val url: Any?) :
    CenterImageSpan(ColorDrawable(Color.TRANSPARENT)) {

    private var requested = false

    override fun draw(
        canvas: android.graphics.Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: android.graphics.Paint
    ) {
        if (!requested) {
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
