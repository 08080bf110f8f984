/*
 * Drives the screen where the user picks one patient to opt into a care program for a medical
 * condition. When the view attaches, a patient added elsewhere is preselected from the data store
 * and the condition's candidates are loaded into the view. Choosing a patient sends an opt-in
 * request, then refreshes the patient list and passes the opt-in result to onboarding. If the
 * server says an opt-in code is missing, the user is sent to the coupon screen instead. The step
 * holds the selected patient and the condition identifier, and the flow model supplies the
 * condition names and takes the discard target.
 */
package com.torbevik.ui.ccm.opt_in.patient

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.CcmCandidate
import com.torbevik.domain.models.CcmOptInData
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.opt_in.OptInPatientSelectionStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class OptInPatientSelectionPresenter :
    NavigationStepPresenter<OptInPatientSelectionPresenter.View, OptInPatientSelectionStep>() {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var patientController: PatientController

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dialogStepRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatcher: IActionDispatcher

    // The stored value is a string key; use its localized text, or the raw value when there is none
    private val medicalConditionName: String
        get() {
            // Falls back to an empty string when there is no flow model or the key is absent.
            val medicalConditionName = flowModel
                ?.get<String>("CcmFlowModelConsts_MEDICAL_CONDITION_NAME")
                ?.let { getTytoString(it).ifEmpty { it } }
            return medicalConditionName ?: ""
        }

    /**
     * Same lookup rule as the condition name, applied to the program name shown in the later
     * dialog's title.
     */
    private val medicalConditionProgramName: String
        get() {
            val medicalConditionProgramName = flowModel
                ?.get<String>("CcmFlowModelConsts_MEDICAL_CONDITION_PROGRAM_NAME")
                ?.let { getTytoString(it).ifEmpty { it } }
            return medicalConditionProgramName ?: ""
        }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // The stored id is used once and then cleared, so coming back to this screen does not
        // override a choice the user made since.
        dataStore.lastAddedPatientId?.let {
            step?.selectedPatientId = it.toInt()
            dataStore.lastAddedPatientId = null
        }
        loadCandidates()
    }

    private fun loadCandidates() {
        dispatchUtilHandler.showProgress()
        // A null identifier is passed when there is no step. The work is done in doOnSuccess and
        // doOnError, and the empty subscribe callbacks only start the request and absorb the
        // error. On failure the view gets no callback, and only the progress indicator is removed.
        addDisposable(patientManager.getCcmCandidates(step?.medicalConditionIdentifier).doOnSuccess {
            TytoLogger.i(
                TytoModule.TytoModuleCcm,
                "OptInPatientSelectionPresenter.kt::setPatients() Success"
            )
            view?.onCandidatesLoaded(it)
            dispatchUtilHandler.hideProgress()
        }.doOnError {
            TytoLogger.e(
                TytoModule.TytoModuleCcm,
                "OptInPatientSelectionPresenter.kt::setPatients() Failed"
            )
            dispatchUtilHandler.hideProgress()
        }.subscribe({}, {}))
    }

    /**
     * Hypertension gets fixed blood-pressure wording. Every other condition puts its name into a
     * generic title, which is an empty name when none is stored.
     */
    val title: String
        get() = if (step?.isHypertension() == true) {
            getTytoString(R.string.CCM_WHO_IS_TRACKING_BP_TITLE)
        } else {
            getTytoString(R.string.CCM_SELECT_PATIENT_TITLE, medicalConditionName)
        }

    val subtitle: String
        get() = if (step?.isHypertension() == true) {
            getTytoString(R.string.CCM_WHO_IS_TRACKING_BP_SUBTITLE)
        } else {
            getTytoString(R.string.CCM_SELECT_PATIENT_SUBTITLE)
        }

    /**
     * -1 means no selection, either because there is no step or because no patient id is set.
     */
    fun getSelectedPatientId() = step?.selectedPatientId ?: -1

    fun showLaterDialog() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.LATER_DIALOG,
            view?.getAnalyticsScreenName()
        )

        // The dialog is described as a URL-style parameter set with a branded illustration. Its
        // buttons carry their own analytics action names, so they report clicks without any code
        // here.
        val params = DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
            title(R.string.CCM_LATER_POPUP_TITLE, medicalConditionProgramName)
            message(R.string.CCM_LATER_POPUP_SUBTITLE)
            setTytoUniversalVisualDialogParams(
                visualName = "ic_ccm_continue_setup",
                height = 200,
                branded = true
            )
            positiveButton(R.string.CCM_CONTINUE_SETUP)
            negativeButton(R.string.CCM_JOIN_LATER)
            analyticsPositiveButtonActionName(AnalyticsActionNames.CONTINUE_SETUP_LATER_DIALOG)
            analyticsNegativeButtonActionName(AnalyticsActionNames.EXIT_LATER_DIALOG)
        }
        // Only the negative button, join later, ends the flow. The discard target is stored in the
        // flow model before discard() runs, so it is present when the flow is discarded. Any other
        // action leaves the user on this screen.
        dialogStepRegistry.show(params) { action ->
            if (action == DialogStepAction.NEGATIVE) {
                flowModel?.add("discard_url", "tyto://main?active_feeds_tab=feedTab")
                discard()
            }
        }
    }

    fun showAddPatientScreen() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.HOW_TO_ADD_PATIENT,
            view?.getAnalyticsScreenName()
        )
        step?.showAddPatientScreen()
    }

    /**
     * Opts in exactly one patient, which is why the analytics count is always "1".
     */
    fun optInSelectedPatients(patient: PatientEntry) {
        val patientId = patient.id

        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.CCM,
            actionName = AnalyticsActionNames.NEXT,
            screenName = view?.getAnalyticsScreenName(),
            extraParams = mapOf(
                AnalyticsExtraParamNames.PATIENT_ID to patientId.toString(),
                AnalyticsExtraParamNames.PATIENT_STATUS to "marked",
                AnalyticsExtraParamNames.COUNT to "1"
            )
        )

        val medicalConditionIdentifier = step?.medicalConditionIdentifier ?: ""
        // No opt-in code is sent on this first attempt. A server reply that the code is missing is
        // handled below by routing to the coupon screen.
        val code = null as String?
        dispatchUtilHandler.showProgress()
        // The progress indicator is not hidden on success here. It stays up until updatePatients
        // finishes its refresh.
        addDisposable(
            patientManager
                .optInPatients(listOf(patientId), medicalConditionIdentifier, code)
                .subscribe({
                    TytoLogger.i(
                        TytoModule.TytoModuleCcm,
                        "OptInPatientSelectionPresenter.kt::optInPatients() Success"
                    )
                    updatePatients(it)
                }, {
                    dispatchUtilHandler.hideProgress()
                    // The error code is checked because a missing code is an expected outcome
                    // rather than a plain failure. The same patient and condition are carried into
                    // the coupon screen.
                    if (it.getTytoHttpErrorData()?.code == "ERROR_PROGRAM_OPT_IN_CODE_IS_MISSING") {
                        analyticsReporter.analyticsSystemEvent(
                            AnalyticsCategoryNames.CCM,
                            AnalyticsActionNames.CCM_OPT_IN_CODE_IS_REQUIRED,
                            view?.getAnalyticsScreenName()
                        )
                        TytoLogger.i(
                            TytoModule.TytoModuleCcm,
                            "OptInPatientSelectionPresenter.kt::optInPatients() opt int code is required"
                        )
                        step?.enterCouponScreen(patientId, medicalConditionIdentifier)
                    } else {
                        TytoLogger.e(
                            TytoModule.TytoModuleCcm,
                            "OptInPatientSelectionPresenter.kt::optInPatients() Failed"
                        )
                    }
                })
        )
    }

    /**
     * Onboarding starts only after the patient list refresh succeeds, and it receives the opt-in
     * data unchanged. If the refresh fails, the opt-in has already gone through, but the user
     * stays on this screen.
     */
    private fun updatePatients(optInData: List<CcmOptInData>) {
        addDisposable(
            patientManager.fetchPatients().subscribe(
                {
                    TytoLogger.i(
                        TytoModule.TytoModuleCcm,
                        "OptInPatientSelectionPresenter.kt::updatePatients() Success"
                    )
                    dispatchUtilHandler.hideProgress()
                    step?.startOnboarding(optInData)
                },
                {
                    TytoLogger.e(
                        TytoModule.TytoModuleCcm,
                        "OptInPatientSelectionPresenter.kt::updatePatients() Failed"
                    )
                    dispatchUtilHandler.hideProgress()
                }
            ))
    }

    /**
     * Counts the patients held by the patient controller, not the loaded candidates.
     */
    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        val patientCount = patientController.getPatientList().size
        return mapOf(
            AnalyticsExtraParamNames.COUNT to patientCount.toString()
        )
    }

    /**
     * Callbacks the screen provides: the screen name used in every analytics event, and delivery
     * of the loaded candidates.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun getAnalyticsScreenName(): IAnalyticsScreenNames
        fun onCandidatesLoaded(patients: List<CcmCandidate>)
    }
}
