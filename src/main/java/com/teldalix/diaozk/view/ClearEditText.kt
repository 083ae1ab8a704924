/*
 * The clear icon goes in the end compound-drawable slot, and the other three slots keep whatever
 * they already hold. updateClearIcon shows the icon only while the field has focus and text. It
 * runs at construction, on each focus change and after each text change. onTouchEvent treats a
 * finger lifted over the icon as a tap, clears the text, and that text change then hides the icon.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.teldalix.diaozk.R

/**
 * 搜索输入框：有内容且获得焦点时右侧显示清除图标，点击图标清空内容
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_nav_close)?.apply {
        // setCompoundDrawablesRelative uses the drawable's own bounds, so without setBounds the
        // icon would have zero size.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        updateClearIcon()
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        // The hit test looks at x only: a lift within the icon's width of the end padding counts,
        // at any height.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            text?.clear()
            // Returning true consumes the lift, so the tap that clears the text does not also move
            // the cursor.
            return true
        }
        return super.onTouchEvent(event)
    }
}
