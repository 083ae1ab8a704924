/*
 * Installs a DebounceClickListener on the view with the same 500 ms default interval, replacing
 * any earlier click listener.
 */
package ui.statelayout

import android.view.View
import java.util.concurrent.TimeUnit

fun View.setOnDebounceClickListener(
    intervalMillis: Long = 500,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    block: (view: View) -> Unit
) {
    setOnClickListener(
        DebounceClickListener(
            intervalMillis = intervalMillis,
            unit = unit,
            block = block
        )
    )
}
