/*
 * Drops clicks that arrive within interval milliseconds of the last accepted click, timed on the
 * boot clock; dropped clicks do not restart the timer.
 */
package com.torbevik.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var interval: Int,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < interval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
