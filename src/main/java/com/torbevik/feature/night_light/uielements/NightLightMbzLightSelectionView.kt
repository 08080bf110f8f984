/*
 * Drives a light-selection panel in two exclusive modes. Live mode sends grid taps and
 * colour-temperature or hue slider changes straight to an INightLightManager. Draft mode writes
 * the same choices into a NightLightMbzLightDraftHost and calls its notifyChanged. attachLive and
 * attachDraft each clear the other mode's references and rebind the shared grid, tab buttons and
 * sliders, so the last attach owns every listener. The hue slider does not map progress to hue
 * directly: it samples a rasterized hue-strip bitmap at the matching x position and converts that
 * pixel to HSV, while the ignore and userAdjusting flags keep programmatic slider moves and device
 * refreshes from fighting the user.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.slider.Slider
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewLightOptionItemBinding
import com.torbevik.databinding.ViewNightLightMbzLightSelectionBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.model.NightLightAnalyticsExtras
import com.torbevik.feature.night_light.model.mbzLightGridOptionAt
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.data.LightOption
import com.torbevik.feature.night_light.model.data.PresetMbzLightSubTab
import com.torbevik.feature.night_light.uielements.preset.NightLightPresetLightGridAdapter
import com.torbevik.ui.helper.getTytoString

import kotlin.math.roundToInt

/**
 * MBZ white-noise light UI: outer **Natural** (temperature) / **Color** (hue) tabs and dynamic swatch grid.
 *
 * Attach [INightLightManager] for live control; attach [NightLightMbzLightDraftHost] for editing a preset draft.
 */
class NightLightMbzLightSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's children are added directly under this
     * FrameLayout.
     */
    private val binding = ViewNightLightMbzLightSelectionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Tracks the live-mode tab only, and refreshLiveFromData uses it to pick which slider to
     * resync; only selectLiveOuterTab changes it, while draft mode keeps its tab in host.subTab.
     */
    private var liveOuterTab: OuterTab = OuterTab.COLOR

    /** Set in [attachLive] / [attachDraft] so grid and slider analytics match the hosting screen. */
    private var lightAnalyticsScreen: IAnalyticsScreenNames =
        AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN

    /**
     * Non-null only while attached live; attachDraft (via clearLive) and dispose null it, which
     * turns refreshLiveFromData and selectLiveOuterTab into no-ops.
     */
    private var nightLightManager: INightLightManager? = null
    /**
     * Besides feeding the grid, its presence is part of attachLive's early-return check.
     */
    private var liveAdapter: LiveLightOptionAdapter? = null

    /**
     * Kept so the previous decoration can be removed before a new one is added; without it each
     * attach would stack another spacing decoration on the same RecyclerView.
     */
    private var lightGridSpacingDecoration: NightLightSoundGridSpacingItemDecoration? = null

    /**
     * Non-null only in draft mode; every draft sync method returns early when it is null.
     */
    private var draftHost: NightLightMbzLightDraftHost? = null
    private var draftGridAdapter: NightLightPresetLightGridAdapter? = null

    /**
     * Raised only around this view's own progress writes, so onProgressChanged returns early even
     * in addition to its fromUser check.
     */
    private var ignoreColourTempSeek = false
    private var ignoreHueSeek = false
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch of the live listeners only; while
     * true, refreshLiveFromData leaves that slider's thumb where the user's finger is.
     */
    private var userAdjustingColourTemp = false
    private var userAdjustingHue = false

    /** Rasterized hue strip for [binding.solidHueSeek]; rebuilt when inner width changes. */
    private var hueStripSampleBitmap: Bitmap? = null

    /**
     * Exposed to callers; this view registers no listener on it and only moves it through
     * syncDraftBrightnessSlider.
     */
    val presetBrightnessSeek: Slider
        get() = binding.presetLightBrightnessSeek

    /**
     * Acts only while the preset brightness row is visible, which attachDraft turns on and
     * attachLive and dispose turn off, so in live mode the call changes nothing.
     */
    fun applyPresetBrightnessEnabled(lightOn: Boolean) {
        if (binding.presetBrightnessRow.isVisible) {
            binding.presetLightBrightnessSeek.isEnabled = lightOn
        }
    }

    /**
     * Clamps first, so an out-of-range wire value is shown as the percent of the nearest end of
     * the brightness range.
     */
    fun syncPresetBrightnessPercentLabel(wireBrightness: Int) {
        val clamped = wireBrightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
        val percent = NightLightUiRanges.brightnessWireToUiPercent(clamped)
        binding.presetBrightnessPercentLabel.text = context.getTytoString(R.string.NIGHT_LIGHT_BRIGHTNESS_PCT, percent)
    }

    /**
     * Clamps once and passes the same value to both the slider and the label so the two always
     * agree.
     */
    fun syncDraftBrightnessSlider(wireBrightness: Int) {
        val w = wireBrightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
        presetBrightnessSeek.setBrightnessWireValue(w)
        syncPresetBrightnessPercentLabel(w)
    }

    fun attachLive(m: INightLightManager) {
        // A repeated attach with the same manager returns here; otherwise the grid, listeners and
        // COLOR tab would be rebuilt, and selecting the tab also sends setLightMode to the
        // manager.
        if (nightLightManager === m && liveAdapter != null && draftHost == null) return
        // Draft references go first so resyncDraftFromHost, applyDraftOuterTabUi and the draft
        // slider syncs stop acting once live.
        clearDraft()
        nightLightManager = m
        binding.presetBrightnessRow.isVisible = false
        lightAnalyticsScreen = AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN
        val localData = m.localDataManage
        // The grid starts from a mutable copy of the manager's light list; each tap reports
        // analytics, commands the device, records the position locally and then redraws.
        liveAdapter = LiveLightOptionAdapter(localData.buildInitialLightList().toMutableList()) { opt ->
            val idx = opt.position
            // Options without their own brightness use the device's current brightness, and the
            // same value goes both to analytics and to selectLightGridIndex.
            val brightness = opt.brightness ?: localData.deviceBrightness
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                actionName = AnalyticsActionNames.WHITE_NOISE_SET_LIGHT,
                screenName = lightAnalyticsScreen,
                extraParams =
                    NightLightAnalyticsExtras.liveLightGridOption(
                        position = idx,
                        mode = opt.lightMode,
                        hue = opt.hue,
                        saturation = opt.saturationWire,
                        brightness = brightness,
                    ),
            )
            // Order matters: the device is told first, then currentLightPosition is stored, and
            // only then does refreshLiveFromData rebuild the grid from the local data just
            // updated.
            m.selectLightGridIndex(idx, brightness)
            localData.currentLightPosition = idx
            refreshLiveFromData()
        }
        binding.lightRecyclerView.apply {
            // Six columns; applyLightGridSpacing uses the same spanCount, so both must change
            // together.
            layoutManager = GridLayoutManager(context, 6)
            adapter = liveAdapter
        }
        applyLightGridSpacing()

        binding.innerTabNatural.setOnClickListener { selectLiveOuterTab(OuterTab.NATURAL) }
        binding.innerTabColor.setOnClickListener { selectLiveOuterTab(OuterTab.COLOR) }

        binding.colourTemperatureSeek.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Ignores programmatic moves as well as syncColourTemperatureSeek's writes, so
                    // resyncing from the device never echoes a command back.
                    if (!fromUser || ignoreColourTempSeek) return
                    val t = progress.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX)
                    // Switches the mode only when needed, so dragging within temperature mode
                    // sends just setColorTemperature on each tick rather than a mode change as
                    // well.
                    if (m.localDataManage.lightMode != MbzLightMode.COLOR_TEMPERATURE) {
                        m.setLightMode(MbzLightMode.COLOR_TEMPERATURE)
                    }
                    // Sent on every progress tick; the release handler below calls
                    // flushDebouncedLightSliderWrites when the finger lifts.
                    m.setColorTemperature(t)
                    val tempVal = t.toString()
                    TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                        category = AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                        actionName = AnalyticsActionNames.WHITE_NOISE_SET_LIGHT,
                        screenName = lightAnalyticsScreen,
                        extraParams =
                            mapOf(
                                AnalyticsExtraParamNames.WHITE_NOISE_LIGHT_TYPE to "temperature",
                                AnalyticsExtraParamNames.VALUE to tempVal,
                                NightLightAnalyticsExtras.LIGHT_VALUE to tempVal,
                            ),
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    userAdjustingColourTemp = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    userAdjustingColourTemp = false
                    m.flushDebouncedLightSliderWrites()
                }
            },
        )
        // Keeps a scrolling parent from taking over a horizontal drag on this slider.
        disallowParentInterceptTouchesForHorizontalSlider(binding.colourTemperatureSeek)

        // Installs the live hue listener; the hue slider itself is prepared there rather than
        // inline.
        setupSolidHueSeekForLive(m)

        // Every live attach opens the Color tab, which also sends setLightMode(COLOR) to the
        // manager.
        selectLiveOuterTab(OuterTab.COLOR)
        // Synced even though the Natural panel is hidden, so switching tabs later starts from the
        // device's current temperature.
        syncColourTemperatureSeek(m)
    }

    /**
     * Draft mode edits only the host's fields and never commands a device; the returned adapter is
     * the same one kept in draftGridAdapter.
     */
    fun attachDraft(
        host: NightLightMbzLightDraftHost,
        analyticsScreen: IAnalyticsScreenNames = AnalyticsScreenNames.WHITE_NOISE_CREATE_PRESET,
    ): NightLightPresetLightGridAdapter {
        // Nulling the manager makes the live-only paths no-ops, although liveOuterTab keeps its
        // last value.
        clearLive()
        draftHost = host
        // The preset brightness row is shown only in draft mode.
        binding.presetBrightnessRow.isVisible = true
        lightAnalyticsScreen = analyticsScreen
        val adapter =
            NightLightPresetLightGridAdapter(host.lightPosition) { pos ->
                host.lightPosition = pos
                // Any grid tap marks the draft as DYNAMIC, even when the tapped option carries its
                // own colour.
                host.subTab = PresetMbzLightSubTab.DYNAMIC
                val opt = mbzLightGridOptionAt(pos)
                // Only COLOR-mode options copy their preview brightness and hue into the host,
                // each clamped to its range; other options leave the host's brightness and hue
                // untouched.
                if (opt != null && opt.lightMode == MbzLightMode.COLOR) {
                    host.brightness = opt.previewBrightnessWire
                        .coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
                    host.solidHue = opt.hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
                }
                styleDraftOuterTabs()
                // Moves the grid selection to the tapped position and shows the Color panel before
                // the host is notified.
                resyncDraftFromHost()
                host.notifyChanged()
            }
        draftGridAdapter = adapter

        binding.lightRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 6)
            this.adapter = adapter
        }
        applyLightGridSpacing()

        // The Natural tab always switches the draft to NATURAL and shows the temperature panel.
        binding.innerTabNatural.setOnClickListener {
            host.subTab = PresetMbzLightSubTab.NATURAL
            applyDraftOuterTabUi()
            host.notifyChanged()
        }
        binding.innerTabColor.setOnClickListener {
            // Only a NATURAL draft is moved to DYNAMIC, so an existing SOLID or DYNAMIC choice
            // survives a tap on the Color tab; a SOLID draft stays SOLID.
            if (host.subTab == PresetMbzLightSubTab.NATURAL) {
                host.subTab = PresetMbzLightSubTab.DYNAMIC
            }
            applyDraftOuterTabUi()
            host.notifyChanged()
        }

        binding.colourTemperatureSeek.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Same guard as in live mode; the value is written to host.colorTemperature
                    // only, with no mode command.
                    if (!fromUser || ignoreColourTempSeek) return
                    val t = progress.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX)
                    val tempValue = t.toString()
                    TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                        category = AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                        actionName = AnalyticsActionNames.WHITE_NOISE_SET_LIGHT,
                        screenName = lightAnalyticsScreen,
                        extraParams =
                            mapOf(
                                AnalyticsExtraParamNames.WHITE_NOISE_LIGHT_TYPE to "temperature",
                                AnalyticsExtraParamNames.VALUE to tempValue,
                                NightLightAnalyticsExtras.LIGHT_VALUE to tempValue,
                            ),
                    )
                    host.colorTemperature = t
                    host.notifyChanged()
                }

                // Draft mode does not track drags, because refreshLiveFromData, the only reader of
                // the userAdjusting flags, returns early when no manager is attached.
                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            },
        )
        disallowParentInterceptTouchesForHorizontalSlider(binding.colourTemperatureSeek)

        binding.solidHueSeek.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (!fromUser || ignoreHueSeek) return
                    // notifyChanged runs even when sampling returns early because the hue bitmap
                    // does not exist yet.
                    applyDraftSolidColorFromHueSeekProgress(host, progress)
                    host.notifyChanged()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            },
        )
        disallowParentInterceptTouchesForHorizontalSlider(binding.solidHueSeek)
        // Posted so the slider has been laid out. The screen-based width is only a fallback for
        // when the slider still reports zero width; for example, a 1080 px screen with 32 px
        // spacing and 16 px inset gives 1080 − 64 − 32 = 984.
        binding.solidHueSeek.post {
            val dm = resources.displayMetrics
            val pad =
                resources.getDimensionPixelSize(R.dimen.spacing_larger) * 2 +
                    resources.getDimensionPixelSize(R.dimen.night_light_seekbar_thumb_inset) * 2
            ensureHueStripBitmap(solidHueSeekInnerWidthPx((dm.widthPixels - pad).coerceIn(1, 4096)))
        }

        // Brings the grid selection, tab styling and visible panel in line with the host's current
        // values.
        resyncDraftFromHost()
        return adapter
    }

    /**
     * Public entry point for when the host's fields change elsewhere: it re-selects the grid cell
     * and re-applies the panel, and the panel's posted block then moves the slider to the host's
     * values.
     */
    fun resyncDraftFromHost() {
        val host = draftHost ?: return
        draftGridAdapter?.setSelected(host.lightPosition)
        applyDraftOuterTabUi()
    }

    /** Re-syncs the grid and the active slider from the manager's local data while attached live. */
    fun refreshLiveFromData() {
        val m = nightLightManager ?: return
        val localData = m.localDataManage
        // The whole grid is replaced and redrawn, so each swatch's selected state comes from the
        // fresh list.
        liveAdapter?.updateList(localData.buildInitialLightList())
        // Only the visible tab's slider is synced, and never while the user is dragging it.
        when (liveOuterTab) {
            OuterTab.NATURAL -> {
                if (!userAdjustingColourTemp) syncColourTemperatureSeek(m)
            }
            OuterTab.COLOR -> {
                if (!userAdjustingHue) syncHueSeekFromDevice(m)
            }
        }
    }

    /**
     * After this, the live and draft methods return early because their references are null, and
     * hue sampling stops until ensureHueStripBitmap builds a new strip.
     */
    fun dispose() {
        lightGridSpacingDecoration?.let { binding.lightRecyclerView.removeItemDecoration(it) }
        lightGridSpacingDecoration = null
        // The bitmap's pixel memory is released and the field is cleared, so the samplers' null
        // check stops any later getPixel call.
        hueStripSampleBitmap?.recycle()
        hueStripSampleBitmap = null
        binding.presetBrightnessRow.isVisible = false
        nightLightManager = null
        draftHost = null
        liveAdapter = null
        draftGridAdapter = null
    }

    /**
     * Only references are cleared; the adapter and listeners stay on the views until the following
     * attach replaces them.
     */
    private fun clearLive() {
        nightLightManager = null
        liveAdapter = null
    }

    private fun clearDraft() {
        draftHost = null
        draftGridAdapter = null
    }

    /**
     * The old decoration is removed before the new one is added, so spacing is applied once
     * however often attach runs.
     */
    private fun applyLightGridSpacing() {
        val rv = binding.lightRecyclerView
        lightGridSpacingDecoration?.let { rv.removeItemDecoration(it) }
        lightGridSpacingDecoration =
            NightLightSoundGridSpacingItemDecoration(
                spanCount = 6,
                spacingHorizontalPx =
                    resources.getDimensionPixelSize(R.dimen.night_light_light_grid_spacing_h),
                spacingVerticalPx =
                    resources.getDimensionPixelSize(R.dimen.night_light_light_grid_spacing),
            ).also { rv.addItemDecoration(it) }
    }

    private fun selectLiveOuterTab(tab: OuterTab) {
        // Returns before liveOuterTab changes, so in draft mode the live tab state is left as it
        // was.
        val m = nightLightManager ?: return
        liveOuterTab = tab
        styleLiveOuterTabs(tab)
        when (tab) {
            OuterTab.NATURAL -> {
                // Each tap on a tab sends setLightMode for that tab, even when it is already
                // selected.
                m.setLightMode(MbzLightMode.COLOR_TEMPERATURE)
                binding.panelNatural.isVisible = true
                binding.panelColor.isVisible = false
                // Posted so the temperature slider is synced after the panel becomes visible and
                // is laid out.
                binding.colourTemperatureSeek.post { syncColourTemperatureSeek(m) }
            }
            OuterTab.COLOR -> {
                m.setLightMode(MbzLightMode.COLOR)
                binding.panelNatural.isVisible = false
                binding.panelColor.isVisible = true
                binding.solidHueSeek.post {
                    val dm = resources.displayMetrics
                    val pad =
                        resources.getDimensionPixelSize(R.dimen.spacing_larger) * 2 +
                            resources.getDimensionPixelSize(R.dimen.night_light_seekbar_thumb_inset) * 2
                    // The strip is rebuilt only when its measured width differs from the current
                    // bitmap, and the slider is synced after that.
                    ensureHueStripBitmap(solidHueSeekInnerWidthPx((dm.widthPixels - pad).coerceIn(1, 4096)))
                    syncHueSeekFromDevice(m)
                }
                // Runs at once, before the posted block, with liveOuterTab already COLOR, so the
                // grid is rebuilt and the hue slider is synced immediately; the Natural branch
                // does not redraw the grid.
                refreshLiveFromData()
            }
        }
    }

    private fun applyDraftOuterTabUi() {
        val host = draftHost ?: return
        styleDraftOuterTabs()
        // SOLID and DYNAMIC both show the colour panel, and only NATURAL shows the temperature
        // panel.
        when (host.subTab) {
            PresetMbzLightSubTab.NATURAL -> {
                binding.panelNatural.isVisible = true
                binding.panelColor.isVisible = false
                binding.colourTemperatureSeek.post { syncDraftColourTemperatureSeek() }
            }
            PresetMbzLightSubTab.SOLID, PresetMbzLightSubTab.DYNAMIC -> {
                binding.panelNatural.isVisible = false
                binding.panelColor.isVisible = true
                binding.solidHueSeek.post {
                    val dm = resources.displayMetrics
                    val pad =
                        resources.getDimensionPixelSize(R.dimen.spacing_larger) * 2 +
                            resources.getDimensionPixelSize(R.dimen.night_light_seekbar_thumb_inset) * 2
                    ensureHueStripBitmap(solidHueSeekInnerWidthPx((dm.widthPixels - pad).coerceIn(1, 4096)))
                    syncDraftSolidHueSeek()
                }
            }
        }
    }

    /**
     * Shared by both modes: exactly one of the two tab TextViews gets the selected background and
     * purple text, and the other gets the unselected background and 70 percent white.
     */
    private fun styleLiveOuterTabs(selected: OuterTab) {
        val selectedBg = AppCompatResources.getDrawable(context, R.drawable.night_light_inner_tab_selected)
        val unselectedBg = AppCompatResources.getDrawable(context, R.drawable.night_light_inner_tab_unselected)
        val selColor = ContextCompat.getColor(context, R.color.night_light_dark_purple)
        val unselColor = ContextCompat.getColor(context, R.color.white_70)
        fun apply(tv: TextView, fill: Boolean) {
            tv.background = if (fill) selectedBg else unselectedBg
            tv.setTextColor(if (fill) selColor else unselColor)
        }
        apply(binding.innerTabNatural, selected == OuterTab.NATURAL)
        apply(binding.innerTabColor, selected == OuterTab.COLOR)
    }

    private fun styleDraftOuterTabs() {
        val host = draftHost ?: return
        // The three draft sub-tabs collapse onto the two visible tabs.
        val tab = when (host.subTab) {
            PresetMbzLightSubTab.NATURAL -> OuterTab.NATURAL
            PresetMbzLightSubTab.SOLID, PresetMbzLightSubTab.DYNAMIC -> OuterTab.COLOR
        }
        styleLiveOuterTabs(tab)
    }

    private fun setupSolidHueSeekForLive(m: INightLightManager) {
        val dm = resources.displayMetrics
        val pad =
            resources.getDimensionPixelSize(R.dimen.spacing_larger) * 2 +
                resources.getDimensionPixelSize(R.dimen.night_light_seekbar_thumb_inset) * 2
        // The fallback width is computed once, at setup time, whereas the draft path recomputes it
        // inside its posted block.
        val w = (dm.widthPixels - pad).coerceIn(1, 4096)
        binding.solidHueSeek.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (!fromUser || ignoreHueSeek) return
                    // Every tick sends a colour to the device through the sampled strip.
                    applyLiveSolidColorFromHueSeekProgress(m, progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    userAdjustingHue = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Clearing the flag lets refreshLiveFromData move this slider again, and
                    // pending slider writes are flushed on release.
                    userAdjustingHue = false
                    m.flushDebouncedLightSliderWrites()
                }
            },
        )
        disallowParentInterceptTouchesForHorizontalSlider(binding.solidHueSeek)
        binding.solidHueSeek.post {
            ensureHueStripBitmap(solidHueSeekInnerWidthPx(w))
        }
    }

    /**
     * Before layout, when the width is 0, the fallback is used; otherwise the width minus
     * horizontal padding is returned, so a 1000 px slider with 40 px padding each side gives 920.
     * The result is never below 1.
     */
    private fun solidHueSeekInnerWidthPx(fallbackOuterWidth: Int): Int {
        val sw = binding.solidHueSeek.width
        if (sw <= 0) return fallbackOuterWidth.coerceAtLeast(1)
        return (sw - binding.solidHueSeek.paddingStart - binding.solidHueSeek.paddingEnd)
            .coerceAtLeast(1)
    }

    /**
     * The bitmap is rebuilt only when the clamped width changes or the old one has been recycled;
     * for example, a request for 5000 px produces a 4096 px strip.
     */
    private fun ensureHueStripBitmap(widthPx: Int) {
        val w = widthPx.coerceIn(1, 4096)
        val current = hueStripSampleBitmap
        if (current != null && current.width == w && !current.isRecycled) return
        current?.recycle()
        hueStripSampleBitmap = NightLightHueStripSampler.rasterizeHueStrip(context, w)
    }

    /**
     * Maps progress linearly across the strip as x = progress × (width − 1) ÷ max and reads the
     * middle row; for example, progress 50 of 100 on a 921 px strip reads x = 460. Only the hue is
     * used: saturation is always MBZ_SOLID_SATURATION_WIRE and the value is the device's current
     * brightness, so this slider never changes brightness.
     */
    private fun applyLiveSolidColorFromHueSeekProgress(
        m: INightLightManager,
        progress: Int,
    ) {
        val b = hueStripSampleBitmap
        // With no usable strip, whether not yet built or disposed, nothing is sent to the device.
        if (b == null || b.isRecycled || b.width <= 0 || b.height <= 0) return
        val max = binding.solidHueSeek.max.coerceAtLeast(1)
        // Long arithmetic keeps progress × width from overflowing Int before the division.
        val xf = (progress.toLong() * (b.width - 1) / max).toInt().coerceIn(0, b.width - 1)
        val y = (b.height / 2).coerceIn(0, b.height - 1)
        val pixel = b.getPixel(xf, y)
        val hsv = NightLightHueStripSampler.mbzHsvFromArgb(pixel)
        val hue = hsv.first
        val brightness = m.localDataManage.deviceBrightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
        m.setColor(hue = hue, saturation = NightLightUiRanges.MBZ_SOLID_SATURATION_WIRE, value = brightness)
        val hsvValue = NightLightAnalyticsExtras.hsvValue(
            hue = hue,
            saturation = NightLightUiRanges.MBZ_SOLID_SATURATION_WIRE,
            brightness = brightness,
        )
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
            actionName = AnalyticsActionNames.WHITE_NOISE_SET_LIGHT,
            screenName = lightAnalyticsScreen,
            extraParams =
                mapOf(
                    AnalyticsExtraParamNames.WHITE_NOISE_LIGHT_TYPE to "color",
                    NightLightAnalyticsExtras.LIGHT_VALUE to hsvValue,
                    AnalyticsExtraParamNames.VALUE to hsvValue,
                ),
        )
    }

    /**
     * The draft counterpart stores only the sampled hue and switches the draft to SOLID, leaving
     * host.brightness unchanged; analytics reports that unchanged brightness.
     */
    private fun applyDraftSolidColorFromHueSeekProgress(
        host: NightLightMbzLightDraftHost,
        progress: Int,
    ) {
        val b = hueStripSampleBitmap
        if (b == null || b.isRecycled || b.width <= 0 || b.height <= 0) return
        val max = binding.solidHueSeek.max.coerceAtLeast(1)
        val xf = (progress.toLong() * (b.width - 1) / max).toInt().coerceIn(0, b.width - 1)
        val y = (b.height / 2).coerceIn(0, b.height - 1)
        val pixel = b.getPixel(xf, y)
        val hsv = NightLightHueStripSampler.mbzHsvFromArgb(pixel)
        host.solidHue = hsv.first
        // Moving the hue slider turns a DYNAMIC draft into a SOLID one, and the tabs are restyled
        // at once.
        host.subTab = PresetMbzLightSubTab.SOLID
        styleDraftOuterTabs()
        val hsvValue = NightLightAnalyticsExtras.hsvValue(
            hue = hsv.first,
            saturation = NightLightUiRanges.MBZ_SOLID_SATURATION_WIRE,
            brightness = host.brightness,
        )
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
            actionName = AnalyticsActionNames.WHITE_NOISE_SET_LIGHT,
            screenName = lightAnalyticsScreen,
            extraParams =
                mapOf(
                    AnalyticsExtraParamNames.WHITE_NOISE_LIGHT_TYPE to "color",
                    NightLightAnalyticsExtras.LIGHT_VALUE to hsvValue,
                    AnalyticsExtraParamNames.VALUE to hsvValue,
                ),
        )
    }

    /**
     * Maps the stored hue back to a slider position linearly as round(hue ÷ hueMax × sliderMax),
     * clamped to the slider; for example, with a hue max of 360 and a slider max of 1000, hue 180
     * gives progress 500.
     */
    private fun syncHueSeekFromDevice(m: INightLightManager) {
        val hue = m.localDataManage.hue.coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
        // The lower bound of 1 keeps the division away from zero.
        val maxHue = NightLightUiRanges.MBZ_SOLID_HUE_MAX.coerceAtLeast(1)
        ignoreHueSeek = true
        binding.solidHueSeek.progress =
            (
                (hue.toFloat() / maxHue) * binding.solidHueSeek.max
            ).roundToInt()
                .coerceIn(0, binding.solidHueSeek.max)
        ignoreHueSeek = false
    }

    /**
     * Here the slider progress is the temperature value itself, clamped, and the listeners read it
     * back the same way, so the slider's range must use the same units.
     */
    private fun syncColourTemperatureSeek(m: INightLightManager) {
        val t = m.localDataManage.colorTemperature.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX)
        ignoreColourTempSeek = true
        binding.colourTemperatureSeek.progress = t
        ignoreColourTempSeek = false
    }

    private fun syncDraftColourTemperatureSeek() {
        val host = draftHost ?: return
        ignoreColourTempSeek = true
        binding.colourTemperatureSeek.progress =
            host.colorTemperature.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX)
        ignoreColourTempSeek = false
    }

    private fun syncDraftSolidHueSeek() {
        val host = draftHost ?: return
        // Both maxima are at least 1, which keeps the division defined and leaves the clamp range
        // non-empty.
        val maxHue = NightLightUiRanges.MBZ_SOLID_HUE_MAX.coerceAtLeast(1)
        val maxProg = binding.solidHueSeek.max.coerceAtLeast(1)
        ignoreHueSeek = true
        binding.solidHueSeek.progress =
            (
                (host.solidHue.toFloat() / maxHue) * maxProg
            ).roundToInt().coerceIn(0, maxProg)
        ignoreHueSeek = false
    }

    /**
     * DOWN asks the parent not to intercept, and UP or CANCEL releases that request; returning
     * false lets the SeekBar still handle every event itself.
     */
    private fun disallowParentInterceptTouchesForHorizontalSlider(seekBar: SeekBar) {
        seekBar.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    seekBar.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    seekBar.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
    }

    private enum class OuterTab { NATURAL, COLOR }

    /**
     * The live grid's adapter; each cell reports its LightOption back through onItemClick.
     */
    private class LiveLightOptionAdapter(
        private var items: List<LightOption>,
        private val onItemClick: (LightOption) -> Unit,
    ) : RecyclerView.Adapter<LiveLightOptionAdapter.Holder>() {

        /**
         * Copies the incoming list and rebinds every cell, since there is no per-item diff.
         */
        fun updateList(newList: List<LightOption>) {
            items = newList.toMutableList()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ViewLightOptionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return Holder(binding, onItemClick)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // getOrNull plus bind's null return leaves a cell unbound rather than throwing if the
            // list is shorter than the position.
            holder.bind(items.getOrNull(position))
        }

        override fun getItemCount(): Int = items.size

        class Holder(
            private val binding: ViewLightOptionItemBinding,
            private val onItemClick: (LightOption) -> Unit,
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * A non-zero circleImageId shows the image swatch; otherwise a coloured oval is drawn
             * from the hue, saturation and brightness, clamped or defaulted when the option has no
             * brightness. The click listener is reset on every bind, so it always captures the
             * option currently bound.
             */
            fun bind(option: LightOption?) {
                option ?: return
                val hasImageCircle = option.circleImageId != 0
                binding.lightImage.isVisible = hasImageCircle
                binding.lightColorCircle.isVisible = !hasImageCircle
                if (hasImageCircle) {
                    binding.lightImage.setImageResource(option.circleImageId)
                    NightLightDynamicSwatchItemBinder.bindImageSwatch(binding, option.selected)
                } else {
                    val bw = option.brightness?.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
                        ?: NightLightUiRanges.defaultSolidBrightnessWire()
                    // Selected solid swatches get the filled-oval variant, and the item binder is
                    // told the selection state in both branches.
                    if (option.selected) {
                        binding.lightColorCircle.background =
                            NightLightHueSwatchDrawable.solidSwatchOvalDrawableSelectedFill(
                                hue = option.hue,
                                saturationWire = option.saturationWire,
                                brightnessWire = bw,
                            )
                        NightLightDynamicSwatchItemBinder.bindImageSwatch(binding, selected = true)
                    } else {
                        NightLightDynamicSwatchItemBinder.bindImageSwatch(binding, selected = false)
                        binding.lightColorCircle.background =
                            NightLightHueSwatchDrawable.solidSwatchOvalDrawable(
                                hue = option.hue,
                                saturationWire = option.saturationWire,
                                brightnessWire = bw,
                            )
                    }
                }
                binding.root.setOnClickListener { onItemClick(option) }
            }
        }
    }
}
