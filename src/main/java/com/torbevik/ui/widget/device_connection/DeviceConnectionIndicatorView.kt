/*
 * Shows device connection status as a tinted text label, a state icon and a circular countdown
 * progress bar. setDeviceConnectionState passes the new state through the injected controller, and
 * dispatchDeviceStateChanged then sets tint, icon, label and accessibility text for the resulting
 * state. An unconsumed, nonempty label expands by a width animation while wired menu items and the
 * action bar title are hidden, then collapses after a delay. After that the menu is restored and,
 * while connecting, the progress bar counts down until it calls
 * deviceScanner.scanningForDeviceTimeout. wireToMenu records which menu items this hiding and
 * restoring applies to.
 */
package com.torbevik.ui.widget.device_connection

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.animation.ValueAnimator

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.device.DeviceScanner
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.findActivity
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onAnimationEnd
import com.torbevik.ui.helper.reportPairDeviceAnalytics
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.getColorCompat

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class DeviceConnectionIndicatorView : ConstraintLayout {

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var deviceScanner: DeviceScanner

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var controller: DeviceConnectionIndicatorController

    /**
     * Starts as DISCONNECTED, so a first call with DISCONNECTED returns early and renders nothing.
     */
    private var deviceConnectionState = DeviceConnectionState.DISCONNECTED

    /**
     * Looked up on every access; the non-null assertion throws if the inflated layout has no
     * R.id.progressBar.
     */
    private val progressBar: CircularProgressIndicator
        get() = findViewById(R.id.progressBar)!!

    /**
     * Keyed by item id; the Boolean is the item's visibility when it was wired, which restoreMenu
     * puts back.
     */
    private val menuItems = ConcurrentHashMap<Int, Pair<MenuItem, Boolean>>()

    /**
     * Holds the running expand or collapse animator so a new label update can cancel it.
     */
    private var widthAnimator: ValueAnimator? = null
    /**
     * Holds the running countdown so a state change or restart can cancel it before starting
     * another.
     */
    private var progressBarAnimator: ValueAnimator? = null

    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) { init() }

    /**
     * The early return compares against the stored state, but the stored state comes from
     * controller.consumeState(), not from the argument. If allowAnimation is false, the label is
     * shown collapsed with no width animation. If isUpdate is true, the label is animated even
     * when the controller reports the state as consumed.
     */
    fun setDeviceConnectionState(
        state: DeviceConnectionState,
        isUpdate: Boolean,
        allowAnimation: Boolean
    ) {
        if(deviceConnectionState == state) {
            return
        }
        // Analytics are reported only for a real state change, before the controller sees it.
        reportPairDeviceAnalytics(state, "Impression")
        controller.updateState(state)
        // updateState must come first so consumeState returns the state just given together with
        // its consumed flag.
        val stateT = controller.consumeState()
        deviceConnectionState = stateT.state
        if (!allowAnimation) {
            dispatchDeviceStateChanged(true)
            return
        }
        dispatchDeviceStateChanged(if(isUpdate) false else stateT.consumed)

    }

    fun wireToMenu(menu: Menu, exclude: Set<Int>) {
        // Restoring first puts back items that a running animation hid. Otherwise they would be
        // recorded below as invisible and stay hidden for good.
        restoreMenu()
        menuItems.clear()

        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            // Excluded ids are never hidden or restored; a repeated id overwrites the earlier
            // entry.
            if (!exclude.contains(item.itemId)) {
                menuItems[item.itemId] = item to item.isVisible
            }
        }
    }

    /**
     * Injection runs before anything reads the injected fields. The label starts at width 1, the
     * collapsed width used everywhere, and the shared accessibility text is applied.
     */
    private fun init() {
        TorbeVikApplication.appComponent.view().inject(this)
        ConstraintLayout.inflate(context, R.layout.view_device_connection_indicator, this)
        findViewById<TextView>(R.id.tv_state)
            .apply { layoutParams.width = 1 }

        updateContentDescription()
    }

    /**
     * Stores the text and click flag in the companion fields, then applies them.
     */
    private fun updateContentDescription(
        description : String,
        isButton: Boolean
    ) {
        accessibilityContentDescription = description
        hasAccessibilityClickAction = isButton
        updateContentDescription()
    }

    /**
     * A clickable state gets a button plus double-tap hint; otherwise the hint is cleared.
     */
    private fun updateContentDescription() {
        contentDescription = accessibilityContentDescription
        if (hasAccessibilityClickAction) {
            AccessibilityUtils.setHintText(
                this, getTytoString(R.string.ACCESSIBILITY_KEY_BUTTON) + "." +
                        getTytoString(R.string.ACCESSIBILITY_KEY_DOUBLE_TAP_TO_ACTIVATE)
            )
        } else {
            AccessibilityUtils.setHintText(this, "")
        }
    }

    private fun dispatchDeviceStateChanged(isConsumed: Boolean) {
        // Stopping the countdown first means a previous connecting countdown never keeps running
        // into another state; CONNECTING starts it again later.
        stopProgressAnimation()
        when(deviceConnectionState) {
            DeviceConnectionState.CONNECTED -> {
                updateBackgroundTint(R.color.state_success)
                updateText( getTytoString(R.string.KEY_CONNECTIVITY_ANIMATION_CONNECTED), isConsumed)
                updateDeviceConnectionButton(R.drawable.ic_tyto_device_on)
                updateContentDescription( getTytoString(R.string.KEY_CONNECTIVITY_ANIMATION_CONNECTED), false)
            }
            DeviceConnectionState.DISCONNECTED -> {
                updateBackgroundTint(R.color.state_error)
                updateText( getTytoString(R.string.KEY_CONNECTIVITY_ANIMATION_DISCONNECTED), isConsumed)
                updateDeviceConnectionButton(R.drawable.ic_tyto_device_off)
                updateContentDescription( getTytoString(R.string.ACCESSIBILITY_DEVICE_IS_NOT_CONNECTED), true)
            }
            DeviceConnectionState.CONNECTING -> {
                updateBackgroundTint(R.color.state_pairing)
                updateDeviceConnectionButton(R.drawable.connecting_animation, true)
                updateText( getTytoString(R.string.KEY_CONNECTIVITY_ANIMATION_CONNECTING), isConsumed, true)
                updateContentDescription( getTytoString(R.string.ACCESSIBILITY_DEVICE_IS_CONNECTING), true)
            }
            // INCOMPATIBLE leaves the tint and accessibility text from the previous state
            // unchanged and collapses the empty label.
            DeviceConnectionState.INCOMPATIBLE -> {
                updateText("", isConsumed)
                updateDeviceConnectionButton(R.drawable.ic_tyto_device_incompatible)
            }
        }
    }

    private fun updateDeviceConnectionButton(
        resId: Int,
        animate: Boolean = false
    ) {
        findViewById<ImageView>(R.id.iv_state)!!
            .apply { setImageResource( resId ) }
        // The animated drawable starts after a short delay on the current thread's looper. The
        // view is found again, so if the image was replaced meanwhile, the cast fails and nothing
        // starts.
        if(animate) {
            Handler().postDelayed({
                (findViewById<ImageView>(R.id.iv_state)?.drawable as? AnimationDrawable)?.start()
            }, CONNECTING_ANIMATION_DELAY_MILLIS)

        }
    }

    private fun updateText(
        text: String,
        isConsumed: Boolean,
        isAnimationProgress: Boolean = false
    ) = findViewById<TextView>(R.id.tv_state)!!
        .apply {
            setText(text)
            // Cancels any expand or collapse in progress before the label is resized again.
            widthAnimator?.cancel()
            // An empty or consumed label collapses at once. While connecting, the countdown then
            // resumes at the position matching elapsed connection time.
            if(text.isEmpty() || isConsumed) {
                layoutParams.width = 1
                restoreMenu()
                if(isAnimationProgress) {
                    restoreProgressAnimation()
                }
            } else {
                startWidthAnimation(dpToPx( this@DeviceConnectionIndicatorView.context, MAX_WIDTH_DP), isAnimationProgress)
            }
        }

    private fun startWidthAnimation(targetWidth: Int, startProgress: Boolean) {
        // With device-related messages disabled, nothing happens here. The label keeps its width,
        // the menu stays, and no countdown is started.
        if(settingsController.deviceRelatedMessagesEnabled) {
            hideMenu()
            findViewById<TextView>(R.id.tv_state)!!.also { tv ->
                val wasVisible = tv.visibility == View.VISIBLE
                // A hidden label grows from 0; a visible one grows from its current width.
                val width = if(wasVisible) tv.width else 0
                if(!wasVisible) {
                    tv.visible()
                }
                // Expand the label, then collapse it again after a delay
                widthAnimator = createWidthAnimator(width, targetWidth)
                widthAnimator?.onAnimationEnd {
                    // The collapse starts from whatever width the expansion reached, after a 5 s
                    // hold.
                    widthAnimator = createWidthAnimator(tv.layoutParams.width, 1).apply {
                        this.startDelay = ANIM_WIDTH_COLLAPSE_DELAY_MILLIS
                    }
                    widthAnimator?.start()

                    widthAnimator?.onAnimationEnd {
                        restoreMenu()
                        // If the label was hidden before, the countdown resumes from elapsed
                        // connection time; if it was already visible, the countdown restarts from
                        // full.
                        if(startProgress) {
                            if(!wasVisible) {
                                restoreProgressAnimation()
                            } else {
                                startProgressAnimation()
                            }
                        }
                    }
                }
                widthAnimator?.start()
            }
        }
    }

    private fun updateBackgroundTint(
        colorResId: Int
    ) {
        val color: Int =  getColorCompat(colorResId)
        // Only the label's background is tinted; a label with no background is skipped.
        findViewById<TextView>(R.id.tv_state)!!
            .background?.setTint(color)
    }

    /**
     * Duration is the pixel distance divided by ANIM_WIDTH_SPEED. For example, 0 to 525 px gives
     * 525 / 0.7 = 750 ms with a linear pace. Each frame sets the label width and requests layout.
     */
    private fun createWidthAnimator(width: Int, targetWidth: Int): ValueAnimator {
        return ValueAnimator.ofInt(width, targetWidth)
            ?.apply {
                duration = (abs(width - targetWidth) / ANIM_WIDTH_SPEED).roundToLong()
                interpolator = LinearInterpolator()
            }?.also { valueAnimator ->
                findViewById<TextView>(R.id.tv_state).apply {
                    valueAnimator.addUpdateListener {
                        layoutParams.width = it.animatedValue as Int
                        requestLayout()
                    }
                }
            }!!
    }

    /**
     * Hides every wired item and, if the context resolves to an AppCompatActivity, the action bar
     * title.
     */
    private fun hideMenu() {
        for(item in menuItems) {
            item.value.first.isVisible = false
        }
        (context.findActivity() as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun restoreMenu() {
        for(item in menuItems) {
            item.value.apply {
                first.isVisible = second
            }
        }
        (context.findActivity() as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    /**
     * Total time is connectionAnimationTime seconds in ms, and getConnectionTime() is subtracted
     * from it. For example, 30 s with 12000 elapsed gives 18000 remaining, and progress = 18000 /
     * 30000 * 1000 = 600. The bar fades in, counts 600 down to 0 over 18000 ms, then calls
     * scanningForDeviceTimeout.
     */
    private fun restoreProgressAnimation() {
        progressBarAnimator?.cancel()
        val progressDuration = settingsManager.getGeneralParams().connectionAnimationTime * 1000.0
        val time = (progressDuration - deviceScanner.getConnectionTime()).roundToLong()
        val progress = (time / progressDuration * PROGRESS_BAR_MAX).roundToInt()

        progressBar.apply {
            max = PROGRESS_BAR_MAX
            setProgress(progress)
            progressBarSetVisible(true, true) {
                progressBarAnimator = ValueAnimator.ofInt(progress, 0).also { valueAnimator ->
                    valueAnimator.addUpdateListener {
                        progressBar.progress = it.animatedValue as Int
                    }
                    // If the connection time exceeds the total, the remaining time is negative, so
                    // progress is negative and the countdown ends immediately.
                    valueAnimator.duration = if(time < 0) 0 else time
                    valueAnimator.start()
                    valueAnimator.onAnimationEnd {
                        deviceScanner.scanningForDeviceTimeout()
                    }
                }
            }
        }
    }

    /**
     * Starts from full rather than from the elapsed position. The duration adds PROGRESS_BAR_MAX
     * to the remaining ms, so 30000 - 12000 + 1000 = 19000 ms.
     */
    private fun startProgressAnimation() {
        progressBarAnimator?.cancel()
        progressBar.apply {
                max = PROGRESS_BAR_MAX
                setProgress(PROGRESS_BAR_MAX)
                progressBarSetVisible(true, true) {
                    progressBarAnimator = ValueAnimator.ofInt(PROGRESS_BAR_MAX, 0).also { valueAnimator ->
                        valueAnimator.addUpdateListener {
                            progressBar.progress = it.animatedValue as Int
                        }
                        val time = (settingsManager.getGeneralParams().connectionAnimationTime * 1000.0 -
                                deviceScanner.getConnectionTime() + PROGRESS_BAR_MAX).roundToLong()
                        valueAnimator.duration = if(time < 0) 0 else time
                        valueAnimator.start()
                        valueAnimator.onAnimationEnd {
                            deviceScanner.scanningForDeviceTimeout()
                        }
                }
            }
        }
    }

    /**
     * Cancels the countdown and fades the bar out over 300 ms, after which it becomes GONE.
     */
    private fun stopProgressAnimation() {
        progressBarAnimator?.cancel()
        progressBarSetVisible(false, true)
    }

    private fun progressBarSetVisible(
        isVisible: Boolean,
        animate: Boolean,
        onDone: () -> Unit = {}
    ) {
        // Cancels any earlier fade so two fades never compete.
        progressBar.animate()?.cancel()
        val alpha = if(isVisible) 1F else 0F
        if(isVisible) {
            // The bar is made visible before fading in; on fade-out it becomes GONE only once the
            // fade ends.
            progressBar.visibility = View.VISIBLE
        }
        progressBar.animate()?.alpha(alpha)?.apply {
            duration = if(animate) PROGRESS_BAR_ALPHA_ANIM_DURATION else 0
            onAnimationEnd {
                if(!isVisible) {
                    progressBar.visibility = View.GONE
                }
                // onDone runs after the fade, so a countdown starts only once the bar is fully
                // shown.
                onDone()
            }
            start()
        }
    }

    companion object {
        private const val PROGRESS_BAR_MAX         = 1000
        private const val PROGRESS_BAR_ANIM_DURATION = 60_000L
        private const val PROGRESS_BAR_ALPHA_ANIM_DURATION = 300L
        private const val MAX_WIDTH_DP = 200
        /**
         * Pixels per millisecond for label width animation.
         */
        private const val ANIM_WIDTH_SPEED = .7
        private const val ANIM_WIDTH_COLLAPSE_DELAY_MILLIS = 5_000L
        private const val CONNECTING_ANIMATION_DELAY_MILLIS = 100L

        /**
         * Companion fields are shared by every instance of this view. They start with the
         * connecting text and a click action.
         */
        private var accessibilityContentDescription =
            getTytoString(R.string.ACCESSIBILITY_DEVICE_IS_CONNECTING); private set
        private var hasAccessibilityClickAction: Boolean = true; private set
    }
}
