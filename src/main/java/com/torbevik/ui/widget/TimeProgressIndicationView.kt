package com.torbevik.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper

/**
 * TimeProgressIndicationView indicates time progress as a circular arc.
 * The view's and internal counting logic is self-contained.
 * Just call prepare method to set the time measurement and start count down with launchCountDown method
 */
class TimeProgressIndicationView : View {

    companion object {
        private const val PROGRESS_START_ANGLE = -90f
        private const val MIN_PROGRESS = 0f
        /**
         * Progress is kept on a 0..1000 scale; getProgressInRadians maps 1000 to 360 degrees.
         */
        private const val MAX_PROGRESS = 1000f
        private const val ANIMATION_DELAY = 30L
    }

    private val basePaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    private val progressRect = RectF()

    private var progress = 0f

    internal var handlerInstance: Handler? = null
    internal var countdownTimeListener: CountdownTimeListener? = null
    private var timeToCountdownInMillis: Int = 0

    var state: State = State.NONE
        internal set

    /**
     * Takes a fraction, clamped so that above 1 means full and below 0 means empty. For example,
     * 0.25 gives progress 250.
     */
    private fun setProgress(posititon: Float) {
        val progressVal: Float = when {
            posititon > 1f -> MAX_PROGRESS
            posititon < MIN_PROGRESS -> MIN_PROGRESS
            else -> MAX_PROGRESS * posititon
        }
        progress = progressVal
        invalidate()
    }

    /**
     * Reset the countdown time, reset the state to init, clean up all the messages in the handler queue
     */
    fun resetState() {
        timeToCountdownInMillis = 0
        // Clears every pending callback and message on handlerInstance, which stops any running
        // countdown loop.
        handlerInstance?.removeCallbacksAndMessages(null)
        state = State.INIT
        setProgress(0f)
    }

    /**
     * Sets the countdown time; unless a countdown is running, clears pending messages and resets the progress
     * @param timeInMillis time in milliseconds for animation to be set up for a countdown
     */
    fun prepare(timeInMillis: Int) {
        timeToCountdownInMillis = timeInMillis
        // While running, the new time is only stored and is used by the next launch.
        if (state == State.RUNNING) {
            return
        }
        handlerInstance?.removeCallbacksAndMessages(null)
        state = State.INIT
        setProgress(0f)
    }

    /**
     * @param countdownTimeList the interface CountdownTimeListener to deliver the time difference based on which one could update his own view
     * @param timeLeftMillis optional parameter which gives the ability to resume animation from the specific time interval
     */
    fun launchCountDown(countdownTimeList: CountdownTimeListener, timeLeftMillis: Int?) {
        // Runs only from INIT, so call prepare or resetState first; a second call while RUNNING is
        // ignored.
        if (state != State.INIT) {
            return
        }
        countdownTimeListener = countdownTimeList
        state = State.RUNNING
        // timeLeftMillis, when given, resumes from that remaining time; null counts down the full
        // prepared time.
        val localLeftTime: Long = timeLeftMillis?.toLong() ?: timeToCountdownInMillis.toLong()
        val maxTime: Int = timeToCountdownInMillis
        val startTime = System.currentTimeMillis()
        setProgress((maxTime - localLeftTime).toFloat() / maxTime)
        // Handler() binds to the calling thread's looper, so this must be called on a thread that
        // has one.
        if (handlerInstance == null) handlerInstance = Handler()
        handlerInstance?.postDelayed(object : Runnable {
            override fun run() {
                // timeLeft holds the milliseconds elapsed since launch, not the time remaining.
                val timeLeft = System.currentTimeMillis() - startTime
                // Stops one frame early. For example, with 3000 ms the loop ends once 2970 ms have
                // elapsed. The final tick does not call the listener or fill the arc.
                if (timeLeft + ANIMATION_DELAY >= localLeftTime) {
                    state = State.NONE
                    return
                }
                // Once state is NONE, the runnable is not posted again, ending the loop.
                if (state != State.NONE) {
                    // Drawn one frame ahead: 1500 ms elapsed of 3000 gives 1530/3000 = 0.51, which
                    // is progress 510, or about 184 degrees.
                    setProgress((maxTime - localLeftTime + timeLeft + ANIMATION_DELAY).toFloat() / maxTime)
                    val timerDifferenceInMillis = localLeftTime - timeLeft
                    // The listener receives the milliseconds remaining, not the elapsed time.
                    countdownTimeListener?.onTimeCountChanged(timerDifferenceInMillis)
                    // Rescheduling every 30 ms keeps the loop going until the stop check above
                    // returns.
                    handlerInstance?.postDelayed(this, ANIMATION_DELAY)
                }
            }
        }, ANIMATION_DELAY)
    }

    constructor(context: Context) : super(context) {
        val progressWidth =
                context.resources.getDimensionPixelSize(R.dimen.audio_level_indicator_item_progress_width).toFloat()
        val progressColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        basePaint.color = ContextCompat.getColor(context, R.color.primary_tyto_black)
        basePaint.isAntiAlias = true
        basePaint.style = Paint.Style.STROKE
        basePaint.strokeWidth = progressWidth

        progressPaint.color = progressColor
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = progressWidth
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val progressWidth =
                context.resources.getDimensionPixelSize(R.dimen.audio_level_indicator_item_progress_width).toFloat()
        val progressColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        basePaint.color = ContextCompat.getColor(context, R.color.primary_tyto_black)
        basePaint.isAntiAlias = true
        basePaint.style = Paint.Style.STROKE
        basePaint.strokeWidth = progressWidth

        progressPaint.color = progressColor
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = progressWidth
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        val progressWidth =
                context.resources.getDimensionPixelSize(R.dimen.audio_level_indicator_item_progress_width).toFloat()
        val progressColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        basePaint.color = ContextCompat.getColor(context, R.color.primary_tyto_black)
        basePaint.isAntiAlias = true
        basePaint.style = Paint.Style.STROKE
        basePaint.strokeWidth = progressWidth

        progressPaint.color = progressColor
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = progressWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f
        val progressArcRad = width / 2f - progressPaint.strokeWidth / 2

        progressRect.set(
                centerX - progressArcRad,
                centerY - progressArcRad,
                centerX + progressArcRad,
                centerY + progressArcRad
        )

        // A full grey track is drawn first so the progress arc paints over it.
        canvas.drawArc(
                progressRect,
                PROGRESS_START_ANGLE,
                360f,
                false,
                basePaint
        )
        canvas.drawArc(
                progressRect,
                PROGRESS_START_ANGLE,
                getProgressInRadians(),
                false,
                progressPaint
        )
    }

    private fun getProgressInRadians(): Float {
        // Sweep in degrees: progress 1000 gives 360, progress 500 gives 180.
        return 0.36f * progress
    }

    enum class State {
        NONE,
        INIT,
        RUNNING,
    }

    /**
     * Interface to implement by class to which the changing count time will be transferred on each animation step completion
     */
    interface CountdownTimeListener {
        /**
         * @param millis value in millis
         */
        fun onTimeCountChanged(millis: Long)
    }
}
