/*
 * Stops the animations on both child views, then switches the text only if it differs, so
 * identical text triggers no animation.
 */
package com.torbevik.utils

import android.widget.TextSwitcher
import android.widget.TextView

fun TextSwitcher.setTextLazy(text: CharSequence) {

    nextView.clearAnimation()
    currentView.clearAnimation()

    if ((currentView as TextView).text != text) {
        setText(text)
    }
}
