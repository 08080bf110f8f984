/*
 * Backs the asthma survey result screen. On taking the view, it shows progress and asks PatientApi
 * for the patient's recommended asthma program. On success, it stores the survey score in the step
 * model and hands the result to the view. Success and failure both log a screen impression with
 * the patient id, score and recommended level, using empty strings for missing values. next()
 * records a NEXT click before delegating to the base onboarding presenter.
 */
package com.torbevik.ui.ccm.onboarding

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.patient.PatientApi
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.ProgramSettingsResult
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.onboarding.AsthmaProgramLevelSelectionStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import javax.inject.Inject

/**
 * Typed by the step it drives; the step supplies patientId and receives the survey score in its
 * model.
 */
class AsthmaProgramLevelSelectionPresenter :
    BaseOnboardingPresenter<AsthmaProgramLevelSelectionPresenter.View, AsthmaProgramLevelSelectionStep>() {

    //region Injected Vars

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var patientApi: PatientApi

    //endregion

    //region Overridden Methods

    override fun onTakeView(view: AsthmaProgramLevelSelectionPresenter.View) {
        super.onTakeView(view)
        // Every onTakeView starts a new request, so attaching a view again fetches the
        // recommendation again.
        fetchPatientRecommendedAsthmaPrograms()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.CCM_PERSONALIZE_ASTHMA_CARE_RESULTS

    override fun next() {
        // The click is reported before super.next() moves the flow on.
        reportClickAnalytics(AnalyticsActionNames.NEXT)
        super.next()
    }

    /**
     * Left empty; this screen reports its view through logImpression once the request finishes.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {}

    //endregion

    //region Private Methods

    private fun fetchPatientRecommendedAsthmaPrograms() {
        dispatchUtilHandler.showProgress()

        // When there is no step, the request is made for patient id -1.
        val patientId = step?.patientId ?: -1

        val disposable = patientApi.getPatientRecommendedAsthmaPrograms(patientId)
            .applyDefaultNetworkSchedulers()
            .doOnDispose { dispatchUtilHandler.hideProgress() }
            .subscribe({ programRecommendationResult ->
                TytoLogger.i(
                    TytoModule.TytoModuleCcm,
                    "AsthmaProgramLevelSelectionPresenter fetchPatientRecommendedAsthmaPrograms Success"
                )
                dispatchUtilHandler.hideProgress()

                logImpression(programRecommendationResult)
                programRecommendationResult?.let {
                    // The score is stored as a string, or as an empty string when it is null. This
                    // happens even when view is null, in which case loadView is skipped.
                    step?.modelSafe?.add(
                        "CcmFlowModelConsts_ACT_SCORE",
                        it.surveyScore?.toString() ?: ""
                    )

                    view?.loadView(it)
                }
            }, {
                TytoLogger.e(
                    TytoModule.TytoModuleCcm,
                    "AsthmaProgramLevelSelectionPresenter fetchPatientRecommendedAsthmaPrograms Failed"
                )
                // A failure still logs an impression, with an empty score and an empty level, and
                // the view receives no data.
                logImpression(null)
                dispatchUtilHandler.hideProgress()
            })
        addDisposable(disposable)
    }

    private fun logImpression(programRecommendationResult: ProgramSettingsResult?) {
        // Called from both callbacks, and the patient id falls back to -1 as in the request. For
        // example, score 18 and level 2 give the extras "18" and "2", and a null result gives
        // empty strings for both.
        val patientId = step?.patientId ?: -1
        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.CCM,
            null,
            getAnalyticsScreenName(),
            mapOf(
                AnalyticsExtraParamNames.PATIENT_ID to patientId.toString(),
                AnalyticsExtraParamNames.ACT_SCORE to (programRecommendationResult?.surveyScore?.toString()
                    ?: ""),
                AnalyticsExtraParamNames.RECOMMENDED_LEVEL to (programRecommendationResult?.medicalConditionLevel?.toString()
                    ?: "")
            )
        )
    }
    //endregion

    //region View

    interface View : NavigationStepPresenter.NavigationStepView {
        /**
         * Called only after a successful fetch that returned a non-null result.
         */
        fun loadView(programRecommendationResult: ProgramSettingsResult)
    }

    //endregion
}
