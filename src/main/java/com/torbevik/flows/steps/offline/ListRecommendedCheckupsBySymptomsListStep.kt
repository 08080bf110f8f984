/*
 * Requests recommended checkups and general-impression instructions for the symptoms stored in the
 * flow model, then advances after a minimum display time. If the symptoms key is absent, the step
 * moves on at once. Otherwise it shows either the analyzing screen or a plain progress indicator,
 * depending on isFeatureEnabled. It writes the response into the model and lets
 * checkRequestExecutionTime decide when to call onNext. requestLaunchTime is shared between
 * onEnter and that method, so it must be set before the request starts.
 */
package com.torbevik.flows.steps.offline

import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.postDelay
import com.torbevik.ui.helper.showProgress
import com.torbevik.utils.getStackTraceStringFromThrowable
import com.torbevik.utils.prepareRecommendedCheckups
import javax.inject.Inject

class ListRecommendedCheckupsBySymptomsListStep : OfflineExamRCAnalyzingStep() {

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    /**
     * Start of the request in epoch milliseconds; checkRequestExecutionTime subtracts it to get
     * the elapsed time.
     */
    private var requestLaunchTime: Long = 0

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        if (!model.exists("FlowModelConsts_SYMPTOMS_INFO_FOR_RECOMMENDED_CHECKUPS")) {
            onNext()
            return
        }
        // -1 is passed to the repository when the model holds no patient id.
        val patientId: Int = model.get<Int>("patient_id") ?: -1

        val symptomsInfo = model.get<List<String>>("FlowModelConsts_SYMPTOMS_INFO_FOR_RECOMMENDED_CHECKUPS").orEmpty()

        requestLaunchTime = System.currentTimeMillis()
        // The analyzing screen is shown only when the feature applies; otherwise just a progress
        // spinner covers the request.
        if(isFeatureEnabled()) {
            dispatchScreen()
        } else {
            dispatcher.showProgress()
        }
        examRepository.getRecommendedCheckupsBySymptomsList(
            symptomsInfo,
            patientId
        ).subscribe({ response ->
            if (isFeatureEnabled()) {
                // Checkups are stored only when the feature applies, so a disabled user gets
                // instructions but no checkup list.
                val recommendedCheckups =
                    settingsManager.prepareRecommendedCheckups(response.checkupTypes)
                model.add("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS", recommendedCheckups)
            }

            // In a training flow the instructions key is still written, but with an empty list.
            val instructions = if (stateHolder.getState(StateKey.IsTrainingFlow)) {
                emptyList()
            } else {
                response.instructions
            }
            model.add(
                "FlowModelConsts_SYMPTOMS_GENERAL_IMPRESSION_INSTRUCTIONS",
                instructions
            )
            checkRequestExecutionTime()
        }, {
            TytoLogger.e(
                TytoModule.TytoModuleExams,
                "ListRecommendedCheckupsBySymptomsListStep.kt failed! ${getStackTraceStringFromThrowable(it)}"
            )
            checkRequestExecutionTime()
        }).also {
            addDisposable(it)
        }

    }

    /**
     * All three conditions must hold: the privilege is on, the exam is not marked external-only
     * offline, and the user is not a pro unguided user. A null external flag counts as not
     * external.
     */
    private fun isFeatureEnabled(): Boolean {
        if (!settingsManager.getUserPrivileges().enableViewRecommendedCheckups) return false
        if (model.get<Boolean>("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM") == true) return false
        return !settingsManager.isProUnguidedUser()
    }

    // Keeps the analyzing screen shown for at least REQUEST_EXECUTION_TIME before moving on.
    private fun checkRequestExecutionTime() {
        // With the feature off there is no analyzing screen to hold, so the progress indicator is
        // hidden and the flow advances immediately.
        if (!isFeatureEnabled()) {
            dispatcher.hideProgress()
            onNext()
            return
        }
        val currentTime = System.currentTimeMillis()
        val requestExecutionTime = currentTime - requestLaunchTime

        // For example, a request that took 3000 ms advances now, while one that took 900 ms waits
        // the remaining 1600 ms below.
        if (requestExecutionTime >= REQUEST_EXECUTION_TIME) {
            dispatcher.hideProgress()
            onNext()
            return

        }

        postDelay({
            dispatcher.hideProgress()
            onNext()
        }, REQUEST_EXECUTION_TIME - requestExecutionTime)
    }

    companion object {
        /**
         * Minimum time, in milliseconds, that the analyzing screen stays visible.
         */
        const val REQUEST_EXECUTION_TIME = 2_500L
    }
}
