/*
 * Presenter for the reminder setup step, where the user edits a reminder's frequency type, times
 * of day and duration. Each handler writes the new value into the shared step, sets the step's
 * changed flag and calls renderView(), which pushes the whole state back to the View. The changed
 * flag is later read by discard() to decide whether leaving needs confirmation. End dates come
 * either from a day count or from a Material date picker whose days are limited to today and
 * later. Clicks and navigation are reported to analytics under the CCM category with one fixed
 * screen name.
 */
package com.torbevik.ui.ccm.reminders

import androidx.fragment.app.FragmentManager

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.torbevik.R
import com.torbevik.core.extensions.adjustReminderEndTime
import com.torbevik.core.extensions.toDate
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.isCcmReminderEditFlow
import com.torbevik.flows.feature.ccm.isCcmReminderWasChanged
import com.torbevik.flows.feature.ccm.setCcmReminderWasChanged
import com.torbevik.flows.feature.ccm.reminders.CcmReminderDuration
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderTimeOfDay
import com.torbevik.flows.feature.ccm.reminders.DurationEndType
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getTytoStringNullable

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class CcmReminderPresenter : NavigationStepPresenter<CcmReminderPresenter.View, CcmReminderStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        /**
         * notifyDurationChanged defaults to false and is passed as true only by the duration paths
         * (NEVER end type, day count, date picker dismissal).
         */
        fun render(
            medicationName: String?,
            reminderType: ReminderType?,
            frequency: CcmReminderFrequency?,
            frequencyType: CcmReminderFrequencyType?,
            duration: CcmReminderDuration?,
            timeFormat: String,
            enableFrequencyTypeSelection: Boolean,
            notifyDurationChanged: Boolean = false
        )
    }

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var settingsController: SettingsController

    /**
     * Renders as soon as a view attaches, so it shows the step's current state before any user
     * input.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        renderView()
    }

    override fun discard() {
        // With no step or a null modelSafe, the method returns before reporting or discarding;
        // back() and next() follow the same guard.
        step?.modelSafe ?: return
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, AnalyticsActionNames.CANCEL, getAnalyticsScreenName(), getAnalyticsExtraParams())
        // An unchanged reminder in the edit flow is discarded without asking for confirmation
        if (step?.isCcmReminderEditFlow() != true || step?.isCcmReminderWasChanged() == true) {
            // super.discard() is handed over as the callback to the confirmation message instead
            // of being called here.
            CcmRemindersUIExt.showCcmReminderAreYouSureMessage(getTytoString(R.string.REGISTRATION_DISMISS_MESSAGE), dialogRegistry) { super.discard() }
        } else {
            super.discard()
        }
    }

    override fun back() {
        step?.modelSafe ?: return
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, AnalyticsActionNames.BACK, getAnalyticsScreenName(), getAnalyticsExtraParams())
        super.back()
    }

    override fun next() {
        step?.modelSafe ?: return
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, AnalyticsActionNames.NEXT, getAnalyticsScreenName(), getAnalyticsExtraParams())
        super.next()
    }

    /**
     * Reports only a non-null screen name, and uses the name passed in rather than
     * getAnalyticsScreenName().
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?){
        screenName?.let {
            analyticsReporter.analyticsScreenImpression(AnalyticsCategoryNames.CCM, null, screenName, getAnalyticsExtraParams())
        }
    }

    fun reportAnalytics(actionName: IAnalyticsActionNames, action: String, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        analyticsReporter.trackInfo(AnalyticsCategoryNames.CCM, actionName, action, getAnalyticsScreenName(), extraParams = extraParams)
    }

    /**
     * Returns false in edit-time-only mode, and also when there is no step; otherwise only
     * medication and checkup reminders can add times.
     */
    fun showAddTime(): Boolean {
        if (isEditTimeOnly) return false
        return when (step?.reminderType) {
            ReminderType.MEDICATION -> true
            ReminderType.CHECKUP -> true
            else -> false
        }
    }

    /**
     * NEVER is applied and rendered at once, SELECT_END_DATE leaves the model untouched until the
     * picker is confirmed, and any other end type does nothing here; day counts go through
     * updateDuration().
     */
    fun updateDurationEndType(supportFragmentManager: FragmentManager?, endType: DurationEndType, model: CcmReminderDuration) {
        when (endType) {
            DurationEndType.NEVER -> {
                model.durationEndType = DurationEndType.NEVER
                step?.reminderDuration = model
                step?.setCcmReminderWasChanged(true)
                renderView(true)
            }
            DurationEndType.SELECT_END_DATE -> selectDate(supportFragmentManager, model)
            else -> {}
        }
    }

    /**
     * The start is cut back to the local date's midnight in UTC, as the picker counts days, so
     * that today stays selectable. A validator built
     * from the current instant would reject today's date, because the picker represents each day
     * by the millis at its start.
     */
    private fun buildValidator(startDate: Long): CalendarConstraints.DateValidator {
        // Calendar.getInstance() uses the default time zone, so zeroing the fields gives local
        // midnight of the start date.
        val calendarStart = Calendar.getInstance()
        calendarStart.timeInMillis = startDate
        calendarStart[Calendar.HOUR_OF_DAY] = 0
        calendarStart[Calendar.MINUTE] = 0
        calendarStart[Calendar.SECOND] = 0
        calendarStart[Calendar.MILLISECOND] = 0
        // Example in UTC+2: local midnight of 10 January is 9 January 22:00 UTC, and adding the
        // 2-hour offset gives 10 January 00:00 UTC, the value the picker uses for that day.
        return CompositeDateValidator.allOf(
            listOf(
                DateValidatorPointForward.from(
                    calendarStart.timeInMillis + calendarStart[Calendar.ZONE_OFFSET] + calendarStart[Calendar.DST_OFFSET]
                )
            )
        )
    }

    /**
     * The initial selection is the stored end date when it is not in the past, otherwise now plus
     * numberOfDays; with a past end date and 7 days, the picker opens on the date a week from
     * today.
     */
    fun selectDate(supportFragmentManager: FragmentManager?, model: CcmReminderDuration) {
        val startDate = System.currentTimeMillis().toDate()
        val calendar = Calendar.getInstance()
        // before() compares with the current instant, so an end date earlier than now is ignored.
        val endDate = model.endDate?.takeIf { !it.before(startDate) }
        if (endDate != null) {
            calendar.time = endDate
        } else {
            calendar.time = startDate
            // Adding to DAY_OF_WEEK moves by whole days and rolls over month and year like
            // DAY_OF_MONTH.
            calendar.add(Calendar.DAY_OF_WEEK, model.numberOfDays)
        }
        // setStart only sets the first month shown; the validator is what blocks days before
        // today.
        val builder = CalendarConstraints.Builder()
            .setStart(startDate.time)
            .setValidator(buildValidator(startDate.time))

        val picker = MaterialDatePicker.Builder
            .datePicker()
            .setTitleText(getTytoString(R.string.CCM_EXPORT_DIARY_CHOOSE_END_DATE))
            .setTheme(R.style.Diary_App_MaterialCalendar)
            .setSelection(calendar.time.time)
            .setCalendarConstraints(builder.build())
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .build()

        // The model is changed only on confirmation; the picked day's millis go through
        // adjustReminderEndTime() before being stored.
        picker.addOnPositiveButtonClickListener { selectedDateInMillis: Long ->
            model.durationEndType = DurationEndType.SELECT_END_DATE
            model.endDate = Date(selectedDateInMillis).adjustReminderEndTime()
            step?.reminderDuration = model
            step?.setCcmReminderWasChanged(true)
        }

        // Runs whenever the dialog closes, including cancel, so the view redraws whether or not a
        // date was picked.
        picker.addOnDismissListener { renderView(notifyDurationChanged = true) }
        // With a null fragment manager the picker is built but never shown, and the model stays
        // unchanged.
        supportFragmentManager?.let {
            picker.show(it, "select_date_dialog")
        }
    }

    /**
     * The end date is now plus days, passed through adjustReminderEndTime(); for example, 14 days
     * from 20 March gives 3 April. Zero days gives today.
     */
    fun updateDuration(model: CcmReminderDuration, days: Int) {
        val startDate = System.currentTimeMillis().toDate()
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = startDate
        calendar.add(Calendar.DAY_OF_WEEK, days)
        model.numberOfDays = days
        model.durationEndType = DurationEndType.DAYS_NUMBER
        val endDate = calendar.time.adjustReminderEndTime()
        model.endDate = endDate
        step?.reminderDuration = model
        step?.setCcmReminderWasChanged(true)
        renderView(notifyDurationChanged = true)
    }

    /**
     * Checkup titles ignore name and use the step's checkupType, with an empty type text when none
     * is set; survey titles first try name as a string key and fall back to the raw name; a null
     * or other type gets the medication title.
     */
    fun getHeaderTitle(reminderType: ReminderType?, name: String): String {
        return when (reminderType) {
            ReminderType.MEDICATION -> {
                getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_TITLE, name)
            }
            ReminderType.CHECKUP -> {
                val checkupType = step?.checkupType ?: ""
                val type = if (checkupType.isNotEmpty()) getTytoString(ExternalExam.examTitleRes(checkupType)) else ""
                getTytoString(R.string.CCM_SET_CHECKUP_REMINDER_TITLE, type)
            }
            ReminderType.PRESCRIPTION -> {
                getTytoString(R.string.CCM_SET_PRESCRIPTION_REMINDER_TITLE, name)
            }
            ReminderType.VISIT -> {
                getTytoString(R.string.CCM_SET_VISIT_REMINDER_TITLE, name)
            }
            ReminderType.SURVEY -> {
                val surveyTypeName = getTytoStringNullable(name) ?: name
                getTytoString(R.string.CCM_SET_SURVEY_REMINDER_TITLE, surveyTypeName)
            }
            else -> getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_TITLE, name)
        }
    }

    /**
     * Empty when no step is attached.
     */
    val title: String get() = step?.title ?: ""

    /**
     * Analytics is sent only for a non-null type, but the changed flag and the type are set even
     * for null, which clears the selection.
     */
    fun selectFrequencyType(frequencyType: CcmReminderFrequencyType?) {
        when (frequencyType) {
            CcmReminderFrequencyType.AS_NEEDED -> AnalyticsActionNames.AS_NEEDED
            CcmReminderFrequencyType.REGULARLY -> AnalyticsActionNames.REGULARLY
            null -> null
        }?.let {
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.CCM,
                it,
                getAnalyticsScreenName(),
                getAnalyticsExtraParams()
            )
        }
        step?.setCcmReminderWasChanged(true)
        step?.reminderFrequencyType = frequencyType
        renderView()
    }

    /**
     * Navigation is left to the step; nothing is re-rendered here.
     */
    fun editFrequency() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, AnalyticsActionNames.FREQUENCY_FIELD, getAnalyticsScreenName(), getAnalyticsExtraParams())
        step?.editFrequency()
    }

    val isEditTimeOnly: Boolean get() = step?.editTimeOnly == true

    fun reporter(): AnalyticsEventsManager = analyticsReporter

    val isEditFlow: Boolean get() = step?.isCcmReminderEditFlow() == true

    /**
     * Any time format pattern containing "HH" counts as 24-hour, so "HH:mm" gives true and "h:mm
     * a" gives false.
     */
    val is24HourFormat: Boolean get() = settingsController.timeFormat.contains("HH")

    /**
     * The index is passed on unchecked; with no reminderFrequency the change flag is still set,
     * but nothing is removed.
     */
    fun removeTimeOfDay(index: Int) {
        step?.setCcmReminderWasChanged(true)
        step?.reminderFrequency?.removeTimeOfDay(index)
        renderView()
    }

    /**
     * As in removeTimeOfDay(), the step is marked changed even if there is no frequency to update.
     */
    fun updateTimeOfDay(index: Int, timeOfDay: CcmReminderTimeOfDay) {
        step?.setCcmReminderWasChanged(true)
        step?.reminderFrequency?.updateTimeOfDay(index, timeOfDay)
        renderView()
    }

    fun addNewTimeOfDay() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, AnalyticsActionNames.ADD_TIME, getAnalyticsScreenName(), getAnalyticsExtraParams())
        step?.setCcmReminderWasChanged(true)
        val lastTime = step?.reminderFrequency
            ?.timesOfDays?.lastOrNull()
        // New time is one hour after the last one, or 8:00 when there is none
        val newTime = CcmReminderTimeOfDay((lastTime?.hours ?: 7) + 1, 0)
        step?.reminderFrequency?.addTimeOfDay(newTime)
        renderView()
    }

    /**
     * Every event from this presenter uses this one screen name.
     */
    fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.ADD_REMINDER_WIZARD_FREQUENCY
    /**
     * An empty map when no step is attached, so analytics calls never get null extras.
     */
    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return step?.analyticsExtraParams ?: mapOf()
    }

    /**
     * The view is always rebuilt from the step's current values, so every change must be written
     * to the step first; without a view nothing happens, and without a step frequency type
     * selection is disabled.
     */
    fun renderView(notifyDurationChanged: Boolean = false) {
        getView()?.render(
            medicationName = step?.reminderName,
            reminderType = step?.reminderType,
            frequency = step?.reminderFrequency,
            frequencyType = step?.reminderFrequencyType,
            duration = step?.reminderDuration,
            timeFormat = settingsController.timeFormat,
            enableFrequencyTypeSelection = step?.canEditFrequency() == true,
            notifyDurationChanged = notifyDurationChanged
        )
    }
}
