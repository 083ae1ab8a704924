/*
 * Base TextWatcher that calls onGuardedTextChanged after each edit. While that call runs, the flag
 * skips nested afterTextChanged calls, so subclasses can modify the Editable without re-entering
 * themselves.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher

abstract class TextChangeGuard : TextWatcher {
    /**
     * Public, so callers can also set it to suppress handling of their own edits.
     */
    var updating = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (!updating) {
            updating = true
            onGuardedTextChanged(s)
            updating = false
        }
    }

    abstract fun onGuardedTextChanged(s: Editable)
}
