/*
 * Pairs an optional Button with a changeable string resource id and a button type.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.widget.Button

data class ButtonExt(
    val button: Button?,
    var stringResourceId: Int,
    val buttonType: Int
)
