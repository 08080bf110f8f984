/*
 * Builds a collapsible section card whose header holds a title, an enable switch and either a
 * plain value text or a light or sound summary, with a body container below. The card's look comes
 * from an XML integer attribute read once at construction. A user change of the switch goes to
 * onSectionEnabledChanged and then dims the card, while setSectionSwitchChecked sets the same
 * switch with that callback muted. Header taps reach onHeaderToggleExpand only while the switch is
 * on. A summary-mode flag must be set to true before its bind call, because the bind call returns
 * early otherwise.
 */
package com.torbevik.feature.night_light.uielements.preset

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import com.torbevik.R
import com.torbevik.databinding.ViewNightLightSectionCardBinding
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.model.data.brightnessPct
import com.torbevik.feature.night_light.uielements.NightLightPresetLightSwatchBinder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.TytoTextView

/**
 * Preset section card: header with an enable switch, header tap to expand, optional
 * summary line, and a body container.
 */
class NightLightSectionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The card's two looks, chosen in init from attribute index 0: 1 gives RoutineRow and any
     * other value gives PresetCard.
     */
    private enum class SectionAppearance {
        PresetCard,
        RoutineRow,
    }

    private val binding: ViewNightLightSectionCardBinding =
        ViewNightLightSectionCardBinding.inflate(LayoutInflater.from(context), this, true)

    private var sectionAppearance: SectionAppearance = SectionAppearance.PresetCard

    private var expanded: Boolean = false
    /**
     * True only inside setSectionSwitchChecked, so the switch listener skips the callback for a
     * change made in code.
     */
    private var suppressSwitchEvent = false

    /** Collapsed header shows brightness + light preview for [PresetItem]. */
    var lightHeaderSummaryMode: Boolean = false
        set(value) {
            field = value
            if (!value) {
                binding.presetSectionLightSummary.visibility = GONE
                // Show the plain value text again unless sound mode is on and the sound summary is
                // visible, so turning light mode off does not cover a sound summary.
                if (!soundHeaderSummaryMode || binding.presetSectionSoundSummary.visibility != VISIBLE) {
                    binding.presetSectionValue.visibility = VISIBLE
                }
            }
        }

    /** Collapsed header shows sound icon + name + volume %. */
    var soundHeaderSummaryMode: Boolean = false
        set(value) {
            field = value
            if (!value) {
                binding.presetSectionSoundSummary.visibility = GONE
                // Same check as the light setter, with the roles of light and sound swapped.
                if (!lightHeaderSummaryMode || binding.presetSectionLightSummary.visibility != VISIBLE) {
                    binding.presetSectionValue.visibility = VISIBLE
                }
            }
        }

    val titleView: TytoTextView get() = binding.presetSectionTitle
    val valueView: TytoTextView get() = binding.presetSectionValue
    val bodyContainer: FrameLayout get() = binding.presetSectionBody

    /** User toggled this section's switch on/off (not programmatic [setSectionSwitchChecked]). */
    var onSectionEnabledChanged: ((Boolean) -> Unit)? = null

    /** Header tap while the section switch is on. */
    var onHeaderToggleExpand: (() -> Unit)? = null

    /**
     * Shows or hides the body; header taps do not change it themselves, they only invoke
     * onHeaderToggleExpand.
     */
    var isExpanded: Boolean
        get() = expanded
        set(value) {
            expanded = value
            bodyContainer.visibility = if (value) VISIBLE else GONE
        }

    init {
        if (attrs != null) {
            val attrsResolved = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.NightLightPresetSectionCardView,
                0,
                0,
            )
            // Reads the first attribute of the styleable, with 0 as the default, so a missing
            // attribute gives PresetCard; a view built in code with null attrs also keeps
            // PresetCard.
            sectionAppearance = when (attrsResolved.getInt(0, 0)) {
                1 -> SectionAppearance.RoutineRow
                else -> SectionAppearance.PresetCard
            }
            // The TypedArray is returned to the pool once the single value has been read.
            attrsResolved.recycle()
        }
        applySectionAppearance()

        // The callback runs before the dimming; switching off also collapses the body through
        // applyEnabledVisuals.
        binding.presetSectionSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (suppressSwitchEvent) return@setOnCheckedChangeListener
            onSectionEnabledChanged?.invoke(isChecked)
            applyEnabledVisuals(isChecked)
        }
        binding.presetSectionHeader.setOnClickListener {
            // Taps on a disabled section are ignored, so a dimmed card cannot be expanded from its
            // header.
            if (binding.presetSectionSwitch.isChecked) {
                onHeaderToggleExpand?.invoke()
            }
        }
    }

    private fun applySectionAppearance() {
        val root = binding.root
        when (sectionAppearance) {
            SectionAppearance.RoutineRow -> {
                root.setBackgroundResource(R.drawable.bg_night_light_routine_section)
                // RoutineRow pads more vertically than horizontally, while PresetCard uses normal
                // spacing on all four sides.
                val h = resources.getDimensionPixelSize(R.dimen.spacing_normal)
                val v = resources.getDimensionPixelSize(R.dimen.spacing_large)
                root.setPadding(h, v, h, v)
                TextViewCompat.setTextAppearance(titleView, R.style.TytoTextAppearance_Heading4)
                titleView.setTextColor(context.getColor(R.color.white_100))
            }
            SectionAppearance.PresetCard -> {
                root.setBackgroundResource(R.drawable.bg_night_light_card)
                val p = resources.getDimensionPixelSize(R.dimen.spacing_normal)
                root.setPadding(p, p, p, p)
                TextViewCompat.setTextAppearance(titleView, R.style.TytoTextAppearance_Body1)
                titleView.setTextColor(context.getColor(R.color.white_100))
            }
        }
    }

    /**
     * Collapsed summary: brightness % + light preview.
     */
    fun bindLightHeaderSummary(preset: PresetItem, lightEnabled: Boolean, lightOffLabel: String) {
        // Does nothing unless lightHeaderSummaryMode was set to true first.
        if (!lightHeaderSummaryMode) return
        if (lightEnabled) {
            valueView.visibility = GONE
            binding.presetSectionSoundSummary.visibility = GONE
            binding.presetSectionLightSummary.visibility = VISIBLE
            // The preset's stored brightness is converted to the UI percent scale before it is
            // formatted into the header.
            val ui = NightLightUiRanges.brightnessWireToUiPercent(preset.brightnessPct())
            binding.presetSectionLightBrightnessPct.text = context.getTytoString(
                R.string.NIGHT_LIGHT_BRIGHTNESS_PCT,
                ui,
            )
            NightLightPresetLightSwatchBinder.bind(
                binding.presetSectionLightSwatchFill,
                binding.presetSectionLightSwatchPng,
                preset,
            )
        } else {
            binding.presetSectionLightSummary.visibility = GONE
            valueView.visibility = VISIBLE
            valueView.text = lightOffLabel
        }
    }

    /**
     * Collapsed summary: sound icon + name + volume %.
     */
    fun bindSoundHeaderSummary(soundId: Int, volume: Int, soundEnabled: Boolean, soundOffLabel: String) {
        if (!soundHeaderSummaryMode) return
        if (soundEnabled) {
            valueView.visibility = GONE
            binding.presetSectionLightSummary.visibility = GONE
            binding.presetSectionSoundSummary.visibility = VISIBLE
            binding.presetSectionSoundIcon.setImageResource(soundIconRes(soundId))
            // Sound ids are 1-based, so id 3 reads index 2; an id of 0, a negative id or an id
            // past the list falls back to the sound-off string.
            val name = NightLightState.SOUND_NAMES.getOrNull(soundId - 1)
                ?: context.getTytoString(R.string.NIGHT_LIGHT_SOUND_OFF)
            // The volume is clamped into the UI range before it is shown, so out-of-range input
            // shows the nearest bound.
            val volPct = volume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
            binding.presetSectionSoundValue.text = name + " " +
                context.getTytoString(R.string.NIGHT_LIGHT_VOLUME_PCT, volPct)
        } else {
            binding.presetSectionSoundSummary.visibility = GONE
            valueView.visibility = VISIBLE
            valueView.text = soundOffLabel
        }
    }

    private fun soundIconRes(soundId: Int): Int {
        // Uses the same 1-based mapping as the names; an id outside 1..size gets the generic sound
        // icon.
        return if (soundId in 1..NightLightState.soundImages.size) {
            NightLightState.soundImages[soundId - 1]
        } else {
            R.drawable.night_light_sound
        }
    }

    /**
     * Applies section enable state without invoking [onSectionEnabledChanged], then updates expansion/alpha.
     */
    fun setSectionSwitchChecked(checked: Boolean) {
        // CompoundButton runs its listener synchronously, so the flag stays set for exactly this
        // assignment. The visuals are then applied here because the listener skipped them.
        suppressSwitchEvent = true
        binding.presetSectionSwitch.isChecked = checked
        suppressSwitchEvent = false
        applyEnabledVisuals(checked)
    }

    private fun applyEnabledVisuals(enabled: Boolean) {
        // A disabled card is drawn at 42% opacity and is collapsed by writing the field and the
        // body visibility, the same effect as setting isExpanded to false.
        alpha = if (enabled) 1f else 0.42f
        if (!enabled) {
            expanded = false
            bodyContainer.visibility = GONE
        }
    }
}
