/*
 * Mutable pair of a state view and an arbitrary tag value.
 */
package ui.statelayout

import android.view.View

data class StatusInfo(var view: View, var tag: Any?)
