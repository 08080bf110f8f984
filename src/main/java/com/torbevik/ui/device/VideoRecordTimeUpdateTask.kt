/*
 * A TimerTask that on each run adds 1.0 to the reflection view's elapsed time and posts the
 * formatted label to the UI thread. It stops its timer and resets the count once the label is
 * hidden, the view type is not a recording one, or the limit is passed.
 */
package com.torbevik.ui.device

import android.widget.TextView
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.formatSecondsToTimeLabel
import java.util.TimerTask

class VideoRecordTimeUpdateTask(
    private val textView: TextView,
    private val reflectionView: DeviceExamStatusReflectionView,
) : TimerTask() {

    override fun run() {
        // The limit check comes before the increment, so from 240 the count still goes to 241 and
        // is shown, and the next run stops the timer.
        if (textView.isShown && !(reflectionView.lastElapsedTime > 240.0f) && (reflectionView.lastViewType == CheckupViewType.EAR
                    || reflectionView.lastViewType == CheckupViewType.THROAT
                    || reflectionView.lastViewType == CheckupViewType.AUDIO
                    || reflectionView.lastViewType == CheckupViewType.HEART
                    || reflectionView.lastViewType == CheckupViewType.LUNGS)
        ) {
            reflectionView.lastElapsedTime += 1.0f
            // Timer tasks run off the UI thread, so the text is set through the callback. If the
            // callback is null, the count still rises but the label stays the same.
            reflectionView.deviceExamViewCallBack?.runRunnableOnUiThread {
                // The elapsed time is read when the runnable runs, not when it is posted.
                textView.text = formatSecondsToTimeLabel(reflectionView.lastElapsedTime.toInt())
            }
        } else {
            reflectionView.stopVideoRecordTimeUpdateTimerForView()
            // Resetting to zero makes the next timer on this view start counting from zero.
            reflectionView.lastElapsedTime = 0.0f
            TytoLogger.d(TytoModule.TytoModuleGeneral, "VideoRecordTimeUpdateTimer Not shown")
        }
    }
}
