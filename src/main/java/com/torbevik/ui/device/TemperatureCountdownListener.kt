/*
 * Shows the time left on the temperature countdown as MM:SS in tv_temp_countdown_time, which it
 * looks up inside the given view.
 */
package com.torbevik.ui.device

import android.view.View
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.widget.TimeProgressIndicationView
import java.util.concurrent.TimeUnit

class TemperatureCountdownListener(private val view: View) : TimeProgressIndicationView.CountdownTimeListener {

    override fun onTimeCountChanged(millis: Long) {
        // The 300 ms offset turns 9,800 into 10,100, which shows "00:10". Without it the value
        // truncates to "00:09".
        val modifiedMillis = millis + 300
        val timeText = String.format("%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(modifiedMillis),
            TimeUnit.MILLISECONDS.toSeconds(modifiedMillis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(modifiedMillis)
            )
        )

        // The view is looked up again on each tick, so the id has to be present under the view.
        view.findViewById<TextView>(R.id.tv_temp_countdown_time).text = timeText
    }

}
