/*
 * Shows a value next to a caption taken from XML attributes, and opens a deep link when tapped.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.login2.UserInfoHelper
import app.router.DeepLinkRouter
import app.ui2.onClick
import com.teldalix.diaozk.R

class UserDataView : FrameLayout {

    private val dataView: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.user_data_view_layout, this)
        dataView = findViewById<TextView>(R.id.tv_data)

        // Index 0 of the UserDataView styleable is read as the caption for tv_desc, and recycle
        // releases the TypedArray once it has been read.
        com.teldalix.diaozk.R.styleable.UserDataView.let {
            val typedArray = context.obtainStyledAttributes(attrs, it, 0, 0)
            findViewById<TextView>(R.id.tv_desc).apply {
                text = typedArray.getString(0)
            }

            typedArray.recycle()
        }

    }

    /**
     * Sets the displayed value, and the click handler passes scheme to DeepLinkRouter inside a
     * UserInfoHelper.requireLogin block.
     */
    fun setData(text: String, scheme: String) {
        dataView.text = text
        onClick {
            UserInfoHelper.requireLogin {
                DeepLinkRouter.handleScheme(scheme)
            }

        }
    }
}
