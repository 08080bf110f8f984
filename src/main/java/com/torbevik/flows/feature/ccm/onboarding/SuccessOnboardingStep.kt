/*
 * Closes onboarding by recording the patient, asking the home screen to refresh and saving the
 * onboarding status for the program. onEnter does the refresh first, then the save. The save shows
 * a progress indicator while the repository call runs. Success and failure both go on to
 * proceedNext, which uses the success popup flag to choose between the success screen and moving
 * on. programId and showSuccessPopup are bound to flow model keys and are set by earlier steps
 * through setShowSuccessPopup.
 */
package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class SuccessOnboardingStep : BaseOnboardingStep() {

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @FlowSerialize(key = "CcmFlowModelConsts_PROGRAM_ID", serialize = false)
    var programId: Int? = null

    @FlowSerialize(key = "CcmFlowModelConsts_SHOW_SUCCESS_POPUP", serialize = false)
    var showSuccessPopup: Boolean? = null

    @Inject
    lateinit var stateHolder: StateHolder

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        refreshFeedsAfterOnboarding()
        saveOnboardingStatus()
    }

    // Proceeds whether or not the status could be saved
    private fun saveOnboardingStatus() {
        // With no program id, nothing is sent and the step proceeds at once.
        programId?.let { id ->
            dispatchUtilHandler.showProgress()
            // The subscription is handed to addDisposable rather than being kept by this step.
            addDisposable(
                ccmRepository.setOnboardingStatus(id)
                    .subscribe(
                        {
                            // The progress indicator is hidden on both outcomes before moving on,
                            // so it never outlives the request.
                            dispatchUtilHandler.hideProgress()
                            proceedNext()
                        },
                        { error ->
                            TytoLogger.e(
                                TytoModule.TytoModuleCcm,
                                "SuccessOnboardingStep.kt: Failed to save onboarding status ${error.message}"
                            )
                            dispatchUtilHandler.hideProgress()
                            proceedNext()
                        }
                    )
            )
        } ?: proceedNext()
    }

    private fun proceedNext() {
        // A null or false flag skips the success screen and advances right away.
        if (showSuccessPopup == true) {
            dispatchUi("tyto://ccm", "SUCCESS_ONBOARDING_SCREEN")
        } else {
            onNext()
        }
    }

    private fun refreshFeedsAfterOnboarding() {
        // Stores this step's patientId as the last active CCM patient before the status request is
        // made.
        dataStore.lastActiveCcmPatientId = patientId
        stateHolder.setRefreshHomeScreen(true)
    }

    /**
     * Back is turned off, so the user cannot return into onboarding from here.
     */
    override fun shouldEnableBackButton(): Boolean = false
}
