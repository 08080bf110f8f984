/*
 * Extension helpers for a Material Slider. The getter and setter pairs clamp values into the
 * volume and brightness bounds from NightLightUiRanges. The configure functions give a slider a
 * fixed range with whole-number steps and no value label. The enable helper switches a slider and
 * its companion views together. Configure the range before setting a value, because Slider rejects
 * a value outside valueFrom..valueTo.
 */
package com.torbevik.feature.night_light.uielements

import android.view.View
import com.google.android.material.slider.Slider
import com.torbevik.feature.night_light.model.NightLightUiRanges

/** 滑块当前值，限制在 0–100 */
fun Slider.volumeUiValue(): Int = value.toInt().coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)


/**
 * Clamping first keeps a stored value outside the range out of the slider, and an Int value always
 * lands on the 1f step grid.
 */
fun Slider.setVolumeUiValue(ui: Int) {
    val c = ui.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
    value = c.toFloat()
}

/** Slider `value` mapped 1:1 to the device brightness (10…1000). */
fun Slider.brightnessWireValue(): Int = value.toInt().coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)

fun Slider.setBrightnessWireValue(wire: Int) {
    val w = wire.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
    value = w.toFloat()
}

fun Slider.configureVolumeRange() {
    valueFrom = 0f
    valueTo = 100f
    stepSize = 1f
    labelBehavior = com.google.android.material.slider.LabelFormatter.LABEL_GONE
}

fun Slider.configureBrightnessRange() {
    valueFrom = 10f
    valueTo = 1000f
    stepSize = 1f
    labelBehavior = com.google.android.material.slider.LabelFormatter.LABEL_GONE
}

/**
 * 关闭对应通道：滑块与两侧低/高档图标一并置灰（[View.setEnabled]）。
 */
fun Slider.setNightLightSliderEnabled(enabled: Boolean, vararg companionViews: View) {
    isEnabled = enabled
    companionViews.forEach { it.isEnabled = enabled }
}
