/*
 * Decides which reminder types the chooser offers and reports the user's choice. When a view is
 * attached, it builds the list from the step's filterTypes and hands it to the view. If the step
 * or its filter is null, it uses a default set of five types. proceed logs an analytics click and
 * then passes the chosen type to the step.
 */
package com.torbevik.ui.ccm.reminders.choose_reminder_type

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.reminders.choose_reminder_type.CcmChooseReminderTypeStep
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.toAnalyticsName
import javax.inject.Inject

@Suppress("unused")
class CcmChooseReminderTypePresenter : NavigationStepPresenter<CcmChooseReminderTypePresenter.View, CcmChooseReminderTypeStep>() {

    @Inject
    lateinit var dataStore: DataStore

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        view.setReminderTypes(buildRemindersList())
    }

    /**
     * MEDICATION, VISIT and PRESCRIPTION are kept in that fixed order if they are in the filter.
     * SURVEY is never added. CHECKUP goes first, but only when the step model lists allowed
     * checkups. For example, filter [VISIT, CHECKUP, MEDICATION] with a non-empty allowed list
     * gives [CHECKUP, MEDICATION, VISIT]; without it, the result is [MEDICATION, VISIT].
     */
    private fun buildRemindersList(): List<ReminderType> {
        val filterTypes = step?.filterTypes
            ?: listOf(
                ReminderType.MEDICATION,
                ReminderType.SURVEY,
                ReminderType.PRESCRIPTION,
                ReminderType.CHECKUP,
                ReminderType.VISIT
            )
        val list = mutableListOf<ReminderType>()

        val order = mutableListOf(
            ReminderType.MEDICATION,
            ReminderType.VISIT,
            ReminderType.PRESCRIPTION,
        )

        order.forEach {
            if (filterTypes.contains(it)) {
                list.add(it)
            }
        }

        if (filterTypes.contains(ReminderType.CHECKUP)) {
            (step?.modelSafe?.get("CcmFlowModelConsts_ALLOWED_CHECKUPS_TO_CREATE") as List<*>?)?.let { allowedCheckups ->
                if (allowedCheckups.isNotEmpty()) {
                    list.add(0, ReminderType.CHECKUP)
                }
            }
        }

        return list
    }

    fun proceed(reminderType: ReminderType) {
        // The click is logged before navigating. The screen name is null if no view is attached.
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.CCM,
            actionName = AnalyticsActionNames.ADD_REMINDER,
            screenName = view?.getAnalyticsScreenName(),
            extraParams = mapOf(AnalyticsExtraParamNames.TYPE to reminderType.toAnalyticsName())
        )
        // With no step, the event is still logged but nothing navigates.
        step?.proceed(reminderType)
    }

    /**
     * No impression is sent when the screen name is null.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        screenName?.run {
            analyticsReporter.analyticsScreenImpression(
                AnalyticsCategoryNames.CCM,
                AnalyticsActionNames.REMINDER_TYPE,
                this,
                null,
            )
        }
    }

    interface View : NavigationStepView {

        fun getAnalyticsScreenName(): IAnalyticsScreenNames

        fun setReminderTypes(reminderTypes: List<ReminderType>)
    }
}
