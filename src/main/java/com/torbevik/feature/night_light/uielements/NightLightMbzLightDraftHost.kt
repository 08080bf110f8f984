/*
 * Adapts draft fields stored elsewhere to plain properties: every read calls its getter lambda and
 * every write calls its setter lambda, so the host holds no values of its own. Writes do not fire
 * onDraftChanged; the caller must call notifyChanged after changing fields, which also lets
 * several writes share one notification.
 */
package com.torbevik.feature.night_light.uielements

import com.torbevik.feature.night_light.model.data.PresetMbzLightSubTab

/** Exposes MBZ light draft fields through getter and setter callbacks. */
class NightLightMbzLightDraftHost(
    private val subTabGetter: () -> PresetMbzLightSubTab,
    private val subTabSetter: (PresetMbzLightSubTab) -> Unit,
    private val colorTemperatureGetter: () -> Int,
    private val colorTemperatureSetter: (Int) -> Unit,
    private val solidHueGetter: () -> Int,
    private val solidHueSetter: (Int) -> Unit,
    private val lightPositionGetter: () -> Int,
    private val lightPositionSetter: (Int) -> Unit,
    private val brightnessGetter: () -> Int,
    private val brightnessSetter: (Int) -> Unit,
    private val onDraftChanged: () -> Unit,
) {
    var subTab: PresetMbzLightSubTab
        get() = subTabGetter()
        set(value) {
            // The setter only forwards the value; no change notification happens here.
            subTabSetter(value)
        }

    var colorTemperature: Int
        get() = colorTemperatureGetter()
        set(value) {
            colorTemperatureSetter(value)
        }

    var solidHue: Int
        get() = solidHueGetter()
        set(value) {
            solidHueSetter(value)
        }

    var lightPosition: Int
        get() = lightPositionGetter()
        set(value) {
            lightPositionSetter(value)
        }

    var brightness: Int
        get() = brightnessGetter()
        set(value) {
            brightnessSetter(value)
        }

    /**
     * The only path to onDraftChanged.
     */
    fun notifyChanged() {
        onDraftChanged()
    }
}
