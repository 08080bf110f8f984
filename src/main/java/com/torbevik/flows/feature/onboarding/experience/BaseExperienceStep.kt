/*
 * Shared lifecycle for the onboarding experience steps, which run a scripted chat through the
 * injected ChatEngine. On entry the subclass first loads its chat data through
 * configureChatEngine, and only then is the experience screen dispatched. On exit the engine's
 * exam is ended and the device power mode is set. Subclasses provide the completion training code,
 * an optional list of allowed checkups and the patient id. createExam uses that patient id to run
 * CreateExamStep as its own flow.
 */
package com.torbevik.flows.feature.onboarding.experience

import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.Exam
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.training.TrainingTracker
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.offline.CreateExamStep
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.onboarding.experience.ChatEngine
import com.torbevik.ui.router.ContextProvider

import javax.inject.Inject

abstract class BaseExperienceStep : DispatchNavigationStep() {

    @Inject
    lateinit var chatEngine: ChatEngine

    @Inject
    lateinit var trainingTracker: TrainingTracker

    @Inject
    lateinit var conditionManager: ConditionManager

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Runs before the screen is dispatched, so the chat data is loaded by the time the screen
        // appears.
        configureChatEngine()

        showExperienceScreen()
    }

    override fun onExit() {
        super.onExit()

        // Runs on every exit, whatever the flow direction. This comes after super.onExit.
        chatEngine.endExam()

        deviceManager.setDevicePowerMode(true, true)
    }

    abstract fun configureChatEngine()

    private fun showExperienceScreen() {
        dispatchUi("tyto://exam", "ONBOARDING_EXPERIENCE_SCREEN")
    }

    /**
     * Each subclass implements this by completing its own training code through trainingTracker.
     */
    abstract fun completeExperience()

    /**
     * Runs a [CreateExamStep] flow for the current patient and passes the created exam, if any, on
     */
    fun createExam(onExamCreated: (exam: Exam) -> Unit) {
        val flowModel = FlowModelImpl().apply {
            // The patient id comes from the subclass and may be null, for example when there is no
            // primary patient.
            add("patient_id", patientId)
        }
        CreateExamStep().toFlow().runFlow(flowModel) { resultModel, _ ->
            resultModel.getExamObject()?.let(onExamCreated)
        }
    }

    /**
     * A null value means no restriction is given. The Lungs step returns a single-item list.
     */
    abstract val allowedCheckups: List<String>?

    abstract val patientId: Int?

}
