/*
 * Holds the night light's in-memory device state and builds the option lists for the sound and
 * light pickers. Only the last connected device (as JSON) and the per-device stop hour and minute
 * go to SharedPreferences; everything else lives only as long as this object does. The stop-time
 * setters key their values by the MAC of lastConnectDevice, so a device must be set or restored
 * before they have any effect. Sound lists are cut from the companion's SOUND_DATA catalog, where
 * a 1-based sound id maps to index id - 1, and their selection flags come from currentSoundId.
 */
package com.torbevik.feature.night_light.model

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.feature.night_light.managers.MbzItinerarySlot
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.managers.MbzPlaybackSource
import com.torbevik.feature.night_light.managers.MbzPreviewConfig
import com.torbevik.feature.night_light.model.data.LightOption
import com.torbevik.feature.night_light.model.data.NightLightDeviceInfo
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.model.data.SoundOption
import com.torbevik.ui.helper.getTytoString

/**
 * In-memory night light state. The last connected device and the per-device
 * stop time are persisted to SharedPreferences.
 */
class NightLightState(context: Context) {

    /** Stores the last connected device (as JSON) and per-device stop time values. */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Used for both reading and writing lastConnectDevice, so the JSON shape is whatever Gson
     * makes of NightLightDeviceInfo.
     */
    private val gson = Gson()

    /**
     * Last connected device; restored from preferences on first access and saved on every change.
     */
    var lastConnectDevice: NightLightDeviceInfo? = null
        get() {
            // Restores lazily, only while nothing is cached. A missing key yields an empty string,
            // which skips parsing and leaves the value null.
            if (field == null) {
                val renew = try {
                    prefs.getString(KEY_LAST_DEVICE, "")
                } catch (e: Exception) {
                    TODO()
                }.orEmpty()
                if (renew.isNotEmpty()) {
                    // Malformed JSON gives null. Because the field stays null, every later read
                    // tries the parse again.
                    field = try {
                        gson.fromJson(renew, NightLightDeviceInfo::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            return field
        }
        set(value) {
            // The cache is updated before the write, so reads see the new value at once even
            // though apply() writes to disk asynchronously.
            field = value
            prefs.edit().apply {
                // Clearing the device removes the stored JSON, so the next restore finds nothing.
                if (value != null) putString(KEY_LAST_DEVICE, gson.toJson(value)) else remove(KEY_LAST_DEVICE)
                apply()
            }
        }

    var lastDataOperationPayload: ByteArray? = null
    var childLockLedOn: Boolean? = null

    var deviceBrightness = 10
    var deviceVolume = 50
    /**
     * These three fields are only set by applyCountdownRemainingSeconds, which derives them from a
     * seconds total.
     */
    var stopTimeHour = 0
    var stopTimeMinute = 0
    var stopTimeSeconds = 0
    var countdownSettingMinutes = 0

    /** Seconds remaining until power-off when [countdownSettingMinutes] > 0. */
    var countdownRemainingSeconds = 0

    var scenes = listOf<PresetItem>()

    var deviceTime: MbzDeviceLocalDateTime? = null

    var use24Hour: Boolean = false

    var temperatureRaw: Int = 0
    var humidityRaw: Int = 0

    var soundOn = false
    var lightOn = false
    var childLockOn = false

    var hue = 0
    var saturation = 0
    var colorTemperature = 0
    var classicBtStatus = 0

    var playbackSource: MbzPlaybackSource = MbzPlaybackSource.MUSIC

    var lightMode: MbzLightMode = MbzLightMode.COLOR

    var firmwareVersionRaw: Int? = null

    var activeTripSlot: Int? = null

    var tripItineraries: List<MbzItinerarySlot> = emptyList()

    var lastTripTrigger: Int? = null

    var lastSceneLaunchIndex: Int? = null

    var previewActive: Boolean = false

    var previewSnapshot: MbzPreviewConfig? = null

    // ──── Sound (UI selection stays local) ────
    var currentSoundId = -1
    /**
     * A value of -1 matches no list index, so no light option is marked selected until a position
     * is set.
     */
    var currentLightPosition = -1

    // ──── Settings persistence ────

    /** Persist scheduled stop hour for the last connected device. */
    fun setLocalStopHour(hour: Int) {
        // This does nothing when no device is known. The key is the device MAC followed by
        // ":stopHour", so each device keeps its own value.
        lastConnectDevice?.let { device ->
            prefs.edit().putInt("${device.mac}$KEY_STOP_HOUR_PREFIX", hour).apply()
        }
    }

    /**
     * Works like setLocalStopHour but uses the ":stopMinute" suffix. It also silently does nothing
     * without a device.
     */
    fun setLocalStopMinute(minute: Int) {
        lastConnectDevice?.let { device ->
            prefs.edit().putInt("${device.mac}$KEY_STOP_MINUTE_PREFIX", minute).apply()
        }
    }

    /** Stores the remaining countdown and splits it into stop hour, minute and second. */
    fun applyCountdownRemainingSeconds(secs: Int) {
        // Negative input is clamped to zero. For example, 3725 seconds gives 1 hour, 2 minutes and
        // 5 seconds; -10 gives all zeros.
        val c = secs.coerceAtLeast(0)
        countdownRemainingSeconds = c
        stopTimeHour = c / 3600
        stopTimeMinute = (c / 60) % 60
        stopTimeSeconds = c % 60
    }

    // ──── Nature sound quick-list (9 slots) — keep SOUND_NAMES + image drawables in lockstep ────

    /**
     * Sound tab quick list. With `ignoreDeviceSoundForFirstSlot`, or when the current sound is one of
     * [DEFAULT_SOUND_TAB_NATURE_IDS], the fixed nature grid is returned. Otherwise the first slot is the
     * current sound (or the first nature id if it is out of range), followed by the remaining nature ids.
     */
    fun buildSoundTabQuickList(ignoreDeviceSoundForFirstSlot: Boolean = false): List<SoundOption> {
        val naturePool = DEFAULT_SOUND_TAB_NATURE_IDS
        val len = SOUND_NAMES.size
        // This path comes first, so no grid entry is marked selected, even if the current sound is
        // a nature id.
        if (ignoreDeviceSoundForFirstSlot) {
            return buildFixedNatureSoundTabGrid(markSelected = false)
        }
        // Example: if currentSoundId is 12, the grid is the fixed list of ids 9..17 with 12
        // selected.
        if (currentSoundId in naturePool) {
            return buildFixedNatureSoundTabGrid(markSelected = true)
        }
        // Example: if currentSoundId is 3, the result is [3, 9, 10, ..., 16]. Id 17 is dropped by
        // the size cap. If it is -1 or above the catalog size, the first slot falls back to 9 and
        // nothing is selected.
        val first = if (currentSoundId in 1..len) {
            currentSoundId
        } else {
            naturePool.first()
        }
        // The capacity matches the nine-slot quick grid.
        val out = ArrayList<SoundOption>(9)
        appendQuickSoundOption(out, first)
        for (id in naturePool) {
            // Caps the list at nine entries, one of which is the leading current sound.
            if (out.size >= 9) break
            // Prevents the first slot's id from appearing twice.
            if (id == first) continue
            appendQuickSoundOption(out, id)
        }
        return out
    }

    private fun buildFixedNatureSoundTabGrid(markSelected: Boolean): List<SoundOption> {
        val len = SOUND_NAMES.size
        // The range check keeps an out-of-range currentSoundId from matching anything.
        val canSelect = markSelected && currentSoundId in 1..len
        // Always returns nine entries, one per nature id, in their fixed order.
        return DEFAULT_SOUND_TAB_NATURE_IDS.map { id ->
            val idx = (id - 1).coerceIn(0, len - 1)
            SoundOption(
                id = id,
                name = SOUND_NAMES.getOrNull(idx).orEmpty(),
                imageId = soundImages.getOrElse(idx) { 0 },
                selected = canSelect && id == currentSoundId
            )
        }
    }

    private fun appendQuickSoundOption(out: MutableList<SoundOption>, soundId: Int) {
        val len = SOUND_NAMES.size
        // Clamping keeps the name and image lookup inside the catalog, but the raw soundId is
        // still used as the id and for selection.
        val i = (soundId - 1).coerceIn(0, len - 1)
        out += SoundOption(
            id = soundId,
            name = SOUND_NAMES.getOrNull(i).orEmpty(),
            imageId = soundImages.getOrElse(i) { 0 },
            selected = (soundId == currentSoundId)
        )
    }

    // ──── Sound catalog helpers ────

    private fun buildSoundList(startIdx: Int, endIdx: Int): List<SoundOption> {
        // The end index is exclusive. Ids are 1-based, so index idx shows as id idx + 1.
        return (startIdx until endIdx).map { idx ->
            val displayId = idx + 1
            SoundOption(
                id = displayId,
                name = SOUND_NAMES.getOrNull(idx) ?: "",
                imageId = soundImages.getOrElse(idx) { 0 },
                selected = (displayId == currentSoundId)
            )
        }
    }

    /**
     * Covers indices 8..17, which are ids 9..18.
     */
    fun buildNatureSoundList(): List<SoundOption> = buildSoundList(8, 18)
    /**
     * Covers ids 1..8.
     */
    fun buildInstrumentsSoundList(): List<SoundOption> = buildSoundList(0, 8)
    /**
     * Covers ids 19..27.
     */
    fun buildEnvironmentalSoundList(): List<SoundOption> = buildSoundList(18, 27)
    /**
     * Covers ids 28..36, the last nine catalog entries.
     */
    fun buildRhythmSoundList(): List<SoundOption> = buildSoundList(27, 36)

    // ──── Light helpers ────

    fun buildInitialLightList(): List<LightOption> {
        // Builds one option per MBZ_LIGHT_GRID entry. The list position equals the grid index, and
        // the id is "light" plus that index.
        return MBZ_LIGHT_GRID.mapIndexed { index, def ->
            val hueRow = def.lightMode == MbzLightMode.COLOR
            // Preview brightness is set only for COLOR-mode rows; other modes get null.
            LightOption(
                id = "light$index",
                position = index,
                imageId = def.backgroundDrawable,
                circleImageId = def.circleDrawable,
                selected = (index == currentLightPosition),
                hue = def.hue,
                saturationWire = def.saturationWire,
                lightMode = def.lightMode,
                brightness = if (hueRow) def.previewBrightnessWire else null
            )
        }
    }

    /**
     * Rebuilds the whole list on each call. A position outside the grid returns null.
     */
    fun getLightOptionAtListPosition(pos: Int): LightOption? {
        return buildInitialLightList().getOrNull(pos)
    }

    companion object {
        private const val PREFS_NAME = "night_light_data"
        private const val KEY_LAST_DEVICE = "lastDevice"
        private const val KEY_USE_NETWORK_TIME_PREFIX = ":useNetworkTime"
        /**
         * The stored key is the device MAC followed by this suffix, for example "<mac>:stopHour".
         */
        private const val KEY_STOP_HOUR_PREFIX = ":stopHour"
        private const val KEY_STOP_MINUTE_PREFIX = ":stopMinute"

        /** Sound ids 9..17 shown on the sound tab quick grid. */
        val DEFAULT_SOUND_TAB_NATURE_IDS: List<Int> = (8..16).map { it + 1 }

        // Indices: 0..7 instruments, 8..17 nature, 18..26 environmental, 27..35 rhythm.
        private val SOUND_DATA: Array<Pair<Int, Int>> = arrayOf(
            Pair(R.string.NIGHT_LIGHT_SOUND_WHITE_NOISE, R.drawable.night_light_white_noise),
            Pair(R.string.NIGHT_LIGHT_SOUND_PINK_NOISE, R.drawable.night_light_pink_noise),
            Pair(R.string.NIGHT_LIGHT_SOUND_BROWN_NOISE_1, R.drawable.night_light_brown_noise),
            Pair(R.string.NIGHT_LIGHT_SOUND_CLOTHES_DRYER, R.drawable.night_light_clothes_dryer),
            Pair(R.string.NIGHT_LIGHT_SOUND_HAIR_DRYER, R.drawable.night_light_hair_dryer),
            Pair(R.string.NIGHT_LIGHT_SOUND_VACUUM_CLEANER, R.drawable.night_light_fan),
            Pair(R.string.NIGHT_LIGHT_SOUND_FAN, R.drawable.night_light_fan),
            Pair(R.string.NIGHT_LIGHT_SOUND_FLOOR_FAN, R.drawable.night_light_fan),
            Pair(R.string.NIGHT_LIGHT_SOUND_WIND, R.drawable.night_light_wind),
            Pair(R.string.NIGHT_LIGHT_SOUND_RAIN, R.drawable.night_light_rain),
            Pair(R.string.NIGHT_LIGHT_SOUND_LEAFY_RAIN, R.drawable.night_light_rain_tap_leafs),
            Pair(R.string.NIGHT_LIGHT_SOUND_STORM, R.drawable.night_light_tunder_storm),
            Pair(R.string.NIGHT_LIGHT_SOUND_WAVE, R.drawable.night_light_wave),
            Pair(R.string.NIGHT_LIGHT_SOUND_WATER_STREAM, R.drawable.night_light_wave),
            Pair(R.string.NIGHT_LIGHT_SOUND_BIRD_SONG, R.drawable.night_light_birds),
            Pair(R.string.NIGHT_LIGHT_SOUND_CRICKETS, R.drawable.night_light_cricket),
            Pair(R.string.NIGHT_LIGHT_SOUND_FROG, R.drawable.night_light_frog),
            Pair(R.string.NIGHT_LIGHT_SOUND_CAMPFIRE, R.drawable.night_light_camp_fire),
            Pair(R.string.NIGHT_LIGHT_SOUND_HEARTBEAT, R.drawable.night_light_heartbeat),
            Pair(R.string.NIGHT_LIGHT_SOUND_FETAL_HEART, R.drawable.night_light_heartbeat),
            Pair(R.string.NIGHT_LIGHT_SOUND_SHUSHING, R.drawable.night_light_lullaby),
            Pair(R.string.NIGHT_LIGHT_SOUND_CAFE, R.drawable.night_light_cafe),
            Pair(R.string.NIGHT_LIGHT_SOUND_CLOCK, R.drawable.night_light_clock),
            Pair(R.string.NIGHT_LIGHT_SOUND_BAMBOO_CHIME, R.drawable.night_light_bell),
            Pair(R.string.NIGHT_LIGHT_SOUND_STEAMSHIP, R.drawable.night_light_wave),
            Pair(R.string.NIGHT_LIGHT_SOUND_AIRCRAFT, R.drawable.night_light_aircraft),
            Pair(R.string.NIGHT_LIGHT_SOUND_TRAIN, R.drawable.night_light_train),
            Pair(R.string.NIGHT_LIGHT_SOUND_BERCEUSE, R.drawable.night_light_brahms_lullabies),
            Pair(R.string.NIGHT_LIGHT_SOUND_LULLABY, R.drawable.night_light_lullaby),
            Pair(R.string.NIGHT_LIGHT_SOUND_MINUETTO, R.drawable.night_light_piano),
            Pair(R.string.NIGHT_LIGHT_SOUND_TWINKLE_STAR, R.drawable.night_light_twinkle_star),
            Pair(R.string.NIGHT_LIGHT_SOUND_MORNING, R.drawable.night_light_morning),
            Pair(R.string.NIGHT_LIGHT_SOUND_MEDITATION, R.drawable.night_light_meditation),
            Pair(R.string.NIGHT_LIGHT_SOUND_NURSERY_RHYMES, R.drawable.night_light_lullaby),
            Pair(R.string.NIGHT_LIGHT_SOUND_ALPHA, R.drawable.night_light_alpha),
            Pair(R.string.NIGHT_LIGHT_SOUND_BETA, R.drawable.night_light_beta),
        )

        /** Localized sound titles, aligned with [SOUND_DATA]. */
        val SOUND_NAMES: Array<String> = SOUND_DATA.map { (sid, _) -> getTytoString(sid) }.toTypedArray()

        /** Drawable resource ids aligned with [SOUND_NAMES]. */
        val soundImages: IntArray = SOUND_DATA.map { (_, iv) -> iv }.toIntArray()

        /** Catalog entry for a 1-based device track id (clamped to the catalog range). */
        fun catalogSoundOption(deviceTrackId: Int): SoundOption {
            // Clamping means 0 or any negative id gets the first entry, and 40 gets the last
            // (index 35). The returned id keeps the value that was passed in.
            val idx = (deviceTrackId - 1).coerceIn(0, SOUND_NAMES.lastIndex)
            return SoundOption(
                id = deviceTrackId,
                name = SOUND_NAMES[idx],
                imageId = soundImages.getOrElse(idx) { 0 },
                selected = false
            )
        }
    }
}
