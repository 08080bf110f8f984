/*
 * Hosts a player that plays a breathing video chosen by age, with a status text kept in step with
 * playback by a timer. setDateOfBirth picks and loads the resource, then starts polling. Each tick
 * shows the status view, replaces its text only when the wanted text differs, and calls
 * startPolling again, which disposes the running interval and builds a new one. startTime is set
 * once per polling session and cleared by stopPolling in onStop; it marks when the opening
 * recommendation gives way to inhale and exhale cues.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.ui.helper.getDiffYears
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.visible
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class FlowerBreathingVideoView : ConstraintLayout {

    /**
     * Last value given to setDateOfBirth, possibly null; readable from outside, settable only
     * here.
     */
    var date: Date? = null
        private set
    /**
     * Set 500 ms ahead of the first startPolling call of a session and kept by later calls, since
     * they only set it while it is null.
     */
    private var startTime: Long? = null
    private var timerDisposable: Disposable? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }


    private fun init() {
        inflate(context, R.layout.view_flower_breathing_video, this)

    }

    fun onStart() {

        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onStart()

    }

    fun onResume() {

        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onResume()
    }

    fun onPause() {

        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onPause()
    }

    /**
     * Only onStop ends polling; onPause releases the player while the status timer keeps running.
     */
    fun onStop() {

        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.onStop()
        stopPolling()
    }

    /**
     * Shows the recommendation text first, then loads the age-based video and starts polling.
     */
    fun setDateOfBirth(date: Date?) {
        this.date = date
        findViewById<TextView>(R.id.tvStatus)?.text = getTytoString(R.string.BREATHING_RECOMEND)
        findViewById<ExoPlayerView>(R.id.exoPlayerView)!!.setStaticResourceName(
            getFlowerVideoResourceNameBasedOnBirth(
                date
            )
        )
        startPolling()
    }

    /**
     * Replaces any live interval; the interval ticks on io and the handler runs on the main
     * thread.
     */
    private fun startPolling() {
        if (timerDisposable != null && timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }

        if (startTime == null) {
            startTime = System.currentTimeMillis() + 500
        }

        val exoPlayerView =
        findViewById<ExoPlayerView>(R.id.exoPlayerView)

        // The period is the player's current duration in ms, or 250 when the view or its player is
        // missing.
        val duration: Long = exoPlayerView?.duration() ?: 250
        timerDisposable = Observable.interval(0, duration, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<TextView>(R.id.tvStatus)?.visible()

                val currentStatus = getStatus(exoPlayerView?.currentPosition(), exoPlayerView?.duration())
                val statusViewText = findViewById<TextView>(R.id.tvStatus)?.text?.toString()
                if (statusViewText != currentStatus) {
                    findViewById<TextView>(R.id.tvStatus)?.text = currentStatus
                }
                // Each tick restarts polling, so the next interval uses the duration read at that
                // moment.
                startPolling()
            }

    }

    private fun stopPolling() {
        if (timerDisposable != null && timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }
        startTime = null
    }

    /**
     * Example: age 10 gives flower_age_13.mp4; ages 14 and up, or no date, give flower.mp4, and
     * under 7 gives flower_age_6.mp4, with age as returned by getDiffYears.
     */
    private fun getFlowerVideoResourceNameBasedOnBirth(dateOfBirth: Date?): String {
        if (dateOfBirth == null) {
            return "flower.mp4"
        }
        val age = getDiffYears(dateOfBirth, Date())
        if (age > 13) {
            return "flower.mp4"
        }
        if (age < 7) {
            return "flower_age_6.mp4"
        }
        return "flower_age_13.mp4"
    }

    /**
     * Until duration ms after startTime it shows the recommendation; after that it shows exhale
     * once the position passes half the duration minus 500 ms, and inhale before that. Example: a
     * duration of 8000 gives inhale up to 3500 ms and exhale after. A null position or duration
     * gives an empty text.
     */
    private fun getStatus(currentPosition: Long?, duration: Long?): String {
        if (currentPosition != null && duration != null) {
            if (System.currentTimeMillis() - (startTime ?: 0) < duration) {
                return context?.getTytoString(R.string.BREATHING_RECOMEND) ?: ""
            }

            return if (currentPosition > (duration / 2 - 500)) {
                context?.getTytoString(R.string.KEY_EXHALE) ?: ""
            } else {
                context?.getTytoString(R.string.KEY_INHALE) ?: ""
            }
        }
        return ""
    }
}
