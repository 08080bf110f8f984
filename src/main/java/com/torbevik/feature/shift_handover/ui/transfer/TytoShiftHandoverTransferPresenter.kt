/*
 * Backs the handover user list screen from its navigation step, which supplies the flow type,
 * users, transferable task count, and the refresh and select actions. When it takes the view it
 * configures the texts and pushes the step's current users. refreshList reloads the users through
 * the step and shows them again. selectUser reports a click to analytics and forwards the choice
 * to the step. The no-visits empty state applies only to the transfer flow when the count of
 * transferable tasks is zero or missing.
 */
package com.torbevik.feature.shift_handover.ui.transfer

import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.shift_handover.TytoShiftHandoverFlowType
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverTransferStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.step.base.showError
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import javax.inject.Inject

class TytoShiftHandoverTransferPresenter : NavigationStepPresenter<TytoShiftHandoverTransferPresenter.View, TytoShiftHandoverTransferStep>() {

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Without a flow type the view cannot be configured, so the presenter logs the problem and
        // discards the step before it makes any view call.
        val flowType = step?.getFlowType() ?: run {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoShiftHandoverTransferPresenter onTakeView missing flow type cannot setup view")
            discard()
            return
        }
        // A missing clinicianIncompleteTasksMaxAgeHours setting shows as 0 hours in the subtitle.
        val maxTimeHoursForVisitsHandover = settingsManager.getUserParams().clinicianIncompleteTasksMaxAgeHours ?: 0
        view.setupForFlowType(flowType, maxTimeHoursForVisitsHandover, shouldShowNoVisitsEmptyState())
        // A step with no users list yields an empty list, which puts the view into its empty
        // state.
        view.setUsers(step?.shiftHandoverUsers ?: listOf(), flowType, shouldShowNoVisitsEmptyState())
    }

    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        // Reports "UNKNOWN" when there is no step or flow type.
        return mapOf(AnalyticsExtraParamNames.FLOW_TYPE to (step?.getFlowType()?.value ?: "UNKNOWN"))
    }

    fun refreshList() {
        // Does nothing, not even the analytics event, when the flow type is missing.
        val flowType = step?.getFlowType() ?: return
        analyticsReporter.analyticsImpression(AnalyticsCategoryNames.SHIFT_HANDOVER, AnalyticsActionNames.REFRESH, view?.getAnalyticsScreenName())
        // If refreshUsers returns null, no spinner is shown and nothing is subscribed. Both the
        // success and error paths stop the spinner.
        step?.refreshUsers()?.let {
            view?.showLoading(true)
            val disposable = it.subscribe({ users ->
                view?.showLoading(false)
                view?.setUsers(users, flowType, shouldShowNoVisitsEmptyState())
            }, { error ->
                TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoShiftHandoverTransferPresenter refreshList failed to refresh users ${error.message}")
                view?.showLoading(false)
                // The failure is turned into HTTP error data and shown through the step, with an
                // empty callback.
                step?.showError(error.getTytoHttpErrorData()) { }
            })
            // Registers the subscription with the presenter's disposables, so it is tracked with
            // its other subscriptions rather than left unmanaged.
            addDisposable(disposable)
        }
    }

    fun selectUser(user: TytoShiftHandoverUser) {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.SHIFT_HANDOVER, AnalyticsActionNames.SELECT, view?.getAnalyticsScreenName())
        step?.selectUser(user)
    }

    private fun shouldShowNoVisitsEmptyState(): Boolean {
        // For example, the transfer flow with a count of 0, or with no count, gives true. The
        // receive flow always gives false.
        return step?.getFlowType() == TytoShiftHandoverFlowType.TRANSFER && (step?.shiftHandoverMyTransferableTasksCount ?: 0) <= 0
    }

    /**
     * Implemented by the fragment. On taking the view, the presenter calls setupForFlowType before
     * setUsers.
     */
    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun setUsers(users: List<TytoShiftHandoverUser>, flowType: TytoShiftHandoverFlowType, showNoVisitsEmptyState: Boolean)
        fun showLoading(isLoading: Boolean)
        fun setupForFlowType(flowType: TytoShiftHandoverFlowType, maxTimeHoursForVisitsHandover: Int, showNoVisitsEmptyState: Boolean)
    }
}
