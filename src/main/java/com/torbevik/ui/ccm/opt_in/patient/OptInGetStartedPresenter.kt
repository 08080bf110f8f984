/*
 * Loads the get-started cell for the step's medical condition each time a view attaches and passes
 * at most one cell to the view. When a load succeeds, the step's condition name and program name
 * are filled from the loaded model before the cell is shown. Continuing logs an analytics click
 * and then advances the flow.
 */
package com.torbevik.ui.ccm.opt_in.patient

import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.opt_in.OptInGetStartedStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.main.feeds.cell.GetStartedMedicalConditionDataModel
import javax.inject.Inject

class OptInGetStartedPresenter : NavigationStepPresenter<OptInGetStartedPresenter.View, OptInGetStartedStep>() {

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var settingsManager: SettingsManager

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.OPT_IN_FLOW_GET_STARTED

    /**
     * A fetch runs on every view attach, for example after a configuration change, and not just
     * once.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        fetchGetStartedData()
    }

    /**
     * The click is logged before the base class moves the flow forward.
     */
    override fun next() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, AnalyticsActionNames.GET_STARTED, analyticsScreenName)
        super.next()
    }

    /**
     * Forwards cell analytics as an info event in the CCM category on this screen.
     */
    fun reportAnalytics(actionName: IAnalyticsActionNames, action: String, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        analyticsReporter.trackInfo(AnalyticsCategoryNames.CCM, actionName, action, analyticsScreenName, extraParams = extraParams)
    }

    private fun fetchGetStartedData() {
        // The list is cleared first, which disables the fragment's button until a cell arrives.
        view?.setGetStartedItems(listOf())
        dispatchUtilHandler.showProgress()
        addDisposable(ccmRepository.getGetStartedCell(step?.medicalConditionId)
                .doOnDispose {
                    dispatchUtilHandler.hideProgress()
                }
                .subscribe({
                    TytoLogger.i(TytoModule.TytoModuleCcm, "DashboardPresenter.kt::updateDashboard() getGetStartedCell Success")
                    // A missing cell or model falls back to a default MedicalCondition, so the
                    // step fields are still assigned.
                    val data = it?.model?.medicalCondition ?: GetStartedMedicalConditionDataModel.MedicalCondition()

                    resolveMedicalCondition(data)

                    dispatchUtilHandler.hideProgress()
                    // The cell is shown only when it is not null. Otherwise the list stays empty
                    // and the button stays disabled.
                    it?.let { cell -> view?.setGetStartedItems(listOf(cell)) }
                }) {
                    TytoLogger.e(TytoModule.TytoModuleCcm, "DashboardPresenter.kt::updateDashboard() getGetStartedCell Failed")
                    // On failure only the progress indicator is hidden, and the list stays empty.
                    dispatchUtilHandler.hideProgress()
                })
    }

    private fun resolveMedicalCondition(data: GetStartedMedicalConditionDataModel.MedicalCondition) {
        // The name is copied from the loaded data even when it is the default.
        step?.let { it.medicalConditionName = data.name }
        step?.let { step ->
            step.programName =
                    if (this.step?.medicalConditionId == "ASTHMA") {
                        settingsManager.getServerResource("ASTHMA_MEDICAL_CONDITION_TITLE").ifEmpty { data.programName }
                    } else {
                        data.programName
                    }
        }
    }

    /**
     * Implemented by the fragment, which also uses the list size to enable its button.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun setGetStartedItems(items: List<Any>)
    }

}
