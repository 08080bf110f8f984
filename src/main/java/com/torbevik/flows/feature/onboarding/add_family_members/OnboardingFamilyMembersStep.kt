/*
 * Walks the user through the family-members onboarding screen and lets them add a family member
 * from it. On entry it dispatches the intro screen and sets the OnboardingFamilyMembers state
 * flag, and onExit removes that flag again, so the flag is set only while this step is active.
 * startCreateNewPatientFlow runs ShowAddPatientOptionsStep as a separate one-step flow with a
 * fresh model. That model marks the flow as a FAMILY_MEMBERS add-patient flow and carries a URL
 * that points back to this screen and step. When the child flow ends, its manually-added result is
 * copied into this step's model. onNext records the completed training before the step advances.
 */
package com.torbevik.flows.feature.onboarding.add_family_members

import com.torbevik.domain.models.AddPatientFlowType
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.training.TrainingTracker
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.add_family_members.ShowAddPatientOptionsStep
import com.torbevik.ui.base.RouteUrlBuilder

import javax.inject.Inject

/**
 * The step contains onboarding family members screen
 */
class OnboardingFamilyMembersStep : DispatchNavigationStep() {
    @Inject
    lateinit var patientController: PatientController

    @Inject
    lateinit var trainingTracker: TrainingTracker

    @Inject
    lateinit var stateHolder: StateHolder

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        showFamilyMembersIntroScreen()
        // Set after the screen is dispatched and cleared in onExit, so any code that reads this
        // key sees true only while the step is active.
        stateHolder.setState(StateKey.OnboardingFamilyMembers, true)
    }

    fun showFamilyMembersIntroScreen() {
        dispatchUi(
            "tyto://exam",
            "ONBOARDING_FAMILY_MEMBERS_INTRO_SCREEN"
        )
    }

    private fun completeFamilyMembersModule() {
        trainingTracker.completeTraining(FAMILY_MEMBERS_COMPLETED_TRAINING_CODE)
    }

    /**
     * startedFromDialog decides whether the child model is seeded with this step's manually-added
     * flag.
     */
    fun startCreateNewPatientFlow(startedFromDialog: Boolean) {
        val createNewPatientFlow = flowBuilder {
            step { ShowAddPatientOptionsStep() }
        }
        val flowModel = FlowModelImpl().apply {
            if (startedFromDialog) {
                // The flag defaults to false when modelSafe is null or has no value under the key.
                val isPatientManuallyAdded =
                    modelSafe?.get("FlowModelConsts_IS_PATIENT_MANUALLY_ADDED") as Boolean?
                        ?: false
                add("FlowModelConsts_IS_PATIENT_MANUALLY_ADDED", isPatientManuallyAdded)
            }
            // The URL is built at this moment and includes this step's id, so the child flow knows
            // where to return.
            add("finish_url", returnUrl)
            add("FlowModelConsts_IS_IN_ADD_PATIENT_FLOW", true)
            add("FlowModelConsts_ADD_PATIENT_FLOW_TYPE", AddPatientFlowType.FAMILY_MEMBERS)
        }

        // The value is copied back only if the child model holds a non-null Boolean. Otherwise
        // this step's model keeps its previous value.
        createNewPatientFlow.runFlow(flowModel) { ctxModel, _ ->
            // transfer context model status results
            (ctxModel.get("FlowModelConsts_IS_PATIENT_MANUALLY_ADDED") as Boolean?)?.let {
                modelSafe?.add(
                    "FlowModelConsts_IS_PATIENT_MANUALLY_ADDED",
                    it
                )
            }
        }
    }

    /**
     * The getter builds a new URL on every read. The URL carries the intro screen name and the
     * step id under the parameters extra_screen and FLOW_STEP_ID.
     */
    val returnUrl: String
        get() = RouteUrlBuilder("tyto://exam") {
            parameter("extra_screen", "ONBOARDING_FAMILY_MEMBERS_INTRO_SCREEN")
            parameter("FLOW_STEP_ID", id)
        }.prepare()

    override fun onNext() {
        // The training is completed before super.onNext, so it is recorded before the flow moves
        // on.
        completeFamilyMembersModule()
        super.onNext()
    }

    override fun onExit() {
        super.onExit()
        stateHolder.removeState(StateKey.OnboardingFamilyMembers)
    }

    companion object {
        const val FAMILY_MEMBERS_COMPLETED_TRAINING_CODE = "FamilyMembersComplete"
        const val FAMILY_MEMBERS_MARKED_IRRELEVANT_CODE = "FamilyMembersMarkedIrrelevant"
    }
}
