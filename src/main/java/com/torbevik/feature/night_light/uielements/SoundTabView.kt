/*
 * A tab view that shows a three-column grid of sounds and a speaker-mode switch, both driven by an
 * INightLightManager. The manager is passed to the constructor or later through setManager, and
 * setupWithManager then builds the grid adapter and syncs the switch. A pick in the grid calls
 * setSound and reports analytics. A user toggle of the switch calls setPlaybackSource and reports
 * analytics. refreshFromData pulls the current sound and playback source back from the manager's
 * localDataManage, and the ignoreSpeakerSwitch flag keeps those programmatic updates from firing
 * the switch listener.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewSoundTabContentBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.managers.MbzPlaybackSource
import com.torbevik.feature.night_light.model.NightLightAnalyticsExtras
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.ui.helper.onClick

class SoundTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    initialNightLightManager: INightLightManager? = null,
) : FrameLayout(context, attrs, defStyleAttr), INightLightControlTabView {

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child; it is
     * declared before init, which reads it.
     */
    private val binding = ViewSoundTabContentBinding.inflate(LayoutInflater.from(context), this, true)

    // Set while the switch is updated from data so the change listener doesn't react to it.
    private var ignoreSpeakerSwitch = false

    private var soundQuickAdapter: SoundQuickGridAdapter? = null
    private var nightLightManager: INightLightManager? = null

    var onMoreOptionsClick: (() -> Unit)? = null

    init {
        // Three sounds per row.
        binding.soundRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.soundRecyclerView.attachNightLightSoundGridSpacing()

        binding.soundMoreOptionsBtn.onClick {
            onMoreOptionsClick?.invoke()
        }

        setupSpeakerModeSwitch()

        // Views inflated from XML get no manager here and wait for setManager.
        if (initialNightLightManager != null) {
            nightLightManager = initialNightLightManager
            setupWithManager(initialNightLightManager)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Spacing decorations depend on width, so they are recomputed whenever the size changes.
        binding.soundRecyclerView.invalidateItemDecorations()
    }

    private fun setupSpeakerModeSwitch() {
        binding.soundSpeakerModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (ignoreSpeakerSwitch) return@setOnCheckedChangeListener
            // Without a manager, a toggle changes neither playback nor analytics.
            nightLightManager ?: return@setOnCheckedChangeListener
            // Checked maps to BT and unchecked maps to MUSIC, and the analytics action below
            // follows the same choice.
            nightLightManager?.setPlaybackSource(
                if (isChecked) MbzPlaybackSource.BT else MbzPlaybackSource.MUSIC,
            )
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                if (isChecked) {
                    AnalyticsActionNames.WHITE_NOISE_SOUND_TAB_SPEAKER_MODE
                } else {
                    AnalyticsActionNames.WHITE_NOISE_SOUND_TAB_NIGHT_LIGHT_MODE
                },
                AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN
            )
        }
    }

    private fun refreshSpeakerModeSwitchUi() {
        val m = nightLightManager
        // Raised around the programmatic isChecked change so the listener does not echo the stored
        // value back through setPlaybackSource.
        ignoreSpeakerSwitch = true
        // With no manager, the switch is shown off and cannot be used.
        if (m == null) {
            binding.soundSpeakerModeSwitch.isEnabled = false
            binding.soundSpeakerModeSwitch.isChecked = false
        } else {
            val connected = m.isNightLightConnected
            // Enabled only while connected, but the checked state always mirrors the stored
            // source, even when disconnected.
            binding.soundSpeakerModeSwitch.isEnabled = connected
            binding.soundSpeakerModeSwitch.isChecked =
                m.localDataManage.playbackSource == MbzPlaybackSource.BT
        }
        ignoreSpeakerSwitch = false
    }

    override fun setManager(manager: INightLightManager) {
        // An equal manager skips the rebuild, which keeps the existing adapter and its selection.
        if (nightLightManager == manager) return
        nightLightManager = manager
        setupWithManager(manager)
    }

    private fun setupWithManager(m: INightLightManager) {
        val state = m.localDataManage
        // Clamped into the valid id range: with five names, an id of 0 becomes 1 and 9 becomes 5.
        val initialSound = state.currentSoundId.coerceIn(1, NightLightState.SOUND_NAMES.size)
        soundQuickAdapter = SoundQuickGridAdapter(
            ldm = state,
            selectedSoundId = initialSound,
            onDevicePick = { },
            onSelect = { soundId ->
                m.setSound(soundId)
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                    AnalyticsActionNames.WHITE_NOISE_SET_SOUND,
                    AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
                    NightLightAnalyticsExtras.sound(soundId),
                )
            },
        )
        binding.soundRecyclerView.adapter = soundQuickAdapter
        // The adapter was assigned just above.
        updateRecyclerViewHeight(soundQuickAdapter!!.itemCount)
        refreshSpeakerModeSwitchUi()
    }

    fun syncQuickGridSelection(soundId: Int) {
        // Out-of-range ids are ignored here, whereas setupWithManager clamps them.
        if (soundId in 1..NightLightState.SOUND_NAMES.size) {
            soundQuickAdapter?.setSelectedSoundId(soundId)
        }
    }

    private fun updateRecyclerViewHeight(itemCount: Int) {
        // An empty grid leaves the height as it is. Otherwise the height is set to wrap content,
        // and the params are reassigned so the view lays itself out again.
        if (itemCount <= 0) return
        binding.soundRecyclerView.apply {
            val params = layoutParams
            params?.height = LayoutParams.WRAP_CONTENT
            layoutParams = params
        }
    }

    override fun refreshFromData() {
        // Without a manager, only the switch is refreshed, which leaves it disabled and off.
        nightLightManager?.let { m ->
            val soundId = m.localDataManage.currentSoundId
            if (soundId in 1..NightLightState.SOUND_NAMES.size) {
                soundQuickAdapter?.setSelectedSoundId(soundId)
            }
            soundQuickAdapter?.let { updateRecyclerViewHeight(it.itemCount) }
        }
        refreshSpeakerModeSwitchUi()
    }

    /**
     * The analytics action that identifies this tab.
     */
    override val analyticsAction: IAnalyticsActionNames
        get() = AnalyticsActionNames.WHITE_NOISE_TAB_SOUND
}
