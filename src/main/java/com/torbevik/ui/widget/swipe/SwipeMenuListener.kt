/*
 * Callback interface notified when a swipe menu has been opened.
 */
package com.torbevik.ui.widget.swipe

interface SwipeMenuListener {
    fun onMenuOpened()
}
