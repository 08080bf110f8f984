/*
 * Loads the current patient's service lines and stores them in TytoServiceLinesDataHolder before
 * service selection continues. The step only runs when moving forward. It moves on without loading
 * if the user has patient-search privileges or a service line is already selected. It skips if the
 * patient cannot be found. In CCM mode with no condition identifier, it derives one from the exams
 * in the model and the patient's CCM programs. It then fetches service lines asynchronously while
 * a progress indicator is shown. Usable entries are converted and stored before onNext. An empty
 * response proceeds without storing anything, and an error skips the step.
 */
package com.torbevik.flows.steps.service_selection

import com.torbevik.domain.exam.getExamsMap
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.models.service_selection.TytoServiceLineInfo
import com.torbevik.domain.models.service_selection.TytoServiceLineSettings
import com.torbevik.domain.models.toGeneralParams
import com.torbevik.domain.models.toUserParams
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.privileges.UserPrivileges
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.isForward
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class GetServicesForPatientStep: DispatchStep() {
    /**
     * This is read from the flow model and may be filled in later during onEnter from the
     * patient's CCM program.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", serialize = false)
    var medicalConditionIdentifier : String? = null

    @Inject
    lateinit var patientsManager: PatientManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @FlowSerialize(key = "FlowModelConsts_EXAM_CCM_MODE", serialize = false)
    var isCcmMode: Boolean? = false

    /**
     * Moving backward never uses this step, so it does not reload services when the user returns
     * through it.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection.isForward()
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        //users with patient search don't load services here
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            onNext()
            return
        }

        //check if there are already saved services
        if (tytoServiceLinesDataHolder.getSelectedServiceLine() != null) {
            //services already configured
            onNext()
            return
        }

        val model = modelSafe
        // A null model or a missing patient_id both become -1 before the lookup.
        val patientId = model?.get("patient_id") as Int? ?: -1
        val patient = patientsManager.getPatient(patientId)
        if (patient == null) {
            // A missing patient takes onSkip rather than onNext, and no request is made.
            onSkip()
            return
        }

        if (medicalConditionIdentifier == null && isCcmMode == true) {
            val exams = modelSafe?.getExamsMap()
            // The first exam with a programId is used, in the iteration order of the exams map.
            val exam = exams?.values?.firstOrNull { it.programId != null }

            if (exam != null) {
                val programId = exam.programId
                if (programId != null) {
                    // The program is matched by id. If nothing matches, the identifier stays null
                    // and the request runs without one.
                    val program = patient.ccmPrograms.firstOrNull { program ->
                        program.id == programId
                    }

                    medicalConditionIdentifier = program?.medicalCondition?.externalIdentifier
                }
            }
        }

        // Every subscribe path hides this progress indicator before it navigates or finishes.
        dispatchUtilHandler.showProgress()
        val disposable = patientsManager
            .getPatientServiceLines(patientId, medicalConditionIdentifier)
            .subscribe(
                { serviceLines ->
                    if (serviceLines.isEmpty()) {
                        //no service lines configured - use organization's defaults
                        dispatchUtilHandler.hideProgress()
                        onNext()
                        TytoLogger.d(
                            TytoModule.TytoModuleGeneral,
                            "GetServicesForPatientStep - getPatientServiceLines() - no services available, using organization's settings"
                        )
                        return@subscribe
                    }

                    val tytoServiceLines: MutableList<TytoServiceLine> = mutableListOf()

                    for (serviceLine in serviceLines) {
                        // Entries without an id, name or parameters are dropped, and the !! uses
                        // below depend on this check.
                        if (serviceLine.serviceLineId == null ||
                            serviceLine.name == null ||
                            serviceLine.parameters == null
                        ) {
                            continue
                        }

                        // Missing optional text fields become empty strings, and a missing
                        // isTeladoc becomes false.
                        val tytoServiceLineInfo = TytoServiceLineInfo(
                            serviceLineId = serviceLine.serviceLineId!!,
                            resourcePrefix = serviceLine.resourcePrefix ?: "",
                            name = serviceLine.name!!,
                            appName = serviceLine.appName ?: "",
                            imageUrl = serviceLine.imageUrl ?: "",
                            introductionImageUrl = serviceLine.introductionImageUrl ?: "",
                            convergeDeepLink = serviceLine.convergeDeepLink ?: "",
                            isTeladoc = serviceLine.isTeladoc ?: false
                        )

                        // The privileges list is deduplicated into a set, and a null list becomes
                        // an empty set.
                        val servicePrivileges = TytoServiceLineSettings(
                            privileges = UserPrivileges(serviceLine.privileges?.toSet() ?: setOf()),
                            userParams = serviceLine.parameters!!.toUserParams(),
                            generalParams = serviceLine.parameters!!.toGeneralParams()
                        )

                        tytoServiceLines.add(
                            TytoServiceLine(
                                tytoServiceLineInfo,
                                servicePrivileges
                            )
                        )
                    }

                    // If every entry was dropped, an empty list is stored here, unlike the
                    // empty-response case, which stores nothing.
                    tytoServiceLinesDataHolder.setServiceLines(tytoServiceLines)
                    dispatchUtilHandler.hideProgress()
                    onNext()
                },
                { error ->
                    dispatchUtilHandler.hideProgress()
                    onSkip()
                    TytoLogger.d(
                        TytoModule.TytoModuleGeneral,
                        "GetServicesForPatientStep.kt - getPatientServiceLines() - failed; Error - ${error.message}"
                    )
                }
            )
        // The subscription is registered with the step's disposables rather than held locally.
        addDisposable(disposable)
    }
}
