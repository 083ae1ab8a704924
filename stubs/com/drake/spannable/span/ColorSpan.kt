// Stand-in for com.drake.spannable.span.ColorSpan (Spannable is served by no registry here): a
// foreground colour span built from a colour int or a colour string such as "#333333".
package com.drake.spannable.span

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

class ColorSpan(@ColorInt color: Int) : ForegroundColorSpan(color) {
    constructor(color: String) : this(Color.parseColor(color))
}
