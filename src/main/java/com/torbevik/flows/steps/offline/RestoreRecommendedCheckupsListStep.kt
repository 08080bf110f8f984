/*
 * Restores a saved recommended-checkups result for the current exam into the flow model. onEnter
 * requires a valid exam server id and fetches the saved list from UserRepository. It copies exam
 * type, symptoms, symptoms info, checkups and instructions into the model only when the returned
 * examId matches. proceed then either advances at once or shows the analyzing screen and holds it
 * through checkRequestExecutionTime. canUse limits the step to forward movement.
 */
package com.torbevik.flows.steps.offline

import android.os.Handler
import android.os.Looper
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.utils.isNotValidTytoServerId
import javax.inject.Inject

class RestoreRecommendedCheckupsListStep: OfflineExamRCAnalyzingStep() {
    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var stateHolder: StateHolder

    /**
     * Bound to the main looper, so the delayed onNext runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set in proceed just before checkRequestExecutionTime reads it.
     */
    private var requestLaunchTimeMillis: Long = 0

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // A missing exam becomes -1, which the validity check below rejects.
        val examId = model.getExamObject()?.serverId ?: -1
        if (examId.isNotValidTytoServerId()) {
            onNext()
            return
        }

        dispatcher.showProgress()
        userRepository.getRecommendedCheckupsList().subscribe({
            TytoLogger.d(
                TytoModule.TytoModuleAcademy,
                "RestoreRecommendedCheckupsListStep::getrecommendedCheckupsList() successCb"
            )
            dispatcher.hideProgress()
            val recommendedCheckups = it.recommendedExamsList
            val instructions = it.generalImpressionInstructionsList
            // A result saved for a different exam is ignored; the model is left untouched and the
            // flow advances.
            if (it.examId == examId) {
                model.add("FlowModelConsts_SYMPTOMS_ORIGINAL_EXAM_TYPE", it.examType)
                model.add("FlowModelConsts_SYMPTOMS", it.symptoms)
                model.add("FlowModelConsts_SYMPTOMS_INFO", it.symptomsInfo)
                // Empty lists are not written, so any value already in the model under these keys
                // is kept.
                if (recommendedCheckups.isNotEmpty()) {
                    model.add("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS", recommendedCheckups)
                }

                val isTrainingFlow = stateHolder.getState(StateKey.IsTrainingFlow)
                // Unlike the symptoms-list step, a training flow here leaves the instructions key
                // unset rather than storing an empty list.
                if (instructions.isNotEmpty() && !isTrainingFlow) {
                    model.add(
                        "FlowModelConsts_SYMPTOMS_GENERAL_IMPRESSION_INSTRUCTIONS",
                        instructions
                    )
                }
                proceed()
            } else {
                onNext()
            }
        }, {
            TytoLogger.e(
                TytoModule.TytoModuleAcademy,
                "RestoreRecommendedCheckupsListStep::getrecommendedCheckupsList() failureCb ${
                    it.getTytoHttpErrorData()?.code
                }"
            )
            dispatcher.hideProgress()
            onNext()
        }).also {
            addDisposable(it)
        }
    }

    override fun canUse(
        model: FlowModel,
        flowDirection: FlowDirection
    ): Boolean {
        // Returning false when moving backward makes the flow skip this step.
        return flowDirection.isForward()
    }

    // Keeps the analyzing screen shown for at least REQUEST_EXECUTION_TIME_MILLIS before moving on.
    private fun checkRequestExecutionTime() {
        val currentTimeMillis = System.currentTimeMillis()
        val requestExecutionTimeMillis = currentTimeMillis - requestLaunchTimeMillis

        // Because the timer starts right after the response in proceed, the elapsed time is near
        // zero. The analyzing screen is therefore held for about the full 2500 ms.
        if (requestExecutionTimeMillis >= REQUEST_EXECUTION_TIME_MILLIS) {
            onNext()
            return
        }

        handler.postDelayed({
            onNext()
        }, REQUEST_EXECUTION_TIME_MILLIS - requestExecutionTimeMillis)
    }

    private fun proceed() {
        // Either privilege check below bypasses the analyzing screen entirely; the restored data
        // stays in the model.
        if (!settingsManager.getUserPrivileges().enableViewRecommendedCheckups) {
            onNext()
            return
        }

        if (settingsManager.getUserPrivileges().usePatientSearch) {
            onNext()
            return
        }

        requestLaunchTimeMillis = System.currentTimeMillis()
        dispatchScreen()
        checkRequestExecutionTime()
    }

    companion object {
        /**
         * Minimum display time of the analyzing screen in milliseconds.
         */
        private const val REQUEST_EXECUTION_TIME_MILLIS = 2_500L
    }

}
