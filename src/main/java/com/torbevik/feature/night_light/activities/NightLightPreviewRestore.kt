/*
 * Saves the stored sound and light settings before a preview and puts them back afterwards.
 * capturePreviewRestoreSnapshot copies them from localDataManage into a
 * NightLightPreviewRestoreSnapshot, and restoreAfterPreview replays them through the manager's
 * setters. The snapshot has to be taken before prepareForPreview runs, because prepareForPreview
 * may switch playback to music and a later capture would then restore music.
 */
package com.torbevik.feature.night_light.activities

import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.managers.MbzPlaybackSource
import com.torbevik.feature.night_light.managers.MbzPreviewConfig
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.NightLightUiRanges

internal fun INightLightManager.capturePreviewRestoreSnapshot(): NightLightPreviewRestoreSnapshot {
    val localDataManage = localDataManage
    return NightLightPreviewRestoreSnapshot(
        soundOn = localDataManage.soundOn,
        lightOn = localDataManage.lightOn,
        currentSoundId = localDataManage.currentSoundId,
        deviceVolume = localDataManage.deviceVolume,
        playbackSource = localDataManage.playbackSource,
        currentLightPosition = localDataManage.currentLightPosition,
        lightMode = localDataManage.lightMode,
        hue = localDataManage.hue,
        saturation = localDataManage.saturation,
        deviceBrightness = localDataManage.deviceBrightness,
        colorTemperature = localDataManage.colorTemperature,
    )
}

internal fun INightLightManager.prepareForPreview(config: MbzPreviewConfig) {
    // Switch playback to music when the preview has music enabled.
    if (config.musicEnabled && localDataManage.playbackSource != MbzPlaybackSource.MUSIC) {
        setPlaybackSource(MbzPlaybackSource.MUSIC)
    }
}

/**
 * Sends a preview config with both leading flags false and every numeric argument zero, using the
 * COLOR mode.
 */
internal fun INightLightManager.cancelPreviewCommand() {
    preview(
        MbzPreviewConfig(
            false,
            false,
            MbzLightMode.COLOR,
            0,
            0,
            0,
            false,
            0,
            0,
            0,
        ),
    )
}

internal fun INightLightManager.restoreAfterPreview(snapshot: NightLightPreviewRestoreSnapshot) {
    val localDataManage = localDataManage
    if (localDataManage.playbackSource != snapshot.playbackSource) {
        setPlaybackSource(snapshot.playbackSource)
    }
    if (snapshot.currentSoundId in 1..NightLightState.SOUND_NAMES.size) {
        setSound(snapshot.currentSoundId)
    }
    // Volume is clamped to the UI range, so a stored value above VOLUME_MAX is sent as VOLUME_MAX.
    setVolume(snapshot.deviceVolume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX))
    if (snapshot.soundOn) openSound() else closeSound()
    // Brightness is clamped once here and reused by every mode branch below.
    val brightness = snapshot.deviceBrightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
    when (snapshot.lightMode) {
        MbzLightMode.COLOR_TEMPERATURE -> {
            setLightMode(MbzLightMode.COLOR_TEMPERATURE)
            setBrightness(brightness)
            setColorTemperature(snapshot.colorTemperature)
        }
        MbzLightMode.COLOR -> {
            setLightMode(MbzLightMode.COLOR)
            // COLOR mode passes brightness through setColor and does not call setBrightness.
            setColor(snapshot.hue, snapshot.saturation, brightness)
        }
        MbzLightMode.BREATH,
        MbzLightMode.CHANGE,
        MbzLightMode.SUNRISE,
        MbzLightMode.SUNSET,
        -> {
            setLightMode(snapshot.lightMode)
            setBrightness(brightness)
        }
    }
    // Pending debounced slider writes are flushed after the mode setters and before the light is
    // switched on or off.
    flushDebouncedLightSliderWrites()
    if (snapshot.lightOn) openLight() else closeLight()
    // These fields are assigned directly rather than through setters, so storage matches the
    // snapshot even when setSound was skipped.
    localDataManage.currentSoundId = snapshot.currentSoundId
    localDataManage.currentLightPosition = snapshot.currentLightPosition
}
