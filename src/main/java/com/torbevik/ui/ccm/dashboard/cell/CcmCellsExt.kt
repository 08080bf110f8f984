/*
 * Layout helpers that size a ConstraintLayout in sp, so it follows font scaling, and cap a
 * CardView's width inside a ConstraintLayout.
 */
package com.torbevik.ui.ccm.dashboard.cell

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.ui.helper.spToPx

fun ConstraintLayout.adjustScaledSize(spWidth: Int, spHeight: Int, pxMargins: Int) {
    layoutParams.also { params ->
        params.width = context.spToPx(spWidth) + pxMargins
        params.height = context.spToPx(spHeight) + pxMargins
        // Assigning layoutParams back makes the view request a new layout.
        layoutParams = params
    }
}

fun CardView.adjustMaxWidth(pxMaxSize: Int) {
    layoutParams.also { params ->
        (params as? ConstraintLayout.LayoutParams)?.apply {
            this.matchConstraintMaxWidth = pxMaxSize
            layoutParams = params
        }
    }
}
