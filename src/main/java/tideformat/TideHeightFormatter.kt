package tideformat

import java.util.Locale

/** A tide height of the tide database (centimetres) in metres with two decimals: "275" is "2.75". */
object TideHeightFormatter {
    fun format(height: String): String =
        height.toDoubleOrNull()?.let { String.format(Locale.US, "%.2f", it / 100) } ?: "--"
}
