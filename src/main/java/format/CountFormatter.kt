package format

import java.math.RoundingMode

object CountFormatter {

    /**
     * A like, view or comment count as shown on cards: below 10 000 as it is, from 10 000 on in
     * units of 10 000 with one decimal cut off, and without a trailing ".0" (12 345 → "1.2w",
     * 20 000 → "2w").
     */
    fun format(count: Int): String {
        if (count < 10000) return count.toString()
        return (count / 10000.0).toBigDecimal().setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "w"
    }
}
