/*
 * Extension functions that attach click handlers. The forms without an interval pass the block to
 * bindClick, the forms with intervalMillis call setOnDebounceClickListener with it, and the array
 * and vararg forms give each view the same block.
 */
package app.ui2

import android.view.View
import ui.statelayout.setOnDebounceClickListener

/**
 * 防连点点击；各处以不同名字导入（click、setOnClick、setClickListener...）
 */
fun View.onClick(block: (View) -> Unit) = bindClick(block)

fun View.onClick(listener: View.OnClickListener) = bindClick { listener.onClick(it) }

fun View.onClick(intervalMillis: Long, block: (View) -> Unit) = setOnDebounceClickListener(intervalMillis, block = block)

fun Array<out View>.onClick(intervalMillis: Long, block: (View) -> Unit) =
    forEach { it.setOnDebounceClickListener(intervalMillis, block = block) }

fun onClick(vararg views: View, block: (View) -> Unit) = views.forEach { it.bindClick(block) }
