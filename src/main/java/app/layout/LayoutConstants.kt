/*
 * Groups named integer constants for layout padding, columns, spans, gaps and unit counts.
 */
package app.layout

object LayoutConstants {
    const val DEFAULT_PADDING = 15
    const val MIN_COLUMNS = 3
    const val MAX_SPAN = 12
    const val SMALL_GAP = 4
    const val MEDIUM_GAP = 8
    const val SINGLE_UNIT = 1
    const val DOUBLE_UNIT = 2
    const val NONE = 0
}
