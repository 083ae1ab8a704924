/*
 * Click listener that drops clicks arriving within a set interval of the last accepted one.
 */
package ui.statelayout

import android.view.View
import java.util.concurrent.TimeUnit

class DebounceClickListener(
    private val intervalMillis: Long = 500,
    private val unit: TimeUnit = TimeUnit.MILLISECONDS,
    private var block: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val mIntervalMillis = unit.toMillis(intervalMillis)
        // The test is strictly greater. With 500 ms, a click exactly 500 ms after an accepted one
        // is dropped, and one at 501 ms fires. Dropped clicks do not reset the timer.
        if (currentTimeMillis - lastClickTime > mIntervalMillis) {
            lastClickTime = currentTimeMillis
            block.invoke(v)
        }
    }
}
