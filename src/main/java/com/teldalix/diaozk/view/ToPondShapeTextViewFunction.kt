/*
 * Casts a View to ShapeTextView for mapping the pond row's children; any other view type throws
 * ClassCastException.
 */
package com.teldalix.diaozk.view

import android.view.View
import com.allen.library.shape.ShapeTextView

internal class ToPondShapeTextViewFunction : Function1<View, ShapeTextView> {
    override fun invoke(p1: View): ShapeTextView {
        return p1 as ShapeTextView
    }

    companion object {
        val INSTANCE = ToPondShapeTextViewFunction()
    }
}
