package views

import android.view.View

/** Sets the view's minimum width in px. */
fun View.updateMinimumWidth(px: Int) {
    minimumWidth = px
}
