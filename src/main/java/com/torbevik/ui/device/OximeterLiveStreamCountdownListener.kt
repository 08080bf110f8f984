/*
 * Writes the time left on the oximeter live stream as MM:SS into the given TextView on each
 * countdown tick.
 */
package com.torbevik.ui.device

import android.widget.TextView
import com.torbevik.ui.widget.TimeProgressIndicationView
import java.util.concurrent.TimeUnit

class OximeterLiveStreamCountdownListener(private val tvOximeterCountdownTime: TextView) : TimeProgressIndicationView.CountdownTimeListener {

    override fun onTimeCountChanged(millis: Long) {
        // An offset of 300 ms shifts the truncation, so 4,750 ms becomes 5,050 and reads "00:05",
        // not "00:04".
        val modifiedMillis = millis + 300
        val timeText = String.format("%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(modifiedMillis),
            TimeUnit.MILLISECONDS.toSeconds(modifiedMillis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(modifiedMillis)
            )
        )

        // The TextView is held directly, so no view lookup is done on each tick.
        tvOximeterCountdownTime.text = timeText
    }
}
