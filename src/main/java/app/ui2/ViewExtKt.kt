/*
 * Thin extensions that hand views and their click handler to ClickBinder for binding.
 */
package app.ui2

import android.view.View
import app.router.ClickBinder

internal fun View.bindClick(block: (View) -> Unit) {
    ClickBinder.bind(this) { v ->
        block(v)
    }
}

internal fun Array<View>.bindClicks(block: (View) -> Unit) {
    ClickBinder.bindAll(this) { v ->
        block(v)
    }
}
