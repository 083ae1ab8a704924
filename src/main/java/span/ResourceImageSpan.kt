/*
 * An image span that shows a drawable resource centred in a line of text. The resource must
 * resolve to a drawable, or construction throws. setSize and create both size it and return the
 * span.
 */
package span

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import com.drake.spannable.span.CenterImageSpan

/**
 * 行内居中的资源图标
 */
open class ResourceImageSpan(context: Context, @DrawableRes res: Int) :
    CenterImageSpan(ContextCompat.getDrawable(context, res)!!) {

    fun setSize(@Px width: Int, @Px height: Int) = apply { setDrawableSize(width, height) }

    fun create(@Px width: Int, @Px height: Int) = setSize(width, height)
}
