/*
 * Edits one Night Light routine slot: the slot's saved trip (or a default new trip) is copied into
 * an in-memory draft, and the end time is kept apart from it as a minute of day. The time pickers,
 * the repeat picker and the light/sound sections each replace the draft and redraw the screen.
 * Once the preview button has been pressed, each later edit is pushed to the device after a 200 ms
 * debounce. Leaving restores the device from a snapshot, and saving turns start and end into a
 * duration, upserts the trip and stores the routine meta. The screen also finishes itself when the
 * app goes to the background.
 */
package com.torbevik.feature.night_light.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.activity.OnBackPressedCallback
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityCreateOrEditRoutineBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.night_light.managers.MbzTripSchedule
import com.torbevik.feature.night_light.model.NightLightAnalyticsExtras
import com.torbevik.feature.night_light.model.NightLightRoutineMeta
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.data.NightLightTimeOfDay
import com.torbevik.feature.night_light.uielements.NightLightHardwareVolumeKeys
import com.torbevik.feature.night_light.uielements.preset.toMbzPreviewConfig
import com.torbevik.feature.night_light.uielements.routine.NightLightRoutineFormatters
import com.torbevik.feature.night_light.uielements.routine.NightLightRoutineLightSoundSections
import com.torbevik.feature.night_light.uielements.routine.NightLightRoutineRepeatPicker
import com.torbevik.feature.night_light.uielements.routine.NightLightTimePickerDialogHelper
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.IStatusBarColor
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.getColorCompat
import kotlin.math.max
import nucleus.factory.RequiresPresenter
import com.torbevik.R

/** Night Light routine create/edit (MBZ trip slot). */
@RequiresPresenter(CreateOrEditRoutinePresenter::class)
class CreateOrEditRoutineActivity :
    DaggerNucleusAppCompatActivity<CreateOrEditRoutinePresenter, ActivityComponent>(),
    CreateOrEditRoutinePresenter.View,
    IStatusBarColor {

    private lateinit var binding: ActivityCreateOrEditRoutineBinding
    /**
     * Runs when the app's background state changes. It ignores configuration changes and posts to
     * the UI thread, so the preview teardown and finish run on the main thread whichever thread
     * calls the observer. The preview is stopped first so the device is restored before the screen
     * closes.
     */
    private val finishWhenAppBackgroundObserver: (Boolean) -> Unit = { isInBackground ->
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
     * Read from the intent and defaults to 0. It picks the itinerary to edit, the meta to load and
     * the key both are saved under.
     */
    private var slot: Int = 0
    /**
     * Working copy of the routine schedule. Nothing is written to the manager or storage until
     * saveRoutine.
     */
    private lateinit var draft: MbzTripSchedule
    /**
     * Tracked separately from draft.durationMinutes, which can be out of date while editing. The
     * duration is only rebuilt from start and end in saveRoutine and currentDraftForAnalytics.
     */
    private var endMinuteOfDay: Int = 0
    private var meta: NightLightRoutineMeta = NightLightRoutineMeta()
    private val previewHandler = Handler(Looper.getMainLooper())
    /**
     * Pending debounced push to the device. It is kept so a newer edit, stopping the preview or
     * destroying the screen can cancel it.
     */
    private var previewRunnable: Runnable? = null
    /**
     * Set only by the preview button and cleared only in stopLivePreviewIfActive. It gates every
     * automatic push.
     */
    private var livePreviewActive = false
    /**
     * Device state captured when the preview first starts, and handed back to the manager when the
     * preview stops.
     */
    private var previewRestoreSnapshot: NightLightPreviewRestoreSnapshot? = null

    private lateinit var lightSoundSections: NightLightRoutineLightSoundSections

    override fun presenterComponent(): ActivityComponent =
        TorbeVikApplication.appComponent.plus()

    override fun statusBarColor(): StatusBarMode = StatusBarMode.SAME_AS_BACKGROUND
    override fun statusBarColorAsInt(): Int {
        return getColorCompat(R.color.night_light_dark_purple)
    }

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        serviceController?.addObserver(finishWhenAppBackgroundObserver)
        binding = ActivityCreateOrEditRoutineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Root padding on the left, top and right takes the larger of the system bar and cutout
        // insets. The bottom inset goes to the bottom bar instead, so the save bar stays above the
        // keyboard. For example, a navigation bar of 48 px, an IME of 800 px and spacing_normal of
        // 42 px give 42 + 800 = 842 px of bottom padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val mandatoryBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            v.updatePadding(
                left = max(mandatoryBars.left, cutout.left),
                top = max(mandatoryBars.top, cutout.top),
                right = max(mandatoryBars.right, cutout.right)
            )

            binding.routineEditTopBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 0
            }

            val dp16 = resources.getDimensionPixelSize(R.dimen.spacing_normal)
            binding.routineEditBottomBar.updatePadding(
                bottom = dp16 + max(mandatoryBars.bottom, imeBottom)
            )
            // Passes the insets on to the view's own default handling after the custom padding is
            // applied.
            ViewCompat.onApplyWindowInsets(v, insets)
        }
        // Asks for an insets pass so the listener above runs for the freshly set content.
        ViewCompat.requestApplyInsets(binding.root)

        slot = intent.getIntExtra(EXTRA_SLOT, 0)
        val ldm = presenter.nightLightManager.localDataManage
        // Uses the stored schedule for this slot when one exists. Otherwise it starts from the
        // formatter's default trip.
        draft = ldm.tripItineraries.firstOrNull { it.slot == slot }?.schedule
            ?: NightLightRoutineFormatters.defaultNewTrip()
        meta = presenter.nightLightStorage.getRoutineMeta(slot)
        endMinuteOfDay = NightLightRoutineFormatters.endMinuteFromStartAndDuration(
            draft.startMinuteOfDay,
            draft.durationMinutes,
        )

        binding.routineEditScreenTitle.text = getTytoString(R.string.NIGHT_LIGHT_EDIT_ROUTINE)

        binding.routineEditBack.onClick {
            finishAfterStoppingPreview()
        }
        // System back takes the same path as the top-bar back button, so the preview is also
        // stopped when leaving by gesture.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishAfterStoppingPreview()
                }
            },
        )

        // Called whenever a light or sound control changes. It folds the section state into the
        // draft, redraws the header circle and reschedules the debounced preview.
        lightSoundSections = NightLightRoutineLightSoundSections(
            this,
            binding.routineSectionLight,
            binding.routineSectionSound,
        ) {
            draft = lightSoundSections.applyToTrip(draft)
            binding.routineEditHeaderCircle.bindTrip(draft)
            scheduleLivePreview()
        }

        // The hint is 1-based: slot 0 shows as routine 1.
        binding.routineEditName.hint = getTytoString(
            R.string.NIGHT_LIGHT_ROUTINE_DEFAULT_NAME,
            slot + 1,
        )
        wireRoutineNameRow()

        // Fills the header, name and time rows before the sections are set up from the same draft.
        refreshAllUi(ldm)
        lightSoundSections.setupFromTrip(draft)

        binding.routineEditRowStart.onClick {
            analyticsReporter?.analyticsClick(AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME, AnalyticsActionNames.WHITE_NOISE_ROUTINE_PICK_START_TIME, getAnalyticsScreenName(), routineSelectedExtraParams())
            pickStartTime()
        }
        binding.routineEditRowEnd.onClick {
            analyticsReporter?.analyticsClick(AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME, AnalyticsActionNames.WHITE_NOISE_ROUTINE_PICK_END_TIME, getAnalyticsScreenName(), routineSelectedExtraParams())
            pickEndTime()
        }
        binding.routineEditRowRepeat.onClick {
            analyticsReporter?.analyticsClick(AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME, AnalyticsActionNames.WHITE_NOISE_ROUTINE_PICK_REPEAT, getAnalyticsScreenName(), routineSelectedExtraParams())
            // The chosen week mask replaces the draft's mask, and the change flows into the repeat
            // summary and the preview.
            NightLightRoutineRepeatPicker.show(this, draft.weekMask) { mask ->
                draft = draft.copy(weekMask = mask)
                refreshAllUi(presenter.nightLightManager.localDataManage)
                scheduleLivePreview()
            }
        }

        binding.routineEditPreview.onClick {
            // Without a connected light, only a toast is shown: no analytics, no snapshot and
            // preview mode is not switched on.
            if (!presenter.nightLightManager.isNightLightConnected) {
                Toast.makeText(
                    this,
                    getTytoString(R.string.NIGHT_LIGHT_PRESET_PREVIEW_CONNECT),
                    Toast.LENGTH_SHORT,
                ).show()
                return@onClick
            }
            analyticsReporter?.analyticsClick(AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME, AnalyticsActionNames.WHITE_NOISE_LIVE_PREVIEW, getAnalyticsScreenName(), routineSelectedExtraParams())
            // The snapshot is taken only on the first press. A later press while previewing would
            // otherwise capture the preview itself as the state to restore.
            if (!livePreviewActive) {
                previewRestoreSnapshot = presenter.nightLightManager.capturePreviewRestoreSnapshot()
            }
            livePreviewActive = true
            // Cancels any debounced push, then sends the current draft at once.
            previewRunnable?.let { previewHandler.removeCallbacks(it) }
            pushLivePreviewToDevice()
        }

        binding.routineEditSave.onClick {
            saveRoutine()
        }
    }

    private fun refreshAllUi(ldm: NightLightState) {
        binding.routineEditHeaderCircle.bindTrip(draft)
        // The name is not overwritten while the field has focus, so text being typed survives a
        // refresh.
        if (!binding.routineEditName.hasFocus()) {
            binding.routineEditName.setText(meta.name)
        }
        binding.routineEditStartValue.text = run {
            val (h, m) = NightLightRoutineFormatters.minuteOfDayToNightLightTime(draft.startMinuteOfDay)
            formatTimeFull(ldm, h, m)
        }
        binding.routineEditEndValue.text = run {
            val (h, m) = NightLightRoutineFormatters.minuteOfDayToNightLightTime(endMinuteOfDay)
            formatTimeFull(ldm, h, m)
        }
        binding.routineEditRepeatValue.text = NightLightRoutineFormatters.formatFrequencySummary(
            this,
            draft.weekMask,
        )
    }

    private fun formatTimeFull(ldm: NightLightState, h: Int, m: Int): String {
        val (main, tail) = NightLightRoutineFormatters.formatTimeParts(ldm, h, m)
        // Joins the two formatted parts. An empty tail yields the main part alone.
        return if (tail.isEmpty()) main else "$main$tail"
    }

    /**
     * Picking a start always resets the end to 30 minutes after it, dropping the old length. For
     * example, 22:00 gives start 1320, and the end is computed from 1320 plus 30.
     */
    private fun pickStartTime() {
        val ldm = presenter.nightLightManager.localDataManage
        val (h, m) = NightLightRoutineFormatters.minuteOfDayToNightLightTime(draft.startMinuteOfDay)
        NightLightTimePickerDialogHelper.show(
            this,
            NightLightTimeOfDay(h, m),
            ldm.use24Hour,
            onPicked = { t ->
                val start = (t.hours * 60) + t.minutes
                draft = draft.copy(startMinuteOfDay = start)
                endMinuteOfDay = NightLightRoutineFormatters.endMinuteFromStartAndDuration(
                    start,
                    DEFAULT_DURATION_MINUTES_AFTER_START_EDIT,
                )
                refreshAllUi(ldm)
                scheduleLivePreview()
            },
        )
    }

    /**
     * Changes only the end minute. The start stays as it is, and the duration is derived later
     * from the two.
     */
    private fun pickEndTime() {
        val ldm = presenter.nightLightManager.localDataManage
        val (h, m) = NightLightRoutineFormatters.minuteOfDayToNightLightTime(endMinuteOfDay)
        NightLightTimePickerDialogHelper.show(
            this,
            NightLightTimeOfDay(h, m),
            ldm.use24Hour,
            onPicked = { t ->
                endMinuteOfDay = (t.hours * 60) + t.minutes
                refreshAllUi(ldm)
                scheduleLivePreview()
            },
        )
    }

    /**
     * A no-op unless preview mode is on and the light is connected. Each call cancels the pending
     * push and posts a new one, so a burst of edits sends one push 200 ms after the last edit.
     */
    private fun scheduleLivePreview() {
        if (!livePreviewActive || !presenter.nightLightManager.isNightLightConnected) return
        previewRunnable?.let { previewHandler.removeCallbacks(it) }
        val r = Runnable { pushLivePreviewToDevice() }
        previewRunnable = r
        previewHandler.postDelayed(r, 200L)
    }

    private fun pushLivePreviewToDevice() {
        // Section state is folded into the draft before conversion, so the device gets the latest
        // light and sound values. prepareForPreview is called with the same config before preview.
        draft = lightSoundSections.applyToTrip(draft)
        val config = draft.toMbzPreviewConfig()
        presenter.nightLightManager.prepareForPreview(config)
        presenter.nightLightManager.preview(config)
    }

    private fun stopLivePreviewIfActive() {
        // Returns early when no preview was started, so the restore runs at most once per preview
        // session.
        if (!livePreviewActive) return
        livePreviewActive = false
        previewRunnable?.let { previewHandler.removeCallbacks(it) }
        previewRunnable = null
        val snap = previewRestoreSnapshot
        previewRestoreSnapshot = null
        // Cancel and restore commands are sent only while connected. If the device is
        // disconnected, the snapshot is still cleared and dropped.
        presenter.nightLightManager.let { mgr ->
            if (mgr.isNightLightConnected) {
                mgr.cancelPreviewCommand()
                snap?.let { mgr.restoreAfterPreview(it) }
            }
        }
    }

    private fun finishAfterStoppingPreview() {
        analyticsReporter?.analyticsClick(AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME, AnalyticsActionNames.BACK, getAnalyticsScreenName(), routineSelectedExtraParams())
        stopLivePreviewIfActive()
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch first goes through the outside-tap keyboard check, then normal dispatch.
        dismissNightLightKeyboardOnOutsideTap(ev)
        return super.dispatchTouchEvent(ev)
    }

    private fun wireRoutineNameRow() {
        // Caps the name length at the shared preset/routine limit.
        binding.routineEditName.filters = arrayOf(InputFilter.LengthFilter(NightLightUiRanges.PRESET_AND_ROUTINE_NAME_MAX_LENGTH))
        binding.routineEditNamePen.setOnClickListener {
            analyticsReporter?.analyticsClick(AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME, AnalyticsActionNames.EDIT, getAnalyticsScreenName(), routineSelectedExtraParams())
            openRoutineNameKeyboard()
        }
        // The Done action hides the keyboard and clears focus, and returning true consumes it.
        // After focus is cleared, refreshAllUi may write the name field again.
        binding.routineEditName.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput(v)
                v.clearFocus()
                true
            } else {
                false
            }
        }
    }

    private fun openRoutineNameKeyboard() {
        binding.routineEditName.requestFocus()
        // The cursor is set to the end right away and again in the posted block, which also shows
        // the keyboard once the view has handled the focus request.
        binding.routineEditName.setSelection(binding.routineEditName.text.length)
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        binding.routineEditName.post {
            binding.routineEditName.setSelection(binding.routineEditName.text.length)
            imm?.showSoftInput(binding.routineEditName, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun hideSoftInput(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Analytics extras describe the routine as it would be saved right now, not the stored one.
     */
    fun routineSelectedExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return NightLightAnalyticsExtras.routine(currentDraftForAnalytics())
    }

    private fun currentDraftForAnalytics(): MbzTripSchedule {
        // Falls back to the raw draft when the sections are not built yet.
        val schedule = if (::lightSoundSections.isInitialized) {
            lightSoundSections.applyToTrip(draft)
        } else {
            draft
        }
        // Same duration rule as saveRoutine. Whatever durationFromStartEnd returns is clamped to
        // 1..1440, so a result of 0 becomes 1 and anything above a day becomes 1440.
        return schedule.copy(
            durationMinutes = NightLightRoutineFormatters.durationFromStartEnd(
                schedule.startMinuteOfDay,
                endMinuteOfDay,
            ).coerceIn(
                1,
                1440,
            ),
        )
    }

    private fun saveRoutine() {
        analyticsReporter?.analyticsClick(AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME, AnalyticsActionNames.WHITE_NOISE_SET_ROUTINE, getAnalyticsScreenName(), routineSelectedExtraParams())
        // The preview is stopped before saving, so the device is restored to its snapshot before
        // the saved trip is upserted.
        stopLivePreviewIfActive()
        draft = lightSoundSections.applyToTrip(draft)
        val duration = NightLightRoutineFormatters.durationFromStartEnd(
            draft.startMinuteOfDay,
            endMinuteOfDay,
        ).coerceIn(1, 1440)
        // Saving always marks the routine enabled, whatever its previous state.
        val schedule = draft.copy(enabled = true, durationMinutes = duration)
        presenter.nightLightManager.upsertTrip(slot, schedule)
        // The name is trimmed, and the saved trip is recorded as the user's last saved version.
        // updatedByUserByAnotherApp is reset to false.
        meta = meta.copy(
            name = binding.routineEditName.text.toString().trim(),
            updatedByUserByAnotherApp = false,
            lastUserSavedTrip = schedule,
        )
        presenter.nightLightStorage.setRoutineMeta(slot, meta)
        // RESULT_OK is set only on this path. Back leaves the result unset.
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // The background observer is removed and any pending push is cancelled, but the preview is
        // not stopped here. The background and back paths do that before finishing.
        serviceController?.removeObserver(finishWhenAppBackgroundObserver)
        previewRunnable?.let { previewHandler.removeCallbacks(it) }
        // The guard covers a teardown that happens before onCreate built the sections.
        if (::lightSoundSections.isInitialized) {
            lightSoundSections.dispose()
        }
        super.onDestroy()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Volume keys go to the Night Light helper first. If it handles the event, the event is
        // consumed, and the device volume it reports is mirrored into the sound section once that
        // section exists.
        if (
            NightLightHardwareVolumeKeys.dispatchKeyEvent(
                event,
                presenter.nightLightManager,
            ) {
                if (::lightSoundSections.isInitialized) {
                    lightSoundSections.applyHardwareVolumeFromDevice(it)
                }
            }
        ) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.WHITE_NOISE_CREATE_ROUTINE
    }

    companion object {
        const val EXTRA_SLOT = "extra_slot"
        /**
         * Length that pickStartTime gives a routine whenever its start time is changed.
         */
        private const val DEFAULT_DURATION_MINUTES_AFTER_START_EDIT = 30

        /**
         * Builds the launch intent with the slot this screen reads in onCreate.
         */
        fun intent(context: Context, slot: Int): Intent =
            Intent(context, CreateOrEditRoutineActivity::class.java).putExtra(EXTRA_SLOT, slot)
    }
}
