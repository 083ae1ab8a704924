/*
 * Joins text with spans attached. append adds text and spans the added range, replacePlaceholder
 * spans each occurrence of a marker, and the extensions route to append. A span argument may be
 * one span, a list of spans, or null for plain text.
 */
package spannable

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ReplacementSpan

/**
 * 富文本拼接：在 SpannableStringBuilder 上追加带样式的文字
 */
object SpannableUtils {

    @JvmStatic
    fun concat(vararg texts: CharSequence): SpannableStringBuilder =
        SpannableStringBuilder().apply { texts.forEach { append(it) } }

    /**
     * 追加 text（可带一个或一组 span）；first 为 SpannableStringBuilder 时就地追加并返回它
     */
    @JvmStatic
    fun append(first: CharSequence, text: CharSequence, span: Any? = null): SpannableStringBuilder {
        // A builder passed in as first is extended and returned, so the caller's object changes.
        // Any other text is copied into a new builder.
        val builder = first as? SpannableStringBuilder ?: SpannableStringBuilder(first)
        val start = builder.length
        builder.append(text)
        // Spans cover only the appended range: appending "ab" to "xy" spans indices 2 to 4.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking the style.
        spansOf(span).forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return builder
    }

    /**
     * text 中每处 placeholder 设为 span；text 中没有时在末尾追加带 span 的 placeholder
     */
    @JvmStatic
    fun replacePlaceholder(text: CharSequence, placeholder: String, span: Any): CharSequence {
        // With no placeholder in text, the result is a builder with the placeholder appended and
        // spanned.
        if (!text.contains(placeholder)) return append(text, placeholder, span)
        val spannable = SpannableString(text)
        var index = text.indexOf(placeholder)
        var current = span
        while (index >= 0) {
            spannable.setSpan(current, index, index + placeholder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Setting one span object again would move it, so each further match of a
            // CharacterStyle gets a fresh wrap of the original.
            if (span is CharacterStyle && span !is ReplacementSpan) current = CharacterStyle.wrap(span)
            index = text.indexOf(placeholder, index + placeholder.length)
        }
        return spannable
    }

    /**
     * 整段文字设为 span（通常是以 "-" 占位的图片）
     */
    fun String.withImageSpan(span: Any): CharSequence = append(SpannableStringBuilder(), this, span)

    private fun spansOf(span: Any?): List<Any> = when (span) {
        null -> emptyList()
        is List<*> -> span.filterNotNull()
        else -> listOf(span)
    }
}

fun SpannableStringBuilder.appendText(text: CharSequence): SpannableStringBuilder = append(text)

/**
 * 追加带一个或一组 span 的 text；接收者为 SpannableStringBuilder 时就地追加
 */
fun CharSequence.appendSpan(text: CharSequence, span: Any): SpannableStringBuilder = SpannableUtils.append(this, text, span)

/**
 * 整段文字设为 span
 */
fun CharSequence.appendSpan(span: Any): SpannableStringBuilder = SpannableUtils.append(SpannableStringBuilder(), this, span)
