/*
 * Drives the CCM patient programs screen: when a view is attached it logs a screen impression and
 * sends the patient's opt-in programs to it. Opting out of a program runs a chain of steps: an
 * analytics click, then a confirmation dialog, then on the positive button a two-step survey flow
 * in a bottom sheet. Completing the survey asks the step to opt the patient out, while skipping or
 * dismissing it shows an opt-out-cancelled status dialog. The patient is looked up in DataStore by
 * the patient_id held in the step's model. Condition names, server resources and status dialogs
 * are delegated to the CcmProgramListStep, which may be null, so each such call falls back to
 * empty or no action.
 */
package com.torbevik.ui.ccm.opt_out

import androidx.fragment.app.FragmentManager
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.CcmProgramResponse
import com.torbevik.domain.models.CcmProgramStatus
import com.torbevik.domain.models.Patient
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.feature.ccm.opt_out.CcmProgramListStep
import com.torbevik.flows.feature.survey.CcmMedicalConditionSurveyStep
import com.torbevik.flows.feature.survey.PostCcmMedicalConditionSurveyStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.buildBoldSpannable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.getDrawable
import javax.inject.Inject

class PatientProgramsPresenter : NavigationStepPresenter<PatientProgramsPresenter.View, CcmProgramListStep>() {

    /**
     * Contract the fragment implements; findFragmentManager gives the manager the survey sheet is
     * shown on.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun updatePrograms(programs: List<CcmProgramResponse>)
        fun findFragmentManager(): FragmentManager
    }

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Set when a survey sheet is created and cleared by stopCurrentBottomSheetFlow once that flow
     * ends, so the end callback can dismiss the sheet it belongs to.
     */
    private var surveyBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    /**
     * The program list is read only here, so changes to the patient's programs appear on screen
     * only when a view is taken again.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        reportScreenImpression()
        view.updatePrograms(getOptInPrograms())
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.CCM_PATIENT_PROGRAMS

    /**
     * The close click is logged before the base class navigates back.
     */
    override fun back() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.CLOSE,
            getAnalyticsScreenName()
        )
        super.back()
    }

    fun optOut(program: CcmProgramResponse) {
        // The condition identifier is stored as flow state only when both medicalCondition and its
        // externalIdentifier are non-null.
        program.medicalCondition?.externalIdentifier?.let {
            analyticsReporter.addFlowState("medicalCondition", it)
        }

        val patient = getPatient()
        // A missing patient or serverId still sends the event, with an empty PATIENT_ID value.
        val patientId = patient?.serverId?.toString() ?: ""
        val extraParams = mutableMapOf<IAnalyticsExtraParamNames, String>(
            AnalyticsExtraParamNames.PATIENT_ID to patientId,
            AnalyticsExtraParamNames.PROGRAM_ID to program.id.toString()
        )
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.OPT_OUT,
            getAnalyticsScreenName(),
            extraParams
        )

        val name = patient?.firstName.orEmpty()
        val condition = step?.getMedicalConditionName(program).orEmpty()
        // The subtitle is filled with the patient's first name and the condition name, each empty
        // when unavailable.
        val message = getTytoString(R.string.CCM_OPTOUT_CONFIRMATION_SUBTITLE, *arrayOf(name, condition))

        val urlBuilder = DialogUrlBuilder("tyto://general/status") {
            title(R.string.CCM_OPTOUT_CONFIRMATION_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.OPTOUT_ACCEPT_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OPT_OUT)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
            fullTextMessage(message)
            parameter("positive_button_text", R.string.CCM_OPTOUT_CONFIRMATION_OPT_OUT)
            parameter("negative_btn_should_not_be_branded", "true")
            parameter("negative_button_text", R.string.CCM_OPTOUT_CONFIRMATION_CANCEL)
        }

        // Only the POSITIVE action goes on to the survey; any other action ends the opt-out here
        // with no change.
        dialogRegistry.show(urlBuilder) {
            if (it == DialogStepAction.POSITIVE) {
                showOptOutSurvey(program)
            }
        }
    }

    private fun showOptOutSurvey(program: CcmProgramResponse) {
        // Seeds the flow's shared model with the opt-out reason survey code, the program id, the
        // secondary button key and a flag that hides progress.
        val sharedData = FlowModelImpl().apply {
            add("FlowModelConsts_RETRIEVED_SURVEY_CODE", "CCM_OPT_OUT_REASON_SURVEY")
            add("CcmFlowModelConsts_PROGRAM_ID", program.id)
            add("CcmFlowModelConsts_SURVEY_SECONDARY_BUTTON_KEY", "KEY_CANCEL")
            add("CcmFlowModelConsts_SURVEY_HIDE_PROGRESS", true)
        }
        val flow = flowBuilder {
            step { CcmMedicalConditionSurveyStep() }
            step { PostCcmMedicalConditionSurveyStep() }
        }
        val flowSheet = TytoFlowBottomSheetDialogFragment()
        // Not draggable, so the sheet cannot be swiped away partway through the survey.
        flowSheet.isDraggable = false
        surveyBottomSheetFlow = flowSheet
        // The sheet is shown only while a view is attached, because the fragment manager comes
        // from the view.
        view?.findFragmentManager()?.let { fm ->
            flowSheet.execute(fm, flow, sharedData) { _, reason ->
                stopCurrentBottomSheetFlow()

                // The sheet is dismissed first, then the outcome is chosen: COMPLETED opts out
                // through the step, SKIPPED or DISMISSED shows the cancelled dialog, and any other
                // reason does nothing.
                when (reason) {
                    FlowEndReason.COMPLETED -> step?.optOut(program)
                    FlowEndReason.SKIPPED, FlowEndReason.DISMISSED -> showOptOutCancelledDialog(program)
                    else -> {}
                }
            }
        }
    }

    private fun showOptOutCancelledDialog(program: CcmProgramResponse) {
        // The impression and the close click both use this dialog name, with the programs screen
        // as parent.
        val dialogScreenName = AnalyticsScreenNames.OPT_OUT_CANCELLED_DIALOG
        analyticsReporter.analyticsDialogImpression(
            dialogScreenName,
            parentScreenName = getAnalyticsScreenName()
        )
        val condition = step?.getMedicalConditionName(program).orEmpty()
        val icon = getDrawable(R.drawable.ic_skip_onboarding)
        val title = getTytoString(R.string.CCM_OPT_OUT_CANCELED_TITLE)
        // The condition name is inserted into the subtitle and then shown in bold within it.
        val subtitle = getTytoString(R.string.CCM_OPT_OUT_CANCELED_SUBTITLE, *arrayOf(condition)).buildBoldSpannable(
            condition
        )
        // The action runs when the status dialog is closed and only logs that close click.
        step?.showOptOutStatusDialog(
            drawable = icon,
            title = title,
            subtitle = subtitle,
            action = {
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.CLOSE,
                    dialogScreenName,
                    getAnalyticsScreenName()
                )
            }
        )
    }

    private fun stopCurrentBottomSheetFlow() {
        surveyBottomSheetFlow?.dismiss()
        surveyBottomSheetFlow = null
    }

    /**
     * Returns the code itself when there is no step or the step finds no resource for it.
     */
    fun getServerResource(code: String) = step?.getServerResource(code) ?: code

    fun getPatient(): Patient? {
        // The patient id is read as an Int from the step model; a missing step, model or id gives
        // a null patient.
        return (step?.modelSafe?.get<Int>("patient_id"))?.let {
            dataStore.getPatient(it)
        }
    }

    private fun getOptInPrograms(): List<CcmProgramResponse> {
        // Keeps only programs whose status string equals OPT_IN's; a missing patient or program
        // list gives an empty list.
        return getPatient()?.ccmPrograms?.filter { it.status == CcmProgramStatus.OPT_IN.status } ?: emptyList()
    }

    private fun reportScreenImpression() {
        // An unknown patient or server id is still reported, as an empty PATIENT_ID.
        val patientId = getPatient()?.serverId?.toString() ?: ""
        val extraParams = mutableMapOf<IAnalyticsExtraParamNames, String>(
            AnalyticsExtraParamNames.PATIENT_ID to patientId
        )
        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.CCM,
            null,
            getAnalyticsScreenName(),
            extraParams
        )
    }

    // Screen impressions are reported by reportScreenImpression()
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {}
}
