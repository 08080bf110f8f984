/*
 * Decides whether the flow can go on to clinician selection for the current patient, or must stop
 * with a no-available-clinicians dialog. onEnter reads the patient, exam type and forward-exam
 * flags from the shared flow model. It skips the check when a partner organization has offline
 * integration; otherwise it fetches clinicians, stores them in the data store and reads back a
 * filtered list. An empty result, a fetch error, or a single remaining clinician equal to the one
 * to avoid leads to showNoAvailableCliniciansMessage, which sets the no-clinicians flag and
 * discards the step; every other outcome calls onNext.
 */
package com.torbevik.flows.steps

import com.torbevik.R
import com.torbevik.data.repository.clinician.ClinicianRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.exam.isExamTypeOffline
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.models.service_selection.getResourcePrefix
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.getResendExams
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId

import javax.inject.Inject

class CheckCliniciansAvailabilityStep : DispatchStep() {

    /**
     * Restored from the flow model under the training key; null is treated like false when
     * clinicians are filtered.
     */
    @FlowSerialize(key = "FlowModelConsts_is_training")
    private var isTrainingFlow: Boolean? = null

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var dataStore: DataStore
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
    @Inject
    lateinit var clinicianRepository: ClinicianRepository

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Reset on every entry so that only the dialog callback below leaves this flag true for
        // later steps.
        model.add("FlowModelConsts_CHECK_CLINICIANS_AVAILABILITY_NO_CLINICIANS", false)
        // A missing id becomes -1 and goes through the same validity check; an invalid id discards
        // the step before any fetch.
        val patientId = model.get<Int?>("patient_id") ?: -1
        if (patientId.isNotValidTytoServerId()) {
            onDiscard()
            return
        }
        val cachedClinicians = model.getResendExams()
        val forwardExamGoOnlineOrSendToClinicianParam =
            model.get<String?>("FlowModelConsts_FORWARD_EXAM_GO_ONLINE_OR_SEND_TO_CLINICIAN") ?: ""
        // Filters apply only when the forwarded-exam choice is exactly
        // "ForwardExamSendToClinician"; any other value, including the empty default, turns them
        // off.
        val withFilters =
            forwardExamGoOnlineOrSendToClinicianParam == "ForwardExamSendToClinician"
        // An explicit model flag wins; only when it is absent does exam_type decide, with
        // OFFLINE_FROM_TD counting as offline and a missing type read as ONLINE.
        val flagIsOfflineExamType = model.get<Boolean?>("FlowModelConsts_IS_OFFLINE")
            ?: ((model.get<ExamType?>("exam_type") ?: ExamType.ONLINE) == ExamType.OFFLINE_FROM_TD)
        val flagIsForwardExamFlow: Boolean =
            model.get<Boolean?>("FlowModelConsts_IS_FORWARD_EXAM_FLOW") ?: false
        val examType = model.get<ExamType?>("exam_type") ?: ExamType.ONLINE
        val historyExam = examType == ExamType.HISTORY
        // Only evaluated under filters, so without filters this is false whatever the exam type;
        // with filters, a HISTORY exam makes flagIsFreeExam false.
        val isOfflineExamType = withFilters && model.isExamTypeOffline()
        // Without filters every clinician is requested
        val flagIsFreeExam = withFilters.not() ||
            (flagIsOfflineExamType.not() && isOfflineExamType.not() && historyExam.not())

        var offlineAvailable = false
        // Any offline marker or a forward-exam flow lets one offline-capable partner organization
        // stand in for online clinicians; the first match is enough and the fetch is skipped.
        if (flagIsOfflineExamType || isOfflineExamType || flagIsForwardExamFlow) {
            for (org in dataStore.partnerOrganizations) if (org.isOfflineIntegrationEnabled) {
                offlineAvailable = true
                break
            }
            if (offlineAvailable) {
                onNext()
                return
            }
        }
        val selectedServiceLine = tytoServiceLinesDataHolder.getSelectedServiceLine()
        val serviceLineId = selectedServiceLine?.serviceLineInfo?.serviceLineId
        showProgress(dispatcher)
        // Progress stays visible until the success or error callback hides it, and each callback
        // ends in onNext or the message dialog.
        val disposable = clinicianRepository.fetchClinicians(
            patientId,
            flagIsFreeExam,
            withFilters,
            cachedClinicians,
            serviceLineId
        ).subscribe({ clinicians ->
            hideProgress(dispatcher)
            dataStore.setClinicians(clinicians)
            // The list is read back from the data store rather than taken from clinicians, with
            // flagIsFreeExam passed to it.
            val data = dataStore.getClinicianList(
                flagIsFreeExam
            )
            // A training flow keeps only training clinicians; false or null keeps only
            // non-training ones.
            val amendedData = data.filter {
                when (isTrainingFlow) {
                    true -> it.isTraining
                    else -> !it.isTraining
                }
            }
            // This setting together with a training flow continues whatever the filtered list
            // holds, even when it is empty.
            if (settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd && isTrainingFlow == true) {
                onNext()
            } else {
                when {
                    amendedData.isNotEmpty() -> {
                        val clinicianIdToAvoid =
                            model.get<Int?>("FlowModelConsts_CLINICIAN_ID_TO_AVOID") ?: -1
                        when {
                            // With one clinician left and a valid id to avoid, e.g. list [7] and
                            // avoid 7, nobody else can be chosen, so the message is shown; [8]
                            // with avoid 7, or two or more clinicians, continue.
                            amendedData.size == 1 && clinicianIdToAvoid.isValidTytoServerId() -> {
                                val element = amendedData.firstOrNull()
                                when (element?.serverId == clinicianIdToAvoid) {
                                    true -> showNoAvailableCliniciansMessage(selectedServiceLine)
                                    else -> onNext()
                                }
                            }

                            else -> onNext()
                        }
                    }

                    else -> showNoAvailableCliniciansMessage(selectedServiceLine)
                }
            }
        }, { error ->
            hideProgress(dispatcher)
            // A failed fetch is reported to the user the same way as an empty list.
            showNoAvailableCliniciansMessage(selectedServiceLine)
        })
        addDisposable(disposable)
    }

    private fun showNoAvailableCliniciansMessage(tytoServiceLine: TytoServiceLine?) {
        // The resource key depends on whether user online support is shown; both lookups use the
        // selected service line's prefix, and that line may be null.
        val noAvailableCliniciansMessage = when {
            settingsManager.showUserOnlineSupport() -> {
                settingsManager.getServerResource(
                    "GENERAL_SUPPORT_AVAILABILITY_HOURS_MESSAGE",
                    tytoServiceLine.getResourcePrefix()
                )
            }

            else -> {
                settingsManager.getServerResource(
                    "GENERAL_AVAILABILITY_HOURS_MESSAGE",
                    tytoServiceLine.getResourcePrefix()
                )
            }
        }.ifEmpty {
            // An empty server resource falls back to the bundled try-again-later text.
            getTytoString(R.string.EXAM_CLINICIANS_PLEASE_TRY_AGAIN_LATER)
        }
        dialogRegistry.show(
            DialogUrlBuilder(
                "tyto://clinician_list/empty"
            ) {
                analyticsDialogInfo(
                    AnalyticsScreenNames.DIALOG_NO_AVAILABLE_PROVIDERS,
                )
                analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                title(getTytoString(R.string.EXAM_CLINICIANS_NO_AVAILABLE_CLINICIANS_TITLE))
                fullTextMessage(noAvailableCliniciansMessage)
                positiveButton(getTytoString(R.string.KEY_OK))
                priority("3")
            }
        ) { action ->
            model.add("FlowModelConsts_CHECK_CLINICIANS_AVAILABILITY_NO_CLINICIANS", true)
            // Every dialog action sets the flag and discards the step; the action value is not
            // checked.
            onDiscard()
        }
    }

}
