/*
 * Presents the summary step of a CCM reminder wizard. It fills the View from the step's fields and
 * moves the wizard forward, back, out or to deletion. `onTakeView` renders the summary once, using
 * the step's data and the time format from settings. `next` saves only after an end-date check
 * built on the model's recurrence rule, and shows a status dialog when that check fails. `discard`
 * and `back` skip the confirmation dialog in the edit flow unless the step's changed flag is set,
 * which `setComment` sets here.
 */
package com.torbevik.ui.ccm.reminders

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.getRecurrenceRule
import com.torbevik.flows.feature.ccm.isCcmReminderWasChanged
import com.torbevik.flows.feature.ccm.setCcmReminderWasChanged
import com.torbevik.flows.feature.ccm.reminders.CcmReminderDuration
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderOptedInProgram
import com.torbevik.flows.feature.ccm.reminders.getNextDateTime
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSummaryStep
import com.torbevik.flows.feature.ccm.reminders.DurationEndType
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getTytoStringNullable

import javax.inject.Inject

class CcmReminderSummaryPresenter : NavigationStepPresenter<CcmReminderSummaryPresenter.View, CcmReminderSummaryStep>() {

    /**
     * The two Boolean flags are derived in `renderView`: `enableDosage` is true only for
     * MEDICATION reminders and `enableReminderClinicianName` only for VISIT reminders.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun render(
            reminderComment: String?,
            medicationName: String?,
            medicationDose: String?,
            reminderClinicianName: String?,
            frequency: CcmReminderFrequency?,
            frequencyType: CcmReminderFrequencyType?,
            duration: CcmReminderDuration?,
            timeFormat: String,
            enableDosage: Boolean,
            enableReminderClinicianName: Boolean,
            checkupType: String?,
            selectedProgram: CcmReminderOptedInProgram?
        )
    }

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * This must be injected before `onTakeView`, because `renderView` reads its `timeFormat`; an
     * uninitialized lateinit throws on access.
     */
    @Inject
    lateinit var settingsController: SettingsController

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Runs after `super.onTakeView` so the `view` it renders into is already attached.
        renderView()
    }

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        // A null screen name logs nothing; when logged, the impression carries the same extra
        // params as the click events.
        screenName?.let { analyticsReporter.analyticsScreenImpression(AnalyticsCategoryNames.CCM, null, screenName, getAnalyticsExtraParams()) }
    }

    override fun discard() {
        // Nothing happens unless both the step and its model exist. The CANCEL click is logged
        // before deciding whether to ask for confirmation.
        step?.modelSafe?.let { model ->
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.CCM,
                AnalyticsActionNames.CANCEL,
                getAnalyticsScreenName(),
                getAnalyticsExtraParams()
            )
            // An unchanged reminder in the edit flow closes at once; a new reminder, or an edited
            // one with changes, must confirm first. A null changed flag counts as unchanged.
            if (isEditFlow() && step?.isCcmReminderWasChanged() != true) {
                super.discard()
            } else {
                CcmRemindersUIExt.showCcmReminderAreYouSureMessage(getTytoString(R.string.REGISTRATION_DISMISS_MESSAGE), dialogRegistry) {
                    super.discard()
                }
            }
        }
    }

    override fun back() {
        // Unlike `discard`, no analytics is logged here and a new (non-edit) reminder goes back
        // without confirmation; only an edited reminder with changes is asked.
        step?.modelSafe?.let { model ->
            if (isEditFlow() && step?.isCcmReminderWasChanged() != true) {
                super.back()
            } else if (isEditFlow()) {
                CcmRemindersUIExt.showCcmReminderAreYouSureMessage(getTytoString(R.string.REGISTRATION_DISMISS_MESSAGE), dialogRegistry) {
                    super.back()
                }
            } else {
                super.back()
            }
        }
    }

    override fun next() {
        step?.modelSafe?.let { model ->
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.CCM,
                AnalyticsActionNames.SAVE_REMINDER,
                getAnalyticsScreenName(),
                getAnalyticsExtraParams()
            )
            // The wizard advances only when the end date passes; otherwise `showEndDateError` has
            // already opened a dialog and the user stays here.
            if (validateEndDate()) {
                super.next()
            }
        }
    }

    /**
     * Returns true whenever there is nothing to check: no step, no duration, NEVER end type, no
     * end date, no model or no recurrence rule. It returns false only when a rule exists but
     * `getNextDateTime` yields no date.
     */
    private fun validateEndDate(): Boolean {
        val step = step ?: return true
        
        val duration = step.reminderDuration
        if (duration == null || 
            duration.durationEndType == DurationEndType.NEVER || 
            duration.endDate == null) {
            return true
        }
        
        val model = step.modelSafe ?: return true
        val rule = model.getRecurrenceRule() ?: return true
        
        val nextDate = getNextDateTime(rule)
        if (nextDate == null) {
            showEndDateError()
            return false
        }
        
        return true
    }
    
    private fun showEndDateError() {
        // The dialog uses the end-date-before-start title and message with a single close button;
        // its empty callback just dismisses it.
        val url = DialogUrlBuilder("tyto://general/status") {
            title(R.string.CCM_REMINDER_END_DATE_BEFORE_START_TITLE)
            message(R.string.CCM_REMINDER_END_DATE_BEFORE_START_SUB_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.CCM_REMINDER_END_DATE_BEFORE_START_DIALOG)
            parameter("positive_button_text", R.string.KEY_CLOSE)
        }
        dialogRegistry.show(url) {}
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.ADD_REMINDER_WIZARD_SUMMARY
    }

    fun getTitle(): String {
        // Returns an empty string when there is no step.
        return step?.title ?: ""
    }

    fun editFrequency() {
        step?.editFrequency()
    }

    fun editReminderName() {
        step?.editReminderName()
    }

    fun editProgram() {
        step?.editReminderProgram()
    }

    /**
     * Defaults to false when there is no step.
     */
    fun isEditTimeOnly() =
        step?.editTimeOnly ?: false

    fun setComment(comment: String) {
        // The flag is set before the comment is stored, so a later back or discard in the edit
        // flow asks for confirmation.
        step?.setCcmReminderWasChanged(true)
        step?.reminderComment = comment
    }

    /**
     * A missing step counts as not being in the edit flow.
     */
    fun isEditFlow(): Boolean = step?.isEditFlow() == true

    fun delete() {
        // The DELETE_REMINDER click is logged before confirmation, so it is recorded even if the
        // user cancels.
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.DELETE_REMINDER,
            getAnalyticsScreenName(),
            getAnalyticsExtraParams()
        )
        CcmRemindersUIExt.showCcmReminderAreYouSureMessage(getTytoString(R.string.CCM_SUMMARY_MEDICATION_REMINDER_CTA_DELETE), dialogRegistry) {
            // The step is deleted only from the confirmation callback.
            step?.delete()
        }
    }

    fun getNameLabel(): String {
        // A missing reminder type falls back to the medication label.
        return when (step?.reminderType ?: ReminderType.MEDICATION) {
            ReminderType.MEDICATION -> getTytoString(R.string.CCM_ADD_MEDICATION_NAME)
            ReminderType.VISIT -> getTytoString(R.string.CCM_ADD_VISIT_NAME)
            ReminderType.PRESCRIPTION -> getTytoString(R.string.CCM_ADD_PRESCRIPTION_NAME)
            ReminderType.CHECKUP -> getTytoString(R.string.CCM_CHECKUP_NAME)
            ReminderType.SURVEY -> getTytoString(R.string.CCM_SURVEY_NAME)
        }
    }

    fun getNameValue(value: String): String {
        return if (step?.reminderType == ReminderType.SURVEY) {
            // A survey name may have a translated string; fall back to the raw name
            getTytoStringNullable(value) ?: value
        } else {
            value
        }
    }

    fun getAnalyticsExtraParams(): MutableMap<IAnalyticsExtraParamNames, String> {
        // Copies the step's params into a new map so the checkup entry added below never alters
        // the step's own map; a missing map gives an empty one.
        val analyticsParams = step?.analyticsExtraParams?.toMutableMap() ?: mutableMapOf()

        if (step?.reminderType == ReminderType.CHECKUP) {
            // A checkup reminder always carries this key, with an empty string when the step has
            // no checkup type.
            analyticsParams[AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE] = step?.checkupType ?: ""
        }

        return analyticsParams
    }

    private fun renderView() {
        // With no step every step-derived argument is null and both enable flags are false, but
        // `timeFormat` is still read from settings.
        view?.render(
            step?.reminderComment,
            step?.reminderName,
            step?.medicationDose,
            step?.reminderClinicianName,
            step?.reminderFrequency,
            step?.reminderFrequencyType,
            step?.reminderDuration,
            settingsController.timeFormat,
            step?.reminderType == ReminderType.MEDICATION,
            step?.reminderType == ReminderType.VISIT,
            step?.checkupType,
            step?.selectedProgram
        )
    }

}
