/*
 * Shows stored presets in a two-column grid and, when a cell is tapped, pushes that preset to the
 * device through the manager in three delayed steps: light, then sound, then timer. Building the
 * grid needs both a storage and a manager. `setup` returns early while storage is null, and
 * storage is still null during `init`. So a manager given to the constructor builds nothing, and
 * the grid appears only when `setManager` runs after `setNightLightStorage`. `refreshPresets`
 * later reloads storage into the existing adapter.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewPresetCellItemBinding
import com.torbevik.databinding.ViewPresetTabContentBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.feature.night_light.activities.NightLightPresetListActivity
import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.model.INightLightStorage
import com.torbevik.feature.night_light.model.NightLightAnalyticsExtras
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.model.data.PresetMbzLightSubTab
import com.torbevik.feature.night_light.model.data.deviceLightBrightnessForManager
import com.torbevik.feature.night_light.model.data.deviceVolumeForManager
import com.torbevik.feature.night_light.model.data.effectiveColorTemperature
import com.torbevik.feature.night_light.model.data.effectiveSolidHue
import com.torbevik.feature.night_light.model.data.isLightEnabled
import com.torbevik.feature.night_light.model.data.isSoundEnabled
import com.torbevik.feature.night_light.model.data.isTimerEnabled
import com.torbevik.feature.night_light.model.data.presetMbzLightSubTab

/**
 * Presets tab: a grid of stored presets. Tapping a cell applies the preset to the device; the
 * edit link opens [NightLightPresetListActivity].
 */
class PresetTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    initialNightLightManager: INightLightManager? = null,
) : FrameLayout(context, attrs, defStyleAttr), INightLightTabPage {

    /**
     * Inflated with attachToRoot true, so the tab content becomes this FrameLayout's child.
     */
    private val binding = ViewPresetTabContentBinding.inflate(LayoutInflater.from(context), this, true)
    // Staggers the multi-step device writes of a preset apply on the main thread.
    private val handler = Handler(Looper.getMainLooper())

    private var nightLightStorage: INightLightStorage? = null
    private var nightLightManager: INightLightManager? = initialNightLightManager
    /**
     * A null adapter means the grid has not been built yet, and `setManager` uses this to build it
     * only once.
     */
    private var adapter: PresetAdapter? = null
    private var presetListLauncher: ActivityResultLauncher<Intent>? = null

    init {
        // The click is reported to analytics before the preset list screen is opened.
        binding.presetEditLink.setOnClickListener { v ->
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                AnalyticsActionNames.WHITE_NOISE_OPEN_PRESET_LIST,
                AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
            )
            val intent = Intent(context, NightLightPresetListActivity::class.java)
            val launcher = presetListLauncher
            // Launching through the registered launcher lets the host receive the list activity's
            // result; without one, a plain `startActivity` opens it and no result comes back.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
        nightLightManager?.let { setup(it) }
    }

    /**
     * The field is always replaced, but taps keep using whatever manager was captured when `setup`
     * built the adapter, so a later manager does not reach the grid.
     */
    override fun setManager(manager: INightLightManager) {
        nightLightManager = manager
        if (adapter == null) {
            setup(manager)
        }
    }

    fun setPresetListLauncher(launcher: ActivityResultLauncher<Intent>) {
        this.presetListLauncher = launcher
    }

    fun setNightLightStorage(storage: INightLightStorage) {
        nightLightStorage = storage
    }

    /**
     * Does nothing without storage, and the list is dropped if the adapter has not been built yet.
     */
    fun refreshPresets() {
        val s = nightLightStorage ?: return
        // Called before every listing, here and in `setup`, so both paths read storage the same
        // way.
        s.ensureFactoryPresetsIfEmpty()
        adapter?.submit(s.listPresetsSorted())
    }

    private fun setup(m: INightLightManager) {
        val s = nightLightStorage ?: return
        s.ensureFactoryPresetsIfEmpty()
        val presets = s.listPresetsSorted()
        // The click lambda captures `m`, so every apply from this grid goes to this manager.
        adapter = PresetAdapter(presets) { preset -> applyPreset(m, preset) }
        binding.presetRecyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.presetRecyclerView.adapter = adapter
    }

    /**
     * Applies the preset in order: light first, then sound, then timer, each step delayed by
     * [PRESET_BLE_STEP_MS].
     */
    private fun applyPreset(m: INightLightManager, preset: PresetItem) {
        // Read once so that all three delayed steps update the same local state object.
        val localDataManage = m.localDataManage
        // Each nested post is queued only when the previous step runs, so light goes out about 150
        // ms after the tap, sound at about 300 ms and the timer at about 450 ms. A second tap
        // within that window starts another chain that interleaves with the first.
        handler.postDelayed({
            if (preset.isLightEnabled()) {
                // Computed once and reused for `setBrightness`, the solid colour, the grid
                // selection and the stored local brightness.
                val brightness = preset.deviceLightBrightnessForManager(m)
                m.openLight()
                m.setBrightness(brightness)
                // Apply the stored light tab (dynamic / natural / solid).
                when (preset.presetMbzLightSubTab()) {
                    PresetMbzLightSubTab.NATURAL -> {
                        m.setLightMode(MbzLightMode.COLOR_TEMPERATURE)
                        m.setColorTemperature(preset.effectiveColorTemperature())
                    }
                    PresetMbzLightSubTab.SOLID -> {
                        m.setLightMode(MbzLightMode.COLOR)
                        m.setColor(preset.effectiveSolidHue(), 1_000, brightness)
                    }
                    PresetMbzLightSubTab.DYNAMIC -> {
                        m.selectLightGridIndex(preset.lightPosition, brightness)
                    }
                }
                // Runs after the mode-specific writes, so it also covers those, and before the
                // local mirror is updated.
                m.flushDebouncedLightSliderWrites()
                localDataManage.deviceBrightness = brightness
                localDataManage.currentLightPosition = preset.lightPosition
            } else {
                // With the light off, the stored brightness and light position are left as they
                // were.
                m.closeLight()
            }

            handler.postDelayed({
                // SET_PRESET is reported once the light step has been sent.
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                    AnalyticsActionNames.WHITE_NOISE_SET_PRESET,
                    AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
                    NightLightAnalyticsExtras.preset(preset),
                )
                // --- Sound (optional) ---
                if (preset.isSoundEnabled()) {
                    // The volume is set and the sound chosen before `openSound`, and the local
                    // state mirrors each value as it is sent.
                    val volume = preset.deviceVolumeForManager(m)
                    m.setVolume(volume)
                    localDataManage.deviceVolume = volume
                    m.setSound(preset.soundId)
                    localDataManage.currentSoundId = preset.soundId
                    m.openSound()
                } else {
                    m.closeSound()
                }

                handler.postDelayed({
                    // --- Timer (optional) — `timerMinutes` is split into hours and minutes ---
                    if (preset.isTimerEnabled() && preset.timerMinutes >= 1) {
                        // For example, 95 minutes gives h = 1 and mins = 35, and 60 gives 1 and 0.
                        val h = preset.timerMinutes / 60
                        val mins = preset.timerMinutes % 60
                        m.setTimer(h, mins, 2)
                        localDataManage.setLocalStopHour(h)
                        localDataManage.setLocalStopMinute(mins)
                        // The listener is told directly here, and the calls are skipped when there
                        // is no listener.
                        m.dataListener?.onTimerChanged(h, mins)
                        m.dataListener?.onTimerStateChanged(true, h, mins, 0)
                    } else {
                        // Also taken when the timer is enabled but `timerMinutes` is 0 or
                        // negative. The zero time clears the timer, with a third argument of 1
                        // instead of 2.
                        m.setTimer(0, 0, 1)
                    }
                }, PRESET_BLE_STEP_MS)
            }, PRESET_BLE_STEP_MS)
        }, PRESET_BLE_STEP_MS)
    }

    /**
     * Holds a list that `submit` replaces as a whole, and reports presses through `onItemClick`.
     */
    private class PresetAdapter(
        private var items: List<PresetItem>,
        private val onItemClick: (PresetItem) -> Unit,
    ) : RecyclerView.Adapter<PresetAdapter.Holder>() {

        fun submit(newItems: List<PresetItem>) {
            items = newItems
            // Rebinds every cell, since no per-item diff is computed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val cellBinding = ViewPresetCellItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return Holder(cellBinding, onItemClick)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // `getOrNull` turns an out-of-range position into null, and `bind` then leaves the
            // cell's previous content and listener untouched.
            holder.bind(items.getOrNull(position))
        }

        override fun getItemCount(): Int = items.size

        class Holder(
            private val binding: ViewPresetCellItemBinding,
            private val onItemClick: (PresetItem) -> Unit,
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(preset: PresetItem?) {
                preset ?: return
                NightLightPresetRowBinder.bind(binding, preset)
                // Reset on each bind so that a recycled holder applies the preset it currently
                // shows.
                binding.root.setOnClickListener {
                    // PRESET_SELECTED fires right away, before the apply. SET_PRESET follows only
                    // after the delayed light step.
                    reportPresetCellSelectedAnalytics(preset)
                    onItemClick(preset)
                }
            }
        }
    }

    companion object {
        /** Time between consecutive sub-steps of an apply. */
        private const val PRESET_BLE_STEP_MS = 150L

        /**
         * Reports a tap on a preset cell; empty extras are sent as null.
         *
         * @param preset The preset that the user pressed.
         */
        private fun reportPresetCellSelectedAnalytics(preset: PresetItem) {
            val extras = NightLightAnalyticsExtras.preset(preset)
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                AnalyticsActionNames.WHITE_NOISE_PRESET_SELECTED,
                AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
                extras.ifEmpty { null },
            )
        }
    }
}
