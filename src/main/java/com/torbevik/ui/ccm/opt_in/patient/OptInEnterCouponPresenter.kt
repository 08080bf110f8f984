/*
 * Runs the coupon-code step of the chronic care opt-in flow for a single patient. Continue first
 * opts the patient in with the entered code, then refreshes the patient list, and only then stores
 * the opt-in result on the step model and advances. The progress indicator stays up across both
 * requests and is hidden at each end point. A rejected code and a failed refresh report different
 * errors. A separate dialog explains how to find the code.
 */
package com.torbevik.ui.ccm.opt_in.patient

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.CcmOptInData
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.step.base.showError
import com.torbevik.flows.feature.ccm.opt_in.OptInEnterCouponStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.tytodialog.RoundedClosableDialog
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.ContextProvider
import javax.inject.Inject

/**
 * The injected fields are filled after construction, so they must not be read before injection
 * runs.
 */
open class OptInEnterCouponPresenter : NavigationStepPresenter<OptInEnterCouponPresenter.View, OptInEnterCouponStep>() {

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var contextProvider: ContextProvider

    /**
     * Every analytics event on this screen, including the dialog events, is tagged with this
     * screen name.
     */
    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.OPT_IN_COUPON_VERIFICATION

    /**
     * Does nothing when the step or its patient id is null, so no request and no progress
     * indicator start.
     */
    fun continueClicked(code: String) {
        step?.patientId?.let { patientId ->
            trackAction(AnalyticsActionNames.CONTINUE)

            // The progress shown here is not hidden on success. updatePatients hides it once the
            // patient refresh finishes.
            dispatchUtilHandler.showProgress()
            addDisposable(
                    patientManager.optInPatients(listOf(patientId), step?.medicalConditionId
                            ?: "", code)
                            .subscribe({
                                TytoLogger.i(TytoModule.TytoModuleCcm, "OptInEnterCouponPresenter.kt::optInPatients() Success")
                                analyticsReporter.analyticsSystemEvent(AnalyticsCategoryNames.CCM, AnalyticsActionNames.CCM_OPT_IN_CODE_IS_VALIDATED, analyticsScreenName)
                                // The opt-in result is passed along so it can be stored on the
                                // step only after the patient refresh succeeds.
                                updatePatients(it)
                            }) {
                                TytoLogger.e(TytoModule.TytoModuleCcm, "OptInEnterCouponPresenter.kt::optInPatients() Failed")
                                analyticsReporter.analyticsImpression(AnalyticsCategoryNames.CCM, AnalyticsActionNames.CCM_OPT_IN_CODE_IS_INVALID, analyticsScreenName)
                                dispatchUtilHandler.hideProgress()
                                // Only a rejected opt-in shows the code error. A failed patient
                                // refresh later shows the general error instead.
                                view?.showCodeErrorMessage()
                            })
        }
    }

    /**
     * Logs the help-link click and the dialog impression before the dialog appears.
     */
    fun showFindMyCodeDialog() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, AnalyticsActionNames.OPT_IN_HOW_TO_GET_CODE, analyticsScreenName)

        val dialogAnalyticsName = AnalyticsScreenNames.HOW_TO_GET_CODE_DIALOG

        analyticsReporter.analyticsDialogImpression(dialogAnalyticsName, analyticsScreenName)
        // The trailing lambda logs a CLOSE click against the dialog's own screen name, with this
        // screen as its parent.
        val dialog = RoundedClosableDialog(
                contextProvider.context,
                null,
                getTytoString(R.string.CCM_FIND_ACCESS_CODE_TITLE),
                getTytoString(R.string.CCM_FIND_ACCESS_CODE_SUBTITLE)
        ) {
            analyticsReporter.analyticsDialogClick(AnalyticsActionNames.CLOSE, dialogAnalyticsName, analyticsScreenName)
        }
        // Back presses and outside taps do not dismiss the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Both outcomes hide the progress indicator that continueClicked left showing.
     */
    private fun updatePatients(optInData: List<CcmOptInData>) {
        addDisposable(
                patientManager.fetchPatients()
                        .subscribe({
                            TytoLogger.i(TytoModule.TytoModuleCcm, "OptInEnterCouponPresenter.kt::updatePatients() Success")
                            dispatchUtilHandler.hideProgress()
                            // The stored data is written before next(), so the following steps can
                            // read it under this key.
                            step?.modelSafe?.add("CcmFlowModelConsts_OPT_IN_DATA", optInData)
                            next()
                        }) {
                            // The opt-in already succeeded; the user is told and stays on this
                            // screen, where Continue tries again.
                            TytoLogger.e(TytoModule.TytoModuleCcm, "OptInEnterCouponPresenter.kt::updatePatients() Failed")
                            dispatchUtilHandler.hideProgress()
                            step?.showError(getTytoString(R.string.GOT_ERROR)) {}
                        }
        )
    }

    /**
     * Logs the given action as a click in the CCM category on this screen.
     */
    private fun trackAction(action: AnalyticsActionNames) {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, action, analyticsScreenName)
    }

    /**
     * Implemented by the hosting fragment to show the invalid-code state.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun showCodeErrorMessage()
    }
}
