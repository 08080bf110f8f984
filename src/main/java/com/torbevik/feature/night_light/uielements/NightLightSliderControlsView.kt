/*
 * A FrameLayout that binds a volume slider, a brightness slider and two on/off toggles to an
 * INightLightManager. setManager must run first; until then the flush paths and refreshFromData
 * return without doing anything. While the user drags, schedule*Write sends at most one write per
 * SLIDER_BLE_THROTTLE_MS and posts the newest value on the main Handler. Releasing the thumb
 * flushes that value at once. refreshFromData copies localDataManage into the widgets, leaves a
 * slider alone while it is being touched, and mutes the toggle listeners so that no open or close
 * command is sent back.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.slider.Slider
import com.torbevik.databinding.ViewNightLightSliderControlsBinding
import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.model.NightLightUiRanges

/**
 * 音量 + 亮度行，绑定 [INightLightManager]。音量变化写入本地存储，并节流写入设备（避免 BLE 拥塞）。
 */
class NightLightSliderControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewNightLightSliderControlsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    private var nightLightManager: INightLightManager? = null
    /**
     * Set only while refreshFromData assigns the toggles, so their checked listeners ignore that
     * programmatic change.
     */
    private var ignoreToggleChanges = false
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is set, refreshFromData
     * does not move this slider's thumb.
     */
    private var userAdjustingVolume = false
    private var userAdjustingBrightness = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Uptime of the last write sent on each channel, which the next throttle check measures from;
     * starting at 0 normally lets the first change go out immediately.
     */
    private var lastVolumeEmitUptime = 0L
    private var lastBrightnessEmitUptime = 0L
    /**
     * Newest value not yet sent; reset to null after it is written.
     */
    private var pendingVolumeUi: Int? = null
    private var pendingBrightness: Int? = null

    /**
     * Either run directly or posted by scheduleVolumeWrite; it also persists deviceVolume and
     * stamps the emit time.
     */
    private val volumeFlushRunnable = Runnable {
        val m = nightLightManager ?: return@Runnable
        pendingVolumeUi?.let { ui ->
            val c = ui.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
            m.setVolume(c)
            m.localDataManage.deviceVolume = c
            lastVolumeEmitUptime = SystemClock.uptimeMillis()
            pendingVolumeUi = null
        }
    }

    private val brightnessFlushRunnable = Runnable {
        val m = nightLightManager ?: return@Runnable
        pendingBrightness?.let { w ->
            m.setBrightness(w.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX))
            lastBrightnessEmitUptime = SystemClock.uptimeMillis()
            pendingBrightness = null
        }
    }

    /**
     * Call this once before using the view; each call attaches another change listener and touch
     * listener to both sliders.
     */
    fun setManager(m: INightLightManager) {
        nightLightManager = m
        setup(m)
    }

    private fun setup(m: INightLightManager) {
        val store = m.localDataManage

        // ─── 音量（UI 0–100）────────────────────────────────────────────────
        binding.soundVolumeSlider.configureVolumeRange()
        // The initial value is set before the change listener is attached, so it triggers no
        // device write.
        val initialVolUi = store.deviceVolume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
        binding.soundVolumeSlider.setVolumeUiValue(initialVolUi)
        binding.soundVolumeSlider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener
            val ui = value.toInt().coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
            // Volume is stored on every user step and only the device write is throttled; the
            // brightness path below stores nothing in this view.
            store.deviceVolume = ui
            scheduleVolumeWrite(ui)
        }
        binding.soundVolumeSlider.addOnSliderTouchListener(
            object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    userAdjustingVolume = true
                }

                // Releasing the thumb cancels any delayed post and sends the final value now, so
                // the device ends at the position where the user let go.
                override fun onStopTrackingTouch(slider: Slider) {
                    userAdjustingVolume = false
                    flushVolumeWrite()
                }
            },
        )
        binding.soundToggle.isChecked = store.soundOn
        binding.soundToggle.setOnCheckedChangeListener { _, isChecked ->
            if (ignoreToggleChanges) return@setOnCheckedChangeListener
            if (isChecked) m.openSound() else m.closeSound()
            applySoundChannelEnabled(isChecked)
        }

        // ─── 亮度（UI 10–1000）──────────────────────────────────────────────
        binding.lightBrightnessSlider.configureBrightnessRange()
        val initialBr = store.deviceBrightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
        binding.lightBrightnessSlider.setBrightnessWireValue(initialBr)
        binding.lightBrightnessSlider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener
            val w = value.toInt().coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
            scheduleBrightnessWrite(w)
        }
        binding.lightBrightnessSlider.addOnSliderTouchListener(
            object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    userAdjustingBrightness = true
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    userAdjustingBrightness = false
                    flushBrightnessWrite()
                }
            },
        )
        binding.lightToggle.isChecked = store.lightOn
        binding.lightToggle.setOnCheckedChangeListener { _, isChecked ->
            if (ignoreToggleChanges) return@setOnCheckedChangeListener
            if (isChecked) m.openLight() else m.closeLight()
            applyLightChannelEnabled(isChecked)
        }

        // Sliders and icons of a channel that starts switched off begin greyed out.
        applySoundChannelEnabled(store.soundOn)
        applyLightChannelEnabled(store.lightOn)
    }

    /** 与开关同步：关则滑块与低/高档图标禁用 */
    private fun applySoundChannelEnabled(on: Boolean) {
        binding.soundVolumeSlider.setNightLightSliderEnabled(
            on,
            binding.soundVolumeIconLow,
            binding.soundVolumeIconHigh,
        )
    }

    private fun applyLightChannelEnabled(on: Boolean) {
        binding.lightBrightnessSlider.setNightLightSliderEnabled(
            on,
            binding.lightBrightnessIconLow,
            binding.lightBrightnessIconHigh,
        )
    }

    /**
     * Example: last emit at 5000 ms. A change at 5300 is posted for 6000; a change at 5800
     * replaces the pending value and keeps the 6000 slot; a change at 6100 is sent at once.
     * Removing callbacks first keeps at most one post queued.
     */
    private fun scheduleVolumeWrite(ui: Int) {
        pendingVolumeUi = ui
        val now = SystemClock.uptimeMillis()
        if (now - lastVolumeEmitUptime >= SLIDER_BLE_THROTTLE_MS) {
            mainHandler.removeCallbacks(volumeFlushRunnable)
            volumeFlushRunnable.run()
        } else {
            mainHandler.removeCallbacks(volumeFlushRunnable)
            mainHandler.postAtTime(
                volumeFlushRunnable,
                lastVolumeEmitUptime + SLIDER_BLE_THROTTLE_MS,
            )
        }
    }

    /**
     * Ignores the throttle. When nothing is pending because the throttle already sent it, the
     * slider's current value is resent, so every release ends with a write.
     */
    private fun flushVolumeWrite() {
        val m = nightLightManager ?: return
        mainHandler.removeCallbacks(volumeFlushRunnable)
        val ui = pendingVolumeUi ?: binding.soundVolumeSlider.volumeUiValue()
        val c = ui.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
        m.setVolume(c)
        m.localDataManage.deviceVolume = c
        lastVolumeEmitUptime = SystemClock.uptimeMillis()
        pendingVolumeUi = null
    }

    /**
     * Same throttling as volume, but with its own timestamp and runnable, so the two channels
     * never delay each other.
     */
    private fun scheduleBrightnessWrite(w: Int) {
        pendingBrightness = w
        val now = SystemClock.uptimeMillis()
        if (now - lastBrightnessEmitUptime >= SLIDER_BLE_THROTTLE_MS) {
            mainHandler.removeCallbacks(brightnessFlushRunnable)
            brightnessFlushRunnable.run()
        } else {
            mainHandler.removeCallbacks(brightnessFlushRunnable)
            mainHandler.postAtTime(
                brightnessFlushRunnable,
                lastBrightnessEmitUptime + SLIDER_BLE_THROTTLE_MS,
            )
        }
    }

    /**
     * Like flushVolumeWrite, it falls back to the slider's current value when the last change was
     * already sent.
     */
    private fun flushBrightnessWrite() {
        val m = nightLightManager ?: return
        mainHandler.removeCallbacks(brightnessFlushRunnable)
        val w = pendingBrightness ?: binding.lightBrightnessSlider.brightnessWireValue()
        m.setBrightness(w.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX))
        lastBrightnessEmitUptime = SystemClock.uptimeMillis()
        pendingBrightness = null
    }

    /** 根据本地存储刷新 UI（不写 BLE） */
    fun refreshFromData() {
        val m = nightLightManager ?: return
        val store = m.localDataManage

        if (!userAdjustingVolume) {
            val volUi = store.deviceVolume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
            binding.soundVolumeSlider.setVolumeUiValue(volUi)
        }
        // Toggle assignments between here and the reset fire the checked listeners, which return
        // early while this flag is true.
        ignoreToggleChanges = true
        binding.soundToggle.isChecked = store.soundOn
        if (!userAdjustingBrightness) {
            binding.lightBrightnessSlider.setBrightnessWireValue(
                store.deviceBrightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX),
            )
        }
        binding.lightToggle.isChecked = store.lightOn
        ignoreToggleChanges = false
        // The enabled state is reapplied here because the muted listeners skipped doing it.
        applySoundChannelEnabled(store.soundOn)
        applyLightChannelEnabled(store.lightOn)
    }

    private companion object {
        /**
         * Minimum gap between two throttled writes on one channel; release flushes do not wait for
         * it.
         */
        private const val SLIDER_BLE_THROTTLE_MS = 1000L
    }
}
