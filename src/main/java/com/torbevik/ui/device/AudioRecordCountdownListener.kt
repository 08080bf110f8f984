/*
 * Shows the time left on the audio-record countdown as MM:SS in the view's tv_countdown_time text
 * each time the countdown reports the remaining milliseconds.
 */
package com.torbevik.ui.device

import android.view.View
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.widget.TimeProgressIndicationView
import java.util.concurrent.TimeUnit

class AudioRecordCountdownListener(private val view: View) : TimeProgressIndicationView.CountdownTimeListener {

    override fun onTimeCountChanged(millis: Long) {
        // The 400 ms added before truncating to whole seconds moves the shown value up a second
        // near each boundary: 59,700 becomes 60,100 and reads "01:00", not "00:59".
        val modifiedMillis = millis + 400
        // Seconds are the total seconds minus the whole minutes converted to seconds, which keeps
        // them between 0 and 59.
        val timeText = String.format("%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(modifiedMillis),
            TimeUnit.MILLISECONDS.toSeconds(modifiedMillis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(modifiedMillis)
            )
        )

        view.findViewById<TextView>(R.id.tv_countdown_time).text = timeText
    }

}
