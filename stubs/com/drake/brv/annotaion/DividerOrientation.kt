// Stand-in for BRV's com.drake.brv.annotaion.DividerOrientation (BRV is served by no registry here):
// which way DefaultDecoration puts its dividers.
package com.drake.brv.annotaion

enum class DividerOrientation {
    /** Vertical dividers between the columns of a horizontal list. */
    VERTICAL,

    /** Horizontal dividers between the rows of a vertical list. */
    HORIZONTAL,

    /** Both, between the rows and the columns of a grid. */
    GRID
}
