/*
 * Names three layout arrangements: vertical, horizontal and grid.
 */
package app.layout

enum class Orientation {
    VERTICAL,
    HORIZONTAL,
    GRID;
}
