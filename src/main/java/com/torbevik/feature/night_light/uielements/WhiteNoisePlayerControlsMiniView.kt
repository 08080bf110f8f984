/*
 * Shows a compact player strip whose buttons and cover forward clicks to callbacks registered
 * later through the setters. updateFromState paints the cover background from the light option and
 * sets the sound icon and caption. For color lights, the gradient is built only once the view has
 * a size, and it is cached by a key so unchanged inputs skip the rebuild. bindDeviceTimerRemaining
 * runs a one-second countdown that shows the timer row, and the row hides again when the countdown
 * finishes, is stopped or the view is detached.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.model.data.LightOption
import com.torbevik.feature.night_light.model.data.SoundOption
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.TytoTextView
import java.util.Locale

/**
 * Collapsed player strip: previous / play·pause / next and selected sound + light cover.
 * Optional remaining-time row is shown while a device timer countdown is bound.
 */
class WhiteNoisePlayerControlsMiniView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val coverImageBg: ImageView
    private val coverIcon: ImageView
    private val btnPlayPause: ImageView
    private val btnPrevious: ImageView
    private val btnNext: ImageView
    private val caption: TytoTextView
    private val timerRow: LinearLayout
    private val timerLabel: TytoTextView
    private var onPlayPauseSelectedCallback: (() -> Unit)? = null
    private var onPreviousSelectedCallback: (() -> Unit)? = null
    private var onNextSelectedCallback: (() -> Unit)? = null
    private var onNightLightCoverClickCallback: (() -> Unit)? = null
    /**
     * Holds the inputs of the gradient currently shown; it is cleared when an image cover replaces
     * it, so a later color light is always repainted.
     */
    private var lastStaticCoverGradientKey: StaticCoverGradientKey? = null
    /**
     * Holds the light from the latest updateFromState call; a deferred gradient retry compares
     * against it so a stale retry does nothing.
     */
    private var latestCoverLight: LightOption? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * -1 means no countdown is running; otherwise it holds the total that started the running
     * countdown, used to skip identical rebinds.
     */
    private var lastTimerTotalMillis: Long = -1L

    /**
     * The setter refreshes the icon on every assignment, even when the value is unchanged.
     */
    var isPlaying: Boolean = false
        set(value) {
            field = value
            updatePlayPauseIcon()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_white_noise_player_controls_mini, this, true)

        coverImageBg = findViewById<ImageView>(R.id.iv_cover_image_bg)
        coverIcon = findViewById<ImageView>(R.id.iv_cover_icon)
        btnPlayPause = findViewById<ImageView>(R.id.btn_play_pause)
        btnPrevious = findViewById<ImageView>(R.id.btn_previous)
        btnNext = findViewById<ImageView>(R.id.btn_next)
        caption = findViewById<TytoTextView>(R.id.mini_player_caption)
        timerRow = findViewById<LinearLayout>(R.id.mini_player_timer_row)
        timerLabel = findViewById<TytoTextView>(R.id.mini_player_timer_label)

        // Callbacks are read at click time, so setters may be called at any point; a click before
        // a callback is set does nothing.
        btnPlayPause.onClick { onPlayPauseSelectedCallback?.invoke() }
        btnPrevious.onClick { onPreviousSelectedCallback?.invoke() }
        btnNext.onClick { onNextSelectedCallback?.invoke() }

        // The whole cover container is the click target, not just the background image.
        findViewById<ConstraintLayout>(R.id.light_image).apply {
            isClickable = true
            isFocusable = true
            onClick { onNightLightCoverClickCallback?.invoke() }
        }
    }

    /**
     * Updates the cover and caption. A [MbzLightMode.COLOR] light paints a radial gradient cover;
     * other lights use their image or the fallback bitmap.
     */
    fun updateFromState(
        soundOption: SoundOption?,
        lightOption: LightOption?,
    ) {
        latestCoverLight = lightOption
        if (lightOption?.lightMode == MbzLightMode.COLOR) {
            applyStaticColorCover(lightOption)
        } else {
            lastStaticCoverGradientKey = null
            // A null light or an imageId of 0 falls back to the default background.
            val lightImageId = lightOption?.imageId.takeIf { it != 0 } ?: R.drawable.night_light_bg
            coverImageBg.setImageResource(lightImageId)
        }
        // A null or empty sound name shows the select-sound prompt instead.
        caption.text = soundOption?.name.takeIf { !it.isNullOrEmpty() }
            ?: getTytoString(R.string.NIGHT_LIGHT_SELECT_SOUND)
        updateCoverIcon(soundOption)
    }

    private fun updateCoverIcon(soundOption: SoundOption?) {
        val resId = soundOption?.imageId.takeIf { it != 0 } ?: R.drawable.night_light_sound
        coverIcon.setImageResource(resId)
    }

    private fun applyStaticColorCover(light: LightOption) {
        val w0 = coverImageBg.width
        val h0 = coverImageBg.height
        // Before layout, width or height is 0, and a gradient cannot be sized.
        if (w0 <= 0 || h0 <= 0) {
            // Not laid out yet; retry once the view has a size.
            coverImageBg.post { if (latestCoverLight === light) applyStaticColorCover(light) }
            return
        }
        val key = StaticCoverGradientKey(
            widthPx = w0,
            heightPx = h0,
            hue = light.hue,
            saturationWire = light.saturationWire,
            brightness = light.brightness,
        )
        // Same size and same hue, saturation and brightness mean the shown drawable is already
        // correct, so no rebuild happens.
        if (key == lastStaticCoverGradientKey) return

        val blob = NightLightCoverGradient.solidCenterColorFrom(light)
        val drawable = NightLightCoverGradient.createMaskedRadialGradientDrawable(
            context,
            w0,
            h0,
            blob,
        )
        // On a null drawable, the old image stays and the key is not stored, so the next call
        // tries again.
        if (drawable != null) {
            coverImageBg.setImageDrawable(drawable)
            lastStaticCoverGradientKey = key
        }
    }

    /**
     * Shows the timer row with the remaining HH:MM:SS and starts a [CountDownTimer] that ticks down to zero.
     * Without [forceRestart], an already running countdown for the same total is kept.
     */
    fun bindDeviceTimerRemaining(hour: Int, minute: Int, second: Int, forceRestart: Boolean = false) {
        // Long arithmetic avoids Int overflow; e.g. 1h 2m 3s gives (3600 + 120 + 3) * 1000 =
        // 3723000 ms.
        val total = (hour * 3600L + minute * 60L + second) * 1000L
        if (total <= 0L) {
            stopMiniTimerCountdown()
            return
        }
        // A rebind with the same total while a countdown runs keeps the running one, so repeated
        // state updates don't reset it.
        if (!forceRestart && countDownTimer != null && lastTimerTotalMillis == total) return
        // Any previous countdown is cancelled first, so only one timer ever drives the label.
        stopMiniTimerCountdown()
        lastTimerTotalMillis = total
        timerRow.visibility = VISIBLE
        timerLabel.text = formatMiniTimerLabel(total)
        // Ticks every 1000 ms until the total elapses, rewriting the label each time.
        countDownTimer = object : CountDownTimer(total, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timerLabel.text = formatMiniTimerLabel(millisUntilFinished)
            }

            override fun onFinish() {
                // At zero the row is hidden and the state is reset, so a later bind with the same
                // total starts fresh.
                stopMiniTimerCountdown()
            }
        }.start()
    }

    private fun stopMiniTimerCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        lastTimerTotalMillis = -1L
        timerRow.visibility = GONE
        timerLabel.text = ""
    }

    /** Formats as `%02d:%02d:%02d`. */
    private fun formatMiniTimerLabel(millisUntilFinished: Long): String {
        // Milliseconds truncate to whole seconds, and negatives clamp to 0; e.g. 3723000 gives
        // 3723 s, so h=1, m=2, s=3 and "01:02:03". Hours are not capped, so 100 or more hours
        // print three digits.
        val sec = (millisUntilFinished / 1000L).toInt().coerceAtLeast(0)
        val h = sec / 3600
        val m = (sec % 3600) / 60
        val s = sec % 60
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s)
    }

    fun setOnPlayPauseSelected(callback: () -> Unit) {
        onPlayPauseSelectedCallback = callback
    }

    fun setOnPreviousSelected(callback: () -> Unit) {
        onPreviousSelectedCallback = callback
    }

    fun setOnNextSelected(callback: () -> Unit) {
        onNextSelectedCallback = callback
    }

    fun setOnNightLightCoverClick(callback: () -> Unit) {
        onNightLightCoverClickCallback = callback
    }

    /**
     * Public, and also called by the isPlaying setter to keep the icon in step.
     */
    fun updatePlayPauseIcon() {
        val res = if (isPlaying) R.drawable.pause_button else R.drawable.play_button
        btnPlayPause.setImageResource(res)
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the countdown from updating a view that is no longer attached.
        stopMiniTimerCountdown()
        super.onDetachedFromWindow()
    }

    /**
     * Data class equality compares all five fields, which is what the skip check in
     * applyStaticColorCover relies on.
     */
    private data class StaticCoverGradientKey(
        val widthPx: Int,
        val heightPx: Int,
        val hue: Int,
        val saturationWire: Int,
        val brightness: Int?,
    )
}
