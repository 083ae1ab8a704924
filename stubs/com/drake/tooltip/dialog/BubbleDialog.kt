// Stand-in for com.drake.tooltip.dialog.BubbleDialog (Tooltip is served by no registry here): a small
// dark rounded dialog with a spinner and a title, shown while work is in progress.
package com.drake.tooltip.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class BubbleDialog @JvmOverloads constructor(
    context: Context,
    private var title: String = "加载中"
) : Dialog(context) {

    private var titleView: TextView? = null

    /** Changes the title, also while the dialog shows (the steps of a long task). */
    fun updateTitle(title: String) {
        this.title = title
        titleView?.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            minimumWidth = (100 * density).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 8 * density
            }
            addView(ProgressBar(context))
            addView(TextView(context).also { titleView = it }.apply {
                text = title
                setTextColor(Color.WHITE)
                setPadding(0, padding / 2, 0, 0)
            })
        })
    }
}
