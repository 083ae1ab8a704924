// Stand-in for the CharSequence span functions of com.drake.spannable (Spannable is served by no
// registry here): put spans on a text, or append a text carrying spans.
package com.drake.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/** Puts [what] (one span, or a list of spans) over the whole text. */
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val spannable = this as? Spannable ?: SpannableStringBuilder(this)
    applySpans(spannable, what, 0, spannable.length, flags)
    return spannable
}

/**
 * Appends [text] carrying [what] (one span, a list of spans or none). A SpannableStringBuilder is
 * appended to in place; any other text is copied into a new one.
 */
fun CharSequence.addSpan(text: CharSequence, what: Any? = null, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    val start = builder.length
    builder.append(text)
    applySpans(builder, what, start, builder.length, flags)
    return builder
}

private fun applySpans(spannable: Spannable, what: Any?, start: Int, end: Int, flags: Int) {
    when (what) {
        null -> Unit
        is List<*> -> what.forEach { applySpans(spannable, it, start, end, flags) }
        is Array<*> -> what.forEach { applySpans(spannable, it, start, end, flags) }
        else -> spannable.setSpan(what, start, end, flags)
    }
}
