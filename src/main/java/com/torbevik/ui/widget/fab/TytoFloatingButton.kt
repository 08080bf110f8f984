/*
 * Makes an extended floating action button that applies one fixed style in every constructor. The
 * style covers the text appearance, no ripple color, a background tint from a color state list,
 * white icon and text, and small icon padding. Each constructor sets these after super, so they
 * replace the matching values that XML attributes supply.
 */
package com.torbevik.ui.widget.fab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.torbevik.R

class TytoFloatingButton : ExtendedFloatingActionButton {

    constructor(context: Context) : super(context) {
        setTextAppearance(R.style.TytoTextAppearance_Button_Or_Subheading1)
        rippleColor = null
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.fab_background_color)
        iconTint =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_100))
        // Called after setTextAppearance, so this color overrides any text color the appearance
        // defines.
        setTextColor(ContextCompat.getColor(context, R.color.white_100))
        iconPadding = resources.getDimensionPixelSize(R.dimen.spacing_small)
    }

    /**
     * Repeats the same styling steps as the other constructors; a change to one must be copied to
     * all three to keep them consistent.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextAppearance(R.style.TytoTextAppearance_Button_Or_Subheading1)
        rippleColor = null
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.fab_background_color)
        iconTint =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_100))
        setTextColor(ContextCompat.getColor(context, R.color.white_100))
        iconPadding = resources.getDimensionPixelSize(R.dimen.spacing_small)

    }

    constructor(context: Context, attrs: AttributeSet, def: Int) : super(context, attrs, def) {
        setTextAppearance(R.style.TytoTextAppearance_Button_Or_Subheading1)
        rippleColor = null
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.fab_background_color)
        iconTint =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_100))
        setTextColor(ContextCompat.getColor(context, R.color.white_100))
        iconPadding = resources.getDimensionPixelSize(R.dimen.spacing_small)
    }

}
