package com.torbevik.feature.night_light.managers

import android.app.Activity
import com.clj.fastble.data.BleDevice
import com.torbevik.feature.night_light.model.MbzDeviceLocalDateTime
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.data.PresetItem

interface INightLightManager {
    /**
     * Nullable, so events may arrive with no listener set.
     */
    var dataListener: INightLightDataListener?
    val localDataManage: NightLightState
    val connectedDevice: BleDevice?

    fun removeBinding()
    val isBLETurnedOn: Boolean

    fun hasBLEPermissions(activity: Activity): Boolean
    /**
     * In NightLightPermissionsListener, permissionsGrantedCallback runs only when every requested
     * permission is granted. On denial it is never invoked, and a dialog is shown instead.
     */
    fun showBLEPermissionDialog(activity: Activity, permissionsGrantedCallback: (() -> Unit)?)
    fun cancelNightLightSearch()

    fun startNightLightManager()
    /**
     * The callback receives either onDeviceConnected or connectionTimeout.
     */
    fun searchForNightLight(callback: INightLightConnectionCallback)
    fun requestAllState()

    fun openLight()
    fun closeLight()
    fun openSound()
    fun closeSound()
    fun setVolume(volume: Int)
    fun setBrightness(value: Int)
    fun setLightMode(mode: MbzLightMode)
    fun setColor(hue: Int, saturation: Int, value: Int)
    fun setColorTemperature(value: Int)
    fun setMusicEnabled(enabled: Boolean)
    fun setLightEnabled(enabled: Boolean)
    fun setSound(soundIndex: Int)
    fun setTimer(hour: Int, minute: Int, timerMode: Int)
    /** Switches the device between music playback and BT. */
    fun setPlaybackSource(source: MbzPlaybackSource)
    fun skipTrack(next: Boolean)

    fun preview(config: MbzPreviewConfig)

    /** Selects a preset from the app's light grid with the given brightness. */
    fun selectLightGridIndex(gridIndex: Int, brightnessWire: Int)
    fun setChildLock(enabled: Boolean)

    fun deleteTrip(slot: Int)
    fun deleteScene(programIndex: Int)
    fun upsertTrip(slot: Int, trip: MbzTripSchedule)
    fun upsertScene(programIndex: Int, scene: PresetItem)

    /** Writes the given local date and time to the device. */
    fun syncDeviceTime(dateTime: MbzDeviceLocalDateTime)

    /** Syncs the device clock to the current time. */
    fun syncDeviceTime()

    fun requestDeviceTime()

    /** Flushes pending debounced light slider writes. */
    fun flushDebouncedLightSliderWrites() {}

    fun releaseNightLightControlSession()

    val isNightLightConnected: Boolean
}
