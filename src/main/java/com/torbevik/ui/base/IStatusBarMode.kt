package com.torbevik.ui.base

/**
 * Implemented by activities that choose their status bar mode.
 */
interface IStatusBarMode {
    fun statusBarColor(): StatusBarMode
}
