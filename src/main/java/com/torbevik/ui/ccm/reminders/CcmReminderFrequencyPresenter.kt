/*
 * Presenter for a reminder frequency step that holds no selection state of its own: it reads
 * everything from the bound step and pushes cell models to the view. Each user action (frequency,
 * weekdays, weekly, monthly or custom interval, monthly day numbers) writes into the step and then
 * calls renderView, so a new mutator must re-render the same way. The interval and day getters
 * fall back to createDefault() values when no step or matching frequency exists. Discarding
 * reports a cancel event and may ask for confirmation before the step is dismissed.
 */
package com.torbevik.ui.ccm.reminders

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.isCcmReminderEditFlow
import com.torbevik.flows.feature.ccm.isCcmReminderWasChanged
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRepeatInterval
import com.torbevik.flows.feature.ccm.reminders.CcmReminderWeekDay
import com.torbevik.flows.feature.ccm.reminders.toAnalyticsName
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.ccm.reminders.cell.CcmSelectFrequencyCellModel
import com.torbevik.ui.helper.getTytoString
import javax.inject.Inject

class CcmReminderFrequencyPresenter :
    NavigationStepPresenter<CcmReminderFrequencyPresenter.View, CcmReminderFrequencyStep>() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var settingsManager: SettingsManager

    interface View : NavigationStepPresenter.NavigationStepView {
        fun getAnalyticsScreenName(): IAnalyticsScreenNames?
        fun render(
            frequencyCells: List<CcmSelectFrequencyCellModel>,
            selectedFrequency: CcmReminderFrequency?
        )
    }

    /**
     * Rendering right after the view is attached makes the first screen show whatever the step
     * already holds, for example when editing an existing reminder.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        renderView()
    }

    override fun discard() {
        // With no step, or a step whose modelSafe is null, discard does nothing at all: no cancel
        // event is sent and super.discard is never reached.
        step?.takeIf { it.modelSafe != null }?.let {
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.CCM,
                actionName = AnalyticsActionNames.CANCEL,
                screenName = view?.getAnalyticsScreenName(),
                extraParams = analyticsExtraParams
            )
            // An unchanged reminder in the edit flow is dismissed without confirmation
            if (!it.isCcmReminderEditFlow() || it.isCcmReminderWasChanged()) {
                // Here super.discard runs only inside the dialog callback, so the step stays open
                // until that callback fires.
                CcmRemindersUIExt.showCcmReminderAreYouSureMessage(
                    message = getTytoString(R.string.REGISTRATION_DISMISS_MESSAGE),
                    dialogRegistry = dialogRegistry
                ) {
                    super.discard()
                }
            } else {
                super.discard()
            }
        }
    }

    /**
     * A null screen name sends no impression event.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        screenName?.let {
            analyticsReporter.analyticsScreenImpression(
                category = AnalyticsCategoryNames.CCM,
                actionName = AnalyticsActionNames.SET_FREQUENCY,
                screenName = it,
                extraParams = analyticsExtraParams
            )
        }
    }

    /**
     * The getter builds a new empty map on every access, so the TYPE entry put in
     * selectReminderFrequency exists only for that one event, and the cancel and impression events
     * always send an empty map.
     */
    private val analyticsExtraParams: MutableMap<IAnalyticsExtraParamNames, String>
        get() = mutableMapOf()

    val selectedFrequency: CcmReminderFrequency?
        get() = step?.reminderFrequency

    fun selectReminderFrequency(frequency: CcmReminderFrequency?) {
        analyticsReporter.analyticsSelect(
            category = AnalyticsCategoryNames.CCM,
            actionName = AnalyticsActionNames.CHOOSE_FREQUENCY,
            screenName = view?.getAnalyticsScreenName(),
            extraParams = analyticsExtraParams.apply {
                // Clearing the frequency with null is still reported, with an empty TYPE value.
                put(AnalyticsExtraParamNames.TYPE, frequency?.toAnalyticsName() ?: "")
            }
        )

        // The step is updated before renderView so the rebuilt cells reflect the new choice.
        step?.reminderFrequency = frequency
        renderView()
    }

    fun selectWeeklySpecificDays(weekDays: Set<CcmReminderWeekDay>) {
        step?.selectWeeklySpecificDays(weekDays)
        renderView()
    }

    fun selectWeeklyRepeatInterval(repeatInterval: CcmReminderRepeatInterval) {
        step?.selectWeeklyRepeatInterval(repeatInterval)
        renderView()
    }

    fun selectMonthlyRepeatInterval(repeatInterval: CcmReminderRepeatInterval) {
        step?.selectMonthlyRepeatInterval(repeatInterval)
        renderView()
    }

    fun selectCustomRepeatInterval(repeatInterval: CcmReminderRepeatInterval?) {
        step?.selectCustomRepeatInterval(repeatInterval)
        renderView()
    }

    fun setMonthlyWhenDaysNumbers(days: Set<Int>) {
        step?.setMonthlyWhenDaysNumbers(days)
        renderView()
    }

    /**
     * Falls back to the default weekly interval when the step has no weekly frequency, so callers
     * never receive null.
     */
    val weeklyRepeatInterval: CcmReminderRepeatInterval
        get() = step?.getWeeklyFrequency()?.repeatInterval
            ?: CcmReminderFrequency.CcmReminderWeeklyFrequency.createDefault().repeatInterval

    val monthlyRepeatInterval: CcmReminderRepeatInterval
        get() = step?.getMonthlyFrequency()?.repeatInterval
            ?: CcmReminderFrequency.CcmReminderMonthlyFrequency.createDefault().repeatInterval

    /**
     * Unlike the weekly and monthly getters, this has no default and yields null when no custom
     * frequency is set.
     */
    val customRepeatInterval: CcmReminderRepeatInterval?
        get() = step?.getCustomFrequency()?.repeatInterval

    /**
     * Shares the monthly fallback with monthlyRepeatInterval, so both come from the same default
     * when no monthly frequency is set.
     */
    val monthlyWhenDaysNumbers: Set<Int>
        get() = step?.getMonthlyFrequency()?.days
            ?: CcmReminderFrequency.CcmReminderMonthlyFrequency.createDefault().days

    // View

    private fun renderView() {
        // The highlight comes from getSavedSelectedFrequency, not from the reminderFrequency
        // property exposed as selectedFrequency, so both must agree for the chosen cell to appear
        // selected.
        val selectedFrequency = step?.getSavedSelectedFrequency()
        val frequencies = step?.getReminderFrequencies() ?: listOf()
        // Cells match by uniqueTypeId, not object equality; with three frequencies, only the first
        // gets a top separator, and all three get bottom separators.
        view?.render(
            frequencyCells = frequencies.mapIndexed { index, frequency ->
                CcmSelectFrequencyCellModel(
                    frequency = frequency,
                    isSelected = selectedFrequency != null && frequency.uniqueTypeId == selectedFrequency.uniqueTypeId,
                    topSeparator = index == 0,
                    bottomSeparator = true
                )
            },
            selectedFrequency = selectedFrequency
        )
    }
}
