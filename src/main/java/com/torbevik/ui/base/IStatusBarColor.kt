/*
 * Lets a screen supply its status bar color as a packed color int.
 */
package com.torbevik.ui.base

import androidx.annotation.ColorInt

interface IStatusBarColor {
    @ColorInt
    fun statusBarColorAsInt(): Int
}
