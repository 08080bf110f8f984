/*
 * Lets the user edit one saved night-light preset, or create one for an empty slot, and saves it
 * both to local storage and to the connected device. Every control writes into the activity's
 * draft fields rather than into a preset object, and draftAsPresetPreview turns those fields into
 * a PresetItem whenever a header, the name row, a preview, validation or save needs one. Each
 * refresh*Summary call updates its section header and then schedules a debounced live preview.
 * That preview only reaches the device after the preview button has been pressed. Back, save,
 * delete, moving to the background and destruction all stop the preview first, restoring the
 * device state captured when the preview started.
 */
package com.torbevik.feature.night_light.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityEditNightLightPresetBinding
import com.torbevik.databinding.ViewPresetEditLightPanelBinding
import com.torbevik.databinding.ViewPresetEditSoundPanelBinding
import com.torbevik.databinding.ViewPresetEditTimerPanelBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.night_light.model.MBZ_LIGHT_GRID
import com.torbevik.feature.night_light.model.NightLightAnalyticsExtras
import com.torbevik.feature.night_light.model.NightLightPresets
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.model.data.PresetMbzLightSubTab
import com.torbevik.feature.night_light.model.data.displayTitle
import com.torbevik.feature.night_light.model.data.isLightEnabled
import com.torbevik.feature.night_light.model.data.isSoundEnabled
import com.torbevik.feature.night_light.model.data.isTimerEnabled
import com.torbevik.feature.night_light.model.data.brightnessPct
import com.torbevik.feature.night_light.model.data.volumePct
import com.torbevik.feature.night_light.model.data.presetMbzLightSubTab
import com.torbevik.feature.night_light.model.data.effectiveColorTemperature
import com.torbevik.feature.night_light.model.data.effectiveSolidHue
import com.torbevik.feature.night_light.uielements.NightLightHardwareVolumeKeys
import com.torbevik.feature.night_light.uielements.NightLightMbzLightDraftHost
import com.torbevik.feature.night_light.uielements.NightLightPresetIconSwatch
import com.torbevik.feature.night_light.uielements.configureBrightnessRange
import com.torbevik.feature.night_light.uielements.setBrightnessWireValue
import com.torbevik.feature.night_light.uielements.brightnessWireValue
import com.torbevik.feature.night_light.uielements.configureVolumeRange
import com.torbevik.feature.night_light.uielements.setVolumeUiValue
import com.torbevik.feature.night_light.uielements.volumeUiValue
import com.torbevik.feature.night_light.uielements.attachNightLightSoundGridSpacing
import com.torbevik.feature.night_light.uielements.preset.NightLightPresetLightGridAdapter
import com.torbevik.feature.night_light.uielements.preset.NightLightPresetSoundQuickAdapter
import com.torbevik.feature.night_light.uielements.preset.NightLightPresetTimerQuickAdapter
import com.torbevik.feature.night_light.uielements.preset.toMbzPreviewConfig
import com.torbevik.feature.night_light.uielements.preset.NightLightSectionCardView
import com.torbevik.feature.night_light.uielements.preset.NightLightSoundPickerDialog
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.IStatusBarColor
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.getColorCompat
import nucleus.factory.RequiresPresenter

/**
 * The presenter supplies nightLightStorage for stored presets, nightLightManager for device
 * commands and dialogRegistry for the delete dialog. onCreate already reads storage from it before
 * any view is wired.
 */
@RequiresPresenter(EditNightLightPresetPresenter::class)
class EditNightLightPresetActivity : DaggerNucleusAppCompatActivity<EditNightLightPresetPresenter, ActivityComponent>()
        , EditNightLightPresetPresenter.View, IStatusBarColor {

    companion object {
        /**
         * Timer value written into a built preset when the timer switch is off or has no positive
         * minutes. isValidPreset accepts it only while the timer is disabled.
         */
        private const val NO_TIMER_MINUTES = -1
        const val EXTRA_PRESET_INDEX = "preset_index"
        const val EXTRA_IS_ADD = "is_add"
        const val EXTRA_TARGET_SLOT = "target_slot"

        /**
         * Edit mode: onCreate finishes at once unless programIndex lies in 0 until
         * NightLightPresets.SLOT_COUNT.
         */
        fun createIntent(context: Context, programIndex: Int): Intent =
                Intent(context, EditNightLightPresetActivity::class.java).apply {
                    putExtra(EXTRA_PRESET_INDEX, programIndex)
                    putExtra(EXTRA_IS_ADD, false)
                }

        /**
         * Add mode: the slot is range-checked the same way and seeds
         * NightLightPresets.defaultNewPreset, and no stored preset is read.
         */
        fun createAddIntent(context: Context, targetSlot: Int): Intent =
                Intent(context, EditNightLightPresetActivity::class.java).apply {
                    putExtra(EXTRA_IS_ADD, true)
                    putExtra(EXTRA_TARGET_SLOT, targetSlot)
                }
    }

    private lateinit var binding: ActivityEditNightLightPresetBinding
    private lateinit var lightPanel: ViewPresetEditLightPanelBinding
    private lateinit var soundPanel: ViewPresetEditSoundPanelBinding
    private lateinit var timerPanel: ViewPresetEditTimerPanelBinding
    private lateinit var lightGridAdapter: NightLightPresetLightGridAdapter
    private lateinit var soundQuickAdapter: NightLightPresetSoundQuickAdapter
    private lateinit var timerQuickAdapter: NightLightPresetTimerQuickAdapter

    /**
     * Draft state is the single source of truth while editing. loadDraftFromPreset fills it and
     * draftAsPresetPreview reads it back, so these initial values are replaced before any view is
     * wired.
     */
    private var draftLightPosition = 0
    private var draftSoundId = 1
    /**
     * Kept even while the timer switch is off, so switching it back on restores the last chosen
     * duration instead of the first quick option.
     */
    private var draftTimerMinutes = 0
    private var draftLightOn = true
    private var draftSoundOn = true
    private var draftTimerOn = true
    private var draftBrightness: Int = NightLightUiRanges.defaultSolidBrightnessWire()
    private var draftVolume = 50
    private var draftMbzLightSubTab = PresetMbzLightSubTab.DYNAMIC
    /**
     * Carried over unchanged from the loaded preset and used as the storage key and scene index on
     * save and delete.
     */
    private var draftProgramIndex: Int = 0
    private var draftColorTemperature = 500

    private var draftSolidHue: Int = 0

    private var isAddMode = false

    /** True when the user typed a custom name; false = follow the fallback title as the draft changes. */
    private var nameFieldUserCustom = false

    /** Debounces live preview pushes to the device. */
    private val previewHandler = Handler(Looper.getMainLooper())
    /**
     * Set to true on the first tap of the preview button and kept true until
     * stopLivePreviewIfActive. While it is false, draft changes never reach the device.
     */
    private var livePreviewActive = false
    /**
     * Device state captured before the first preview push. stopLivePreviewIfActive consumes it
     * once to put the device back.
     */
    private var previewRestoreSnapshot: NightLightPreviewRestoreSnapshot? = null
    /**
     * The pending debounced push, kept so that a newer change or a stop can cancel it.
     */
    private var previewRunnable: Runnable? = null

    /**
     * Previous keyboard visibility, so the insets listener reacts to the moment the keyboard
     * closes rather than to every pass while it is hidden.
     */
    private var imeWasVisible = false

    /**
     * Registered with serviceController in onCreate and removed in onDestroy. A background move
     * during a configuration change is ignored, so rotation does not close the screen. Otherwise
     * the preview is undone and the screen finishes on the UI thread, skipped if it is already
     * finishing.
     */
    private val finishWhenAppBackgroundObserver = { isInBackground: Boolean ->
        if (isInBackground && !isChangingConfigurations) {
            runOnUiThread {
                if (!isFinishing) {
                    stopLivePreviewIfActive()
                    finish()
                }
            }
        }
    }

    /**
     * Created lazily from the application context and shared by the quick sound grid and the
     * extended sound picker.
     */
    private val presetSoundGridLdm: NightLightState by lazy { NightLightState(applicationContext) }

    /**
     * Gives the light selection view read and write access to the draft fields through lambdas, so
     * its grid, sub-tab, temperature, hue and brightness controls edit the draft directly. Every
     * change calls refreshLightSummary, which redraws the header and schedules the preview.
     */
    private val lightDraftHost by lazy {
        NightLightMbzLightDraftHost(
            subTabGetter = { draftMbzLightSubTab },
            subTabSetter = { draftMbzLightSubTab = it },
            colorTemperatureGetter = { draftColorTemperature },
            colorTemperatureSetter = { draftColorTemperature = it },
            solidHueGetter = { draftSolidHue },
            solidHueSetter = { draftSolidHue = it },
            lightPositionGetter = { draftLightPosition },
            lightPositionSetter = { draftLightPosition = it },
            brightnessGetter = { draftBrightness },
            brightnessSetter = { draftBrightness = it },
            onDraftChanged = { refreshLightSummary() },
        )
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.WHITE_NOISE_CREATE_PRESET

    override fun statusBarColor(): StatusBarMode = StatusBarMode.SAME_AS_BACKGROUND

    override fun statusBarColorAsInt(): Int = getColorCompat(R.color.night_light_dark_purple)

    override fun presenterComponent(): ActivityComponent =
        TorbeVikApplication.appComponent.plus()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window draws behind the system bars. The insets
        // listener below then pads the top and bottom bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Registered before the slot check, so the early-finish paths also have the observer, and
        // onDestroy removes it.
        serviceController?.addObserver(finishWhenAppBackgroundObserver)
        binding = ActivityEditNightLightPresetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The name length cap is an input filter, so typing stops at the limit instead of the text
        // being cut at save.
        binding.editPresetName.filters =
            arrayOf(InputFilter.LengthFilter(NightLightUiRanges.PRESET_AND_ROUTINE_NAME_MAX_LENGTH))
        isAddMode = intent.getBooleanExtra(EXTRA_IS_ADD, false)
        if (isAddMode) {
            val slot = intent.getIntExtra(EXTRA_TARGET_SLOT, -1)
            // A missing extra reads as -1, which fails this range check and finishes before any
            // view is wired.
            if (slot !in 0 until NightLightPresets.SLOT_COUNT) {
                finish()
                return
            }
            loadDraftFromPreset(NightLightPresets.defaultNewPreset(slot))
            binding.editPresetScreenTitle.text = getTytoString(R.string.NIGHT_LIGHT_ADD_PRESET)
            binding.editPresetDelete.visibility = View.GONE
        } else {
            val index = intent.getIntExtra(EXTRA_PRESET_INDEX, -1)
            if (index !in 0 until NightLightPresets.SLOT_COUNT) {
                finish()
                return
            }
            // Factory presets are seeded first, so an edited slot normally has a stored preset. A
            // null read still falls back to the default preset for that index.
            presenter.nightLightStorage.ensureFactoryPresetsIfEmpty()
            val current = presenter.nightLightStorage.getSavedPreset(index)
                ?: NightLightPresets.defaultNewPreset(index)
            // The name field text is set here, before wirePresetNameRow attaches the watcher, so
            // the loaded title does not count as user-typed.
            loadDraftFromPreset(current)
            binding.editPresetScreenTitle.text = getTytoString(R.string.NIGHT_LIGHT_EDIT_PRESET)
            binding.editPresetDelete.visibility = View.VISIBLE
        }

        binding.editPresetBack.onClick { finishAfterStoppingPreview() }
        // System back takes the same path as the toolbar back button, so the preview is stopped
        // and restored either way.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishAfterStoppingPreview()
                }
            },
        )
        binding.editPresetSave.onClick { saveAndFinish() }
        binding.editPresetPreview.onClick {
            // Without a connection the tap only shows a toast, and livePreviewActive is left
            // unchanged.
            if (!presenter.nightLightManager.isNightLightConnected) {
                Toast.makeText(
                    this,
                    getTytoString(R.string.NIGHT_LIGHT_PRESET_PREVIEW_CONNECT),
                    Toast.LENGTH_SHORT,
                ).show()
                return@onClick
            }
            analyticsReporter?.analyticsClick(
                AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                AnalyticsActionNames.WHITE_NOISE_LIVE_PREVIEW,
                getAnalyticsScreenName(),
                extraParams = NightLightAnalyticsExtras.preset(draftAsPresetPreview()),
            )
            // The snapshot is taken only on the first activation. A later tap while previewing
            // would otherwise capture the preview state itself and restore to it.
            if (!livePreviewActive) {
                previewRestoreSnapshot = presenter.nightLightManager.capturePreviewRestoreSnapshot()
            }
            livePreviewActive = true
            // Any pending debounced push is cancelled and the draft is pushed immediately, so a
            // tap gives instant feedback.
            previewRunnable?.let { previewHandler.removeCallbacks(it) }
            pushLivePreviewToDevice()
        }
        binding.editPresetDelete.onClick {
            analyticsReporter?.analyticsClick(AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME, AnalyticsActionNames.DELETE, getAnalyticsScreenName())
            confirmDelete()
        }

        // Order matters: the panels and adapters created by inflateSectionBodies are used by
        // wireSectionChrome, and both must exist before refreshAllSummaries runs at the end.
        inflateSectionBodies()
        wireSectionChrome()
        wirePresetNameRow()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // Closing the keyboard commits typed timer minutes. The isInitialized check covers
            // insets delivered before the panels exist. Example: typing 45 and closing the
            // keyboard with a back gesture sets draftTimerMinutes to 45 without pressing Done.
            if (imeWasVisible && !imeVisible && this::timerPanel.isInitialized) {
                commitCustomMinutesFromField()
            }
            imeWasVisible = imeVisible
            val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            (binding.editPresetTopBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = sys.top
                binding.editPresetTopBar.layoutParams = this
            }
            val spacing = resources.getDimensionPixelSize(R.dimen.spacing_normal)
            // The bottom bar lifts above whichever is taller, the navigation bar or the keyboard.
            // Example: a 48 px navigation inset and a 700 px keyboard inset give a bottom padding
            // of spacing_normal plus 700.
            binding.editPresetBottomBar.setPadding(
                binding.editPresetBottomBar.paddingLeft,
                binding.editPresetBottomBar.paddingTop,
                binding.editPresetBottomBar.paddingRight,
                spacing + maxOf(sys.bottom, ime.bottom),
            )
            ViewCompat.onApplyWindowInsets(v, insets)
        }
        // Fills every header once from the loaded draft. The scheduleLivePreview call in each
        // refresh does nothing yet, because preview is inactive.
        refreshAllSummaries()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Outside taps are checked before normal dispatch. When the helper reports the timer
        // minutes field, the typed value is committed so it is not lost as the keyboard goes away.
        // The event is then always passed to super.
        dismissNightLightKeyboardOnOutsideTap(ev) { view ->
            if (this::timerPanel.isInitialized && view == timerPanel.presetTimerMinutesEdit) {
                commitCustomMinutesFromField()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun hideSoftInput(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun updatePresetSoundQuickGridHeight() {
        val lp = soundPanel.presetSoundQuickGrid.layoutParams
        // Resetting the height to WRAP_CONTENT and reassigning layoutParams requests a new layout,
        // so the grid sizes itself to its rows.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        soundPanel.presetSoundQuickGrid.layoutParams = lp
    }

    private fun loadDraftFromPreset(p: PresetItem) {
        draftProgramIndex = p.programIndex
        draftSoundId = p.soundId
        draftLightPosition = p.lightPosition
        // A non-blank stored name counts as user-typed, so later draft changes never overwrite it
        // with the fallback title.
        nameFieldUserCustom = !p.presetName.isNullOrBlank()
        draftLightOn = p.isLightEnabled()
        draftSoundOn = p.isSoundEnabled()
        // The timer switch starts on only when the preset enables the timer and has at least one
        // minute. Example: a stored -1 gives the switch off, and the minutes are set to the first
        // quick option, ready in case the user switches the timer on.
        draftTimerOn = p.isTimerEnabled() && p.timerMinutes >= 1
        draftTimerMinutes =
            if (p.timerMinutes >= 1) p.timerMinutes else NightLightUiRanges.PRESET_TIMER_QUICK_MINUTES[0]
        draftBrightness = p.brightnessPct()
        draftVolume = p.volumePct()
        draftMbzLightSubTab = p.presetMbzLightSubTab()
        draftColorTemperature = p.effectiveColorTemperature()
        draftSolidHue = p.effectiveSolidHue()
        binding.editPresetName.setText(p.displayTitle())
    }

    private fun setNameFieldTextProgrammatically(text: CharSequence?) {
        // The watcher is detached around setText, so programmatic updates leave
        // nameFieldUserCustom unchanged.
        binding.editPresetName.removeTextChangedListener(nameFieldTextWatcher)
        binding.editPresetName.setText(text)
        binding.editPresetName.addTextChangedListener(nameFieldTextWatcher)
    }

    /**
     * The title the preset would show without a custom name, derived from the current draft.
     */
    private fun fallbackTitleForCurrentDraft(): String = draftAsPresetPreview().displayTitle()

    /** Non-null only when the name field is a real custom title distinct from the fallback title. */
    private fun resolvedPresetNameForSave(): String? {
        val typed = binding.editPresetName.text.toString().trim()
        if (typed.isEmpty()) return null
        // Text that exactly matches the fallback title is stored as no name, so the title keeps
        // following the draft after save.
        if (typed == fallbackTitleForCurrentDraft()) return null
        return typed
    }

    /** When the user has not customized text, keep the field in sync with the derived fallback as the draft changes. */
    private fun syncPresetNameFieldWithFallbackIfNeeded() {
        // Apart from loadDraftFromPreset, nothing on this screen clears the flag, so once the user
        // edits the name it stays put.
        if (nameFieldUserCustom) return
        // Reached from refreshSoundSummary, so sound, volume and sound-switch changes rename an
        // uncustomized preset.
        setNameFieldTextProgrammatically(fallbackTitleForCurrentDraft())
    }

    /** Current draft as a [PresetItem] without a custom name. */
    private fun draftAsPresetPreview(): PresetItem {
        // A switched-off timer and a timer below one minute both become NO_TIMER_MINUTES, while
        // timerEnabled still carries the switch state. Example: switch on with 30 minutes gives
        // 30. Switch off with 30 still in the draft gives -1.
        val timerPreview =
            if (!draftTimerOn || draftTimerMinutes < 1) NO_TIMER_MINUTES else draftTimerMinutes
        // presetName is always null here. saveAndFinish adds the resolved name through copy.
        return PresetItem(
            soundId = draftSoundId,
            lightPosition = draftLightPosition,
            timerMinutes = timerPreview,
            presetName = null,
            lightEnabled = draftLightOn,
            soundEnabled = draftSoundOn,
            timerEnabled = draftTimerOn,
            brightnessPercent = draftBrightness,
            volumePercent = draftVolume,
            mbzLightSubTab = draftMbzLightSubTab.wireKey(),
            colorTemperature = draftColorTemperature,
            solidHue = draftSolidHue,
            programIndex = draftProgramIndex,
        )
    }

    private fun wirePresetNameRow() {
        binding.editPresetNameLabel.text = getTytoString(R.string.NIGHT_LIGHT_PRESET_NAME_LABEL)
        // Attached only now, after loadDraftFromPreset has already set the initial text.
        binding.editPresetName.addTextChangedListener(nameFieldTextWatcher)
        binding.editPresetNameEditIcon.setOnClickListener {
            analyticsReporter?.analyticsClick(AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME, AnalyticsActionNames.EDIT, getAnalyticsScreenName())
            openPresetNameKeyboard()
        }
        // Done closes the keyboard, clears focus and returns true to consume the action. Any other
        // action is left to the default handling.
        binding.editPresetName.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput(v)
                v.clearFocus()
                true
            } else {
                false
            }
        }
    }

    /** Focus + show keyboard with caret at end so the user can type immediately (soft keyboard). */
    private fun openPresetNameKeyboard() {
        binding.editPresetName.requestFocus()
        val len = binding.editPresetName.text.length
        binding.editPresetName.setSelection(len)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Posting lets the focus request take effect before the keyboard is asked to show. The
        // caret is moved to the end again in case the text changed in between.
        binding.editPresetName.post {
            binding.editPresetName.setSelection(binding.editPresetName.text.length)
            imm?.showSoftInput(binding.editPresetName, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun refreshPresetNameHeader() {
        // The name row icons mirror the draft's light and sound. The light and sound refreshes
        // keep them current.
        NightLightPresetIconSwatch.bindSwatchAndSound(
            binding.editPresetNameColorSwatch,
            binding.editPresetNameLightCirclePng,
            binding.editPresetNameSoundIcon,
            draftAsPresetPreview(),
        )
    }

    private val nameFieldTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Any change that reaches the watcher marks the name as custom, whether the user typed
            // or pasted it.
            nameFieldUserCustom = true
        }
    }

    private fun inflateSectionBodies() {
        binding.editSectionLight.titleView.text = getTytoString(R.string.NIGHT_LIGHT_TAB_LIGHT)
        binding.editSectionSound.titleView.text = getTytoString(R.string.NIGHT_LIGHT_TAB_SOUND)
        binding.editSectionTimer.titleView.text = getTytoString(R.string.NIGHT_LIGHT_TAB_TIMER)

        // Each panel is inflated straight into its section card's body container, attached to it
        // at once.
        lightPanel = ViewPresetEditLightPanelBinding.inflate(
            layoutInflater,
            binding.editSectionLight.bodyContainer,
            true,
        )
        soundPanel = ViewPresetEditSoundPanelBinding.inflate(
            layoutInflater,
            binding.editSectionSound.bodyContainer,
            true,
        )
        timerPanel = ViewPresetEditTimerPanelBinding.inflate(
            layoutInflater,
            binding.editSectionTimer.bodyContainer,
            true,
        )

        // attachDraft binds the light selection view to the draft host and returns the grid
        // adapter it uses.
        lightGridAdapter = lightPanel.mbzLightSelection.attachDraft(lightDraftHost)

        // The quick sound grid starts with the loaded sound selected. A pick updates the draft and
        // the sound summary.
        soundQuickAdapter = NightLightPresetSoundQuickAdapter(
            ldm = presetSoundGridLdm,
            selectedSoundId = draftSoundId,
        ) { id ->
            draftSoundId = id
            refreshSoundSummary()
        }
        soundPanel.presetSoundQuickGrid.layoutManager = GridLayoutManager(this, 3)
        soundPanel.presetSoundQuickGrid.attachNightLightSoundGridSpacing()
        soundPanel.presetSoundQuickGrid.adapter = soundQuickAdapter
        updatePresetSoundQuickGridHeight()

        lightPanel.mbzLightSelection.presetBrightnessSeek.configureBrightnessRange()
        // The initial value is clamped to the brightness range, so an out-of-range stored value is
        // never handed to the slider.
        lightPanel.mbzLightSelection.presetBrightnessSeek.setBrightnessWireValue(
            draftBrightness.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX),
        )
        lightPanel.mbzLightSelection.presetBrightnessSeek.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener
            draftBrightness = value.toInt().coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
            refreshLightSummary()
        }

        soundPanel.presetSoundVolumeSeek.configureVolumeRange()
        soundPanel.presetSoundVolumeSeek.setVolumeUiValue(draftVolume.coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX))
        // Same guard as brightness: programmatic volume updates, including the hardware volume
        // keys path, do not re-enter here.
        soundPanel.presetSoundVolumeSeek.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener
            draftVolume = value.toInt().coerceIn(NightLightUiRanges.VOLUME_MIN, NightLightUiRanges.VOLUME_MAX)
            refreshSoundSummary()
        }

        soundPanel.presetSoundMoreOptions.onClick {
            analyticsReporter?.analyticsClick(
                AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                AnalyticsActionNames.WHITE_NOISE_OPEN_EXTENDED_SOUND_PICKER,
                getAnalyticsScreenName(),
            )
            // A choice in the extended picker is also passed to the quick adapter, so the quick
            // grid's selection matches the new sound id.
            NightLightSoundPickerDialog.show(
                this@EditNightLightPresetActivity,
                presetSoundGridLdm,
                draftSoundId,
            ) { id ->
                draftSoundId = id
                soundQuickAdapter.setSelectedSoundId(id)
                refreshSoundSummary()
            }
        }

        // Quick options come from PRESET_TIMER_QUICK_MINUTES and use the duration string as
        // labels. A tap also writes the minutes into the custom field, so the field, the grid and
        // the draft agree.
        timerQuickAdapter = NightLightPresetTimerQuickAdapter(
            minuteOptions = NightLightUiRanges.PRESET_TIMER_QUICK_MINUTES,
            selectedMinutes = draftTimerMinutes,
            timerSectionEnabled = draftTimerOn,
            labelForMinutes = { m -> getTytoString(R.string.NIGHT_LIGHT_PRESET_DURATION, m).orEmpty() },
        ) { minutes ->
            draftTimerMinutes = minutes
            timerPanel.presetTimerMinutesEdit.setText(minutes.toString())
            timerQuickAdapter.setSelectedMinutes(minutes)
            refreshTimerSummary()
        }
        timerPanel.presetTimerQuickGrid.layoutManager = GridLayoutManager(this, 3)
        timerPanel.presetTimerQuickGrid.adapter = timerQuickAdapter

        // When the timer is off the custom field starts empty, matching the no-timer header.
        if (draftTimerOn) {
            timerPanel.presetTimerMinutesEdit.setText(draftTimerMinutes.toString())
        } else {
            timerPanel.presetTimerMinutesEdit.text = null
        }
        timerPanel.presetTimerMinutesEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Commits before hiding the keyboard, so the value is applied even though the
                // insets listener would commit again when the keyboard closes.
                commitCustomMinutesFromField()
                hideSoftInput(v)
                v.clearFocus()
                true
            } else {
                false
            }
        }
        timerPanel.presetTimerMinutesEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Losing focus also commits, covering taps on other controls that move focus away.
                commitCustomMinutesFromField()
            }
        }
        // This replaces any filters from the layout. The length cap stops input at four
        // characters, and MaxIntInputFilter rejects any keystroke that would make the value
        // non-numeric or larger than the maximum.
        timerPanel.presetTimerMinutesEdit.filters = arrayOf(
            InputFilter.LengthFilter(4),
            MaxIntInputFilter(NightLightUiRanges.PRESET_TIMER_MAX_MINUTES),
        )
    }

    private fun wireSectionChrome() {
        // Each section switch updates its draft flag, its header and the enabled state of its
        // slider.
        binding.editSectionLight.onSectionEnabledChanged = { checked ->
            draftLightOn = checked
            refreshLightSummary()
            applyPresetLightSlidersEnabled()
        }
        binding.editSectionSound.onSectionEnabledChanged = { checked ->
            draftSoundOn = checked
            refreshSoundSummary()
            applyPresetSoundSliderEnabled()
        }
        // Switching the timer on guarantees at least one minute and shows it in the field.
        // Switching it off clears both the field text and any error left by a failed save.
        binding.editSectionTimer.onSectionEnabledChanged = { checked ->
            draftTimerOn = checked
            if (draftTimerOn) {
                if (draftTimerMinutes < 1) {
                    draftTimerMinutes = NightLightUiRanges.PRESET_TIMER_QUICK_MINUTES[0]
                }
                timerPanel.presetTimerMinutesEdit.setText(draftTimerMinutes.toString())
            } else {
                timerPanel.presetTimerMinutesEdit.text = null
                timerPanel.presetTimerMinutesEdit.error = null
            }
            timerQuickAdapter.setTimerSectionEnabled(draftTimerOn)
            timerQuickAdapter.setSelectedMinutes(draftTimerMinutes)
            refreshTimerSummary()
        }

        binding.editSectionLight.onHeaderToggleExpand = { toggleExpand(binding.editSectionLight) }
        binding.editSectionSound.onHeaderToggleExpand = { toggleExpand(binding.editSectionSound) }
        binding.editSectionTimer.onHeaderToggleExpand = { toggleExpand(binding.editSectionTimer) }

        binding.editSectionLight.lightHeaderSummaryMode = true
        // The switches start from the loaded draft flags.
        binding.editSectionLight.setSectionSwitchChecked(draftLightOn)
        binding.editSectionSound.setSectionSwitchChecked(draftSoundOn)
        binding.editSectionTimer.setSectionSwitchChecked(draftTimerOn)
        // All sections start collapsed.
        binding.editSectionLight.isExpanded = false
        binding.editSectionSound.isExpanded = false
        binding.editSectionTimer.isExpanded = false
    }

    /**
     * Accordion behaviour: expanding one section collapses the other two, and collapsing affects
     * only the tapped one. Example: with Sound open, tapping Timer sets Light false, Sound false
     * and Timer true.
     */
    private fun toggleExpand(target: NightLightSectionCardView) {
        val newState = !target.isExpanded
        if (newState) {
            binding.editSectionLight.isExpanded = target === binding.editSectionLight
            binding.editSectionSound.isExpanded = target === binding.editSectionSound
            binding.editSectionTimer.isExpanded = target === binding.editSectionTimer
        } else {
            target.isExpanded = false
        }
    }

    private fun refreshAllSummaries() {
        refreshLightSummary()
        refreshSoundSummary()
        refreshTimerSummary()
    }

    private fun refreshLightSummary() {
        val offLabel = getTytoString(R.string.NIGHT_LIGHT_LIGHT_OFF)
        // When the light is off the header shows the off label. Otherwise it is built from the
        // draft preset.
        binding.editSectionLight.bindLightHeaderSummary(draftAsPresetPreview(), draftLightOn, offLabel)
        // Guarded so the header can refresh even before the light panel has been inflated.
        if (this::lightPanel.isInitialized) {
            lightPanel.mbzLightSelection.syncDraftBrightnessSlider(draftBrightness)
            applyPresetLightSlidersEnabled()
        }
        refreshPresetNameHeader()
        scheduleLivePreview()
    }

    /** Brightness slider follows the light switch. */
    private fun applyPresetLightSlidersEnabled() {
        if (!this::lightPanel.isInitialized) return
        lightPanel.mbzLightSelection.applyPresetBrightnessEnabled(draftLightOn)
    }

    /** Volume slider follows the sound switch. */
    private fun applyPresetSoundSliderEnabled() {
        if (!this::soundPanel.isInitialized) return
        soundPanel.presetSoundVolumeSeek.isEnabled = draftSoundOn
    }

    private fun refreshSoundSummary() {
        applyPresetSoundSliderEnabled()
        binding.editSectionSound.valueView.text = if (draftSoundOn) {
            // Sound ids are 1-based, so id 1 reads SOUND_NAMES[0]. An id with no name falls back
            // to the sound-off label. The name and the volume percentage are joined with a middle
            // dot.
            val name = NightLightState.SOUND_NAMES.getOrNull(draftSoundId - 1)
                ?: getTytoString(R.string.NIGHT_LIGHT_SOUND_OFF)
            "$name \u00B7 ${getTytoString(R.string.NIGHT_LIGHT_VOLUME_PCT, draftVolume)}"
        } else {
            getTytoString(R.string.NIGHT_LIGHT_SOUND_OFF)
        }
        refreshPresetNameHeader()
        syncPresetNameFieldWithFallbackIfNeeded()
        scheduleLivePreview()
    }

    private fun refreshTimerSummary() {
        binding.editSectionTimer.valueView.text = when {
            !draftTimerOn -> getTytoString(R.string.NIGHT_LIGHT_NO_TIMER)
            // A switched-off timer and a duration below one minute both show the no-timer label.
            draftTimerMinutes < 1 -> getTytoString(R.string.NIGHT_LIGHT_NO_TIMER)
            else -> getTytoString(R.string.NIGHT_LIGHT_PRESET_DURATION, draftTimerMinutes)
        }
        scheduleLivePreview()
    }

    /** Debounces live preview pushes while the draft changes. */
    private fun scheduleLivePreview() {
        // Nothing is scheduled until preview is active and the light is connected.
        if (!livePreviewActive || !presenter.nightLightManager.isNightLightConnected) return
        previewRunnable?.let { previewHandler.removeCallbacks(it) }
        val r = Runnable { pushLivePreviewToDevice() }
        previewRunnable = r
        // A 200 ms debounce. Example: three slider changes 50 ms apart cancel the first two
        // runnables, so one push is sent 200 ms after the last change.
        previewHandler.postDelayed(r, 200L)
    }

    /** Pushes the current draft to the device as a live preview. */
    private fun pushLivePreviewToDevice() {
        // The same config goes to prepareForPreview and then to preview, in that order.
        val cfg = draftAsPresetPreview().toMbzPreviewConfig()
        presenter.nightLightManager.prepareForPreview(cfg)
        presenter.nightLightManager.preview(cfg)
    }

    private fun stopLivePreviewIfActive() {
        // Safe to call repeatedly: a second call returns here, so onDestroy after a save or back
        // does not restore the device twice.
        if (!livePreviewActive) return
        livePreviewActive = false
        previewRunnable?.let { previewHandler.removeCallbacks(it) }
        previewRunnable = null
        val restore = previewRestoreSnapshot
        // The snapshot is cleared before any command is sent, so it is used at most once.
        previewRestoreSnapshot = null
        // When disconnected, no command is sent and the snapshot is discarded.
        if (presenter.nightLightManager.isNightLightConnected) {
            presenter.nightLightManager.cancelPreviewCommand()
            restore?.let { presenter.nightLightManager.restoreAfterPreview(it) }
        }
    }

    private fun finishAfterStoppingPreview() {
        // Logged as BACK for both the toolbar button and system back.
        analyticsReporter?.analyticsClick(AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME, AnalyticsActionNames.BACK, getAnalyticsScreenName())
        stopLivePreviewIfActive()
        finish()
    }

    private fun commitCustomMinutesFromField() {
        // Acts only while the timer is on. Empty or non-numeric text leaves the draft unchanged.
        if (!draftTimerOn) return
        val raw = timerPanel.presetTimerMinutesEdit.text?.toString()?.trim().orEmpty()
        if (raw.isEmpty()) return
        val n = raw.toIntOrNull() ?: return
        // Clamped to 1..PRESET_TIMER_MAX_MINUTES. Example: "0" becomes 1 and the field is
        // rewritten to "1". An in-range value leaves the field text as typed.
        val clamped = n.coerceIn(1, NightLightUiRanges.PRESET_TIMER_MAX_MINUTES)
        if (clamped != n) {
            timerPanel.presetTimerMinutesEdit.setText(clamped.toString())
        }
        draftTimerMinutes = clamped
        timerQuickAdapter.setSelectedMinutes(clamped)
        refreshTimerSummary()
    }

    private fun saveAndFinish() {
        // The preview is stopped before saving, so the device is restored first and then receives
        // the saved scene.
        stopLivePreviewIfActive()
        // Commits minutes typed without pressing Done, so they are saved too.
        commitCustomMinutesFromField()
        // The slider values are read back from the controls, so the saved values match what the
        // sliders show.
        draftBrightness = lightPanel.mbzLightSelection.presetBrightnessSeek.brightnessWireValue()
        draftVolume = soundPanel.presetSoundVolumeSeek.volumeUiValue()
        // With the timer on and minutes out of range, an error is shown on the field and the
        // screen stays open.
        if (draftTimerOn &&
                (draftTimerMinutes < 1 || draftTimerMinutes > NightLightUiRanges.PRESET_TIMER_MAX_MINUTES)) {
            timerPanel.presetTimerMinutesEdit.error =
                getTytoString(R.string.NIGHT_LIGHT_TAB_TIMER)
            return
        }
        timerPanel.presetTimerMinutesEdit.error = null

        val preset = draftAsPresetPreview().copy(presetName = resolvedPresetNameForSave())
        // An invalid preset returns silently and the screen stays open.
        if (!isValidPreset(preset)) return
        analyticsReporter?.analyticsClick(
            AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
            AnalyticsActionNames.SAVE,
            getAnalyticsScreenName(),
            extraParams = NightLightAnalyticsExtras.preset(preset),
        )
        // Pending light slider writes are flushed first. The preset is then stored locally and
        // upserted as a device scene, both keyed by programIndex.
        presenter.nightLightManager.flushDebouncedLightSliderWrites()
        presenter.nightLightStorage.setSavedPreset(preset.programIndex, preset)
        presenter.nightLightManager.upsertScene(preset.programIndex, preset)
        // RESULT_OK tells the caller that a preset changed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun confirmDelete() {
        // Delete does nothing in add mode. The delete button is also hidden there.
        if (isAddMode) return
        stopLivePreviewIfActive()
        // Deletion happens only when the user confirms in the dialog. The preview has already been
        // stopped before the dialog opens.
        showNightLightDeletePresetDialog(presenter.dialogRegistry) {
            deletePresetAndFinish()
        }
    }

    private fun deletePresetAndFinish() {
        stopLivePreviewIfActive()
        // A valid index removes the device scene, then the stored preset, and returns RESULT_OK.
        // Any other index just finishes with no result.
        if (draftProgramIndex in 0 until NightLightPresets.SLOT_COUNT) {
            presenter.nightLightManager.deleteScene(draftProgramIndex)
            presenter.nightLightStorage.removeSavedPreset(draftProgramIndex)
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        finish()
    }

    private fun isValidPreset(p: PresetItem): Boolean {
        // Sound ids must be 1-based within SOUND_NAMES, and the light position must index
        // MBZ_LIGHT_GRID.
        val soundOk = p.soundId in 1..NightLightState.SOUND_NAMES.size
        val lightOk = p.lightPosition in MBZ_LIGHT_GRID.indices
        // The range starts at NO_TIMER_MINUTES, so -1 passes this first check and is judged by the
        // switch rules below.
        val timerOk = p.timerMinutes in NO_TIMER_MINUTES..NightLightUiRanges.PRESET_TIMER_MAX_MINUTES
        if (!soundOk || !lightOk || !timerOk) return false
        // With the timer enabled, -1 is rejected and any other non-zero value must lie in
        // 1..PRESET_TIMER_MAX_MINUTES.
        if (p.isTimerEnabled()) {
            if (p.timerMinutes == NO_TIMER_MINUTES) return false
            if (p.timerMinutes != 0 &&
                (p.timerMinutes < 1 || p.timerMinutes > NightLightUiRanges.PRESET_TIMER_MAX_MINUTES)
            ) {
                return false
            }
        } else if (p.timerMinutes > 0) {
            return false
        }
        // Optional fields are checked only when present, so a null brightness, volume, temperature
        // or hue never fails validation.
        p.brightnessPercent?.let {
            if (!NightLightUiRanges.isStoredPresetBrightnessValid(it)) return false
        }
        p.volumePercent?.let { if (it !in NightLightUiRanges.VOLUME_MIN..NightLightUiRanges.VOLUME_MAX) return false }
        p.colorTemperature?.let {
            if (it !in NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN..NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX) {
                return false
            }
        }
        p.solidHue?.let { if (it !in NightLightUiRanges.MBZ_SOLID_HUE_MIN..NightLightUiRanges.MBZ_SOLID_HUE_MAX) return false }
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Hardware volume keys go to the helper along with the manager. Its callback mirrors the
        // new volume into the draft and, once the panel exists, into the slider and the sound
        // header.
        val handled = NightLightHardwareVolumeKeys.dispatchKeyEvent(event, presenter.nightLightManager) { ui ->
            draftVolume = ui
            if (this::soundPanel.isInitialized) {
                soundPanel.presetSoundVolumeSeek.setVolumeUiValue(ui)
                refreshSoundSummary()
            }
        }
        // A handled key is consumed. Anything else goes through normal dispatch.
        if (handled) return true
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        serviceController?.removeObserver(finishWhenAppBackgroundObserver)
        // Stopping here restores the device when the activity is destroyed without going through
        // back, save or delete.
        stopLivePreviewIfActive()
        previewRunnable?.let { previewHandler.removeCallbacks(it) }
        binding.editPresetName.removeTextChangedListener(nameFieldTextWatcher)
        if (this::lightPanel.isInitialized) {
            // The light selection view is released only if its panel was inflated, since an early
            // finish in onCreate never creates it.
            lightPanel.mbzLightSelection.dispose()
        }
        super.onDestroy()
    }

    /** Rejects edits whose resulting text is not an integer or exceeds [maxInclusive]. */
    private class MaxIntInputFilter(private val maxInclusive: Int) : InputFilter {
        /**
         * Builds the text as it would read after the edit. Returning null accepts the edit, and
         * returning "" drops the inserted text. Example with a maximum of 120: "12" plus a typed
         * "5" gives "125" and is dropped, "-" is dropped as non-numeric, and deleting everything
         * gives an empty result, which is accepted.
         */
        override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int,
        ): CharSequence? {
            // When either sequence is null, the edit is accepted unchanged.
            if (source == null || dest == null) return null
            val result = dest.subSequence(0, dstart).toString() +
                    source.subSequence(start, end) +
                    dest.subSequence(dend, dest.length)
            if (result.isEmpty()) return null
            val value = result.toIntOrNull() ?: return ""
            return if (value > maxInclusive) "" else null
        }
    }
}
