/*
 * Drives a web-based visit screen for a consultation, sitting between a web-view View and a
 * TeladocVisitIntakeWebViewStep that owns the consultation and the flow exits. onTakeView reads
 * the step's data (flow type, patient id, insurance flag, URL), sets the loading text, loads the
 * URL and opens an instructions bottom sheet. The View then reports page events back through the
 * public methods, which create or update the consultation, show dialogs, route links and decide
 * how the flow ends. The visitEnded flag and the support-dialog subject are shared state: they
 * make sure the end-of-visit handling and the support dialog each act once per view attachment.
 */
package com.torbevik.ui.visitIntakeWebView

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.jni.TytoNativeLibBridge
import com.torbevik.domain.models.Patient
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.isNegative
import com.torbevik.flows.steps.visitIntake.ReportTeladocErrorPayload
import com.torbevik.flows.steps.visitIntake.TeladocConsultationManager
import com.torbevik.flows.steps.visitIntake.TeladocVisitIntakeWebViewStep
import com.torbevik.flows.steps.visitIntake.TytoTeladocFlowType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleTeladoc
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.handleWebViewUrl
import com.torbevik.ui.helper.openLinkInExternalApp
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class TeladocVisitIntakeWebViewPresenter :
    NavigationStepPresenter<TeladocVisitIntakeWebViewPresenter.View, TeladocVisitIntakeWebViewStep>() {

    /**
     * Starts false and is set true just before the support dialog is shown and false in its
     * callback. As a BehaviorSubject, it hands the latest value to each new subscriber.
     */
    private val _isShowingSupportDialog = BehaviorSubject.createDefault(false)

    /**
     * distinctUntilChanged drops repeated values, so two true emissions in a row reach observers
     * only once.
     */
    val isShowingSupportDialog: Observable<Boolean>
        get() = _isShowingSupportDialog.distinctUntilChanged()

    val consultationManager: TeladocConsultationManager?
        get() = step?.consultationManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var visitRepository: VisitRepository

    @Inject
    lateinit var tytoNativeLibBridge: TytoNativeLibBridge

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var serviceController: ServiceController

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var patientManager: PatientManager

    /**
     * Registry id of the support dialog last shown, kept so a newer support dialog can hide the
     * older one first.
     */
    private var tytoTeladocSupportDialogId: Int? = null

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Set true once the flow's end handling has started, either by endTeladocFlowAccordingToStatus
     * or by an end-flow support dialog. Both methods return early when it is set. onTakeView
     * resets it.
     */
    private var visitEnded = false
    /**
     * Non-null only while the instructions bottom sheet is open. It is cleared by
     * stopCurrentBottomSheetFlow.
     */
    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null
    private var isPrimaryPatient = false
    /**
     * Copied from the step in onTakeView and passed into the instructions flow model.
     */
    var didShowInsuranceScreen = false
    /**
     * Holds the last value given to updateTeladocConsultationVisitType, including null or empty
     * values that are not sent to the server.
     */
    var consultationVisitType: String? = null
        private set
    private var patientFirstName = ""

    fun removeServiceControllerObserver() {
        step?.removeServiceControllerObserver()
    }

    fun setPatientName(name: String) {
        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: setPatientName :: name:$name"
        )
        patientFirstName = name
    }

    fun getPatientName(): String {
        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: getPatientName :: returning:$patientFirstName"
        )
        return patientFirstName
    }

    override fun addDisposable(disposable: Disposable) {
        super.addDisposable(disposable)
    }
    // Lifecycle

    override fun onTakeView(view: View) {
        // The order of steps matters: state is reset and read from the step before the web view
        // loads, and the instructions sheet opens last, on top of the loading page.
        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: onTakeView"
        )
        super.onTakeView(view)

        // Re-arms the end-of-visit guard each time a view attaches, so a reattached screen can end
        // the flow again.
        visitEnded = false

        val stepData = step
        didShowInsuranceScreen = stepData?.didShowInsuranceScreen ?: false
        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: onTakeView :: flowType:${flowType?.value}, didShowInsuranceScreen:$didShowInsuranceScreen"
        )

        // The model value must be an Int or absent, because the cast fails on any other type. A
        // missing id becomes -1 before the patient lookup.
        val patientId = (step?.model?.get("patient_id") as Int?) ?: -1
        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: onTakeView :: patientId:$patientId"
        )

        // A null patient leaves isPrimaryPatient false and keeps the previous patient name
        // unchanged.
        val patient : Patient? = patientManager.getPatient(patientId)
        isPrimaryPatient = patient?.isPrimary ?: false
        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: onTakeView :: isPrimaryPatient:$isPrimaryPatient"
        )
        if (patient != null) {
            TytoLogger.i(
                TytoModuleTeladoc,
                "TeladocVisitIntakeWebViewPresenter :: onTakeView :: case: patient not null, setting patient name"
            )
            setPatientName(patient.firstName)
        }else{
            TytoLogger.i(
                TytoModuleTeladoc,
                "TeladocVisitIntakeWebViewPresenter :: onTakeView :: case: patient is null"
            )
        }

        // Determine if this is a history session and configure loader text accordingly
        if (flowType == TytoTeladocFlowType.VISIT_SUMMARY) {
            TytoLogger.i(
                TytoModuleTeladoc,
                "TeladocVisitIntakeWebViewPresenter :: onTakeView :: case: isHistorySession=true, configuring history loader"
            )
            // Only VISIT_SUMMARY gets the history text. VISIT_INTAKE, any other type and a null
            // flow type all get the visit loader text.
            view.configureLoadingText(getTytoString(R.string.TELADOC_HISTORY_LOADER))
        } else {
            TytoLogger.i(
                TytoModuleTeladoc,
                "TeladocVisitIntakeWebViewPresenter :: onTakeView :: case: isHistorySession=false, configuring visit loader"
            )
            view.configureLoadingText(getTytoString(R.string.TELADOC_VISIT_LOADER))
        }

        // Get webViewUrl from step or use default
        val webViewUrl = stepData?.getWebViewUrl().orEmpty()
        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: onTakeView :: webViewUrl:$webViewUrl"
        )

        // A null step or null URL turns into an empty string here rather than skipping the load.
        view.loadWebViewUrl(webViewUrl)

        showInstructions()
    }

    /**
     * The bottom sheet is dismissed after the base teardown so an open instructions sheet does not
     * outlive the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()

        stopCurrentBottomSheetFlow()
    }

    /**
     * In intake, back asks for confirmation instead of leaving. In the summary, back moves forward
     * with next(), since the summary is left by finishing it. Any other or null flow type uses the
     * default navigation.
     */
    override fun back() {
        if (flowType == TytoTeladocFlowType.VISIT_INTAKE) {
            askCancelFlow()
        } else if (flowType == TytoTeladocFlowType.VISIT_SUMMARY) {
            next()
        } else {
            super.back()
        }
    }

    // Helper functions

    private fun showInstructions() {
        // Without a fragment manager the instructions are skipped silently. The web view has
        // already been loaded by then.
        val fragmentManager = getView()?.getFlowFragmentManager()

        if (fragmentManager == null) {
            TytoLogger.i(
                TytoModuleTeladoc,
                "TeladocVisitIntakeWebViewPresenter :: showInstructions :: error - no fragmentManager"
            )
            return
        }

        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: showInstructions"
        )
        // The flow has a single step: the instructions screen.
        val flow = flowBuilder {
            step {
                TytoTeladocInstructionsStep()
            }
        }
        // The model carries the flow type and the insurance flag so the instructions step can
        // tailor its content.
        val flowModel = FlowModelImpl().apply {
            add("TELADOC_FLOW_TYPE", step?.teladocFlowType)
            add("INSURANCE_DID_SHOW_DETAILS_SCREEN", didShowInsuranceScreen)
        }

        // The sheet can be dismissed by the user. Whatever reason the flow ends with, the callback
        // clears the reference.
        currentBottomSheetFlow = TytoFlowBottomSheetDialogFragment()
        currentBottomSheetFlow?.isCancelable = true
        currentBottomSheetFlow?.apply {
            TytoLogger.i(
                TytoModuleTeladoc,
                "TeladocVisitIntakeWebViewPresenter :: showInstructions :: executing bottom sheet flow"
            )
            execute(fragmentManager, flow, flowModel) { _, reason ->
                TytoLogger.i(
                    TytoModuleTeladoc,
                    "TeladocVisitIntakeWebViewPresenter :: showInstructions :: flowCallback :: reason:$reason"
                )
                stopCurrentBottomSheetFlow()
            }
        }
    }

    /**
     * Safe to call repeatedly: dismiss is reached only through a non-null reference, which is then
     * cleared. It runs from the sheet's own callback and from onDestroy.
     */
    private fun stopCurrentBottomSheetFlow() {
        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: stopCurrentBottomSheetFlow"
        )
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }

    /**
     * onAction defaults to back(), so by default dismissing the error follows the same flow-type
     * rules as the back button. In intake that means the cancel confirmation.
     */
    fun showError(
        title: String,
        message: String,
        onAction: () -> Unit = { back() }
    ) {
        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: showError :: title:$title, message:$message"
        )
        // The title and message are raw text rather than resource ids, and the dialog has only an
        // OK button.
        val dialogBuilder = DialogUrlBuilder("tyto://general/status") {
            fullTextTitle(title)
            fullTextMessage(message)
            positiveButton(R.string.KEY_OK)
        }

        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: showError :: showing error dialog"
        )
        // onAction runs for any dialog result, since the callback does not inspect the action.
        dialogRegistry.show(dialogBuilder) {
            TytoLogger.i(
                TytoModuleTeladoc,
                "TeladocVisitIntakeWebViewPresenter :: showError :: dialog callback, calling back()"
            )
            onAction()
        }
    }

    // Getters

    val flowType: TytoTeladocFlowType?
        get() = step?.teladocFlowType

    /**
     * Read from the step on each access. It is null when no step is attached.
     */
    val injectScript: String?
        get() = step?.getInjectScript()

    // Teladoc

    fun createConsultationIfNeeded(screenId: String?, url: String?) {
        // A consultation is created only in intake. Navigation is logged only from the success
        // callback, so a failed creation logs nothing, and other flow types log nothing here.
        if (flowType == TytoTeladocFlowType.VISIT_INTAKE) {
            createTeladocConsultation {
                logNavigation(screenId, url)
            }
        }
    }

    /**
     * A null url is logged as an empty string. Nothing happens without a consultation manager.
     */
    fun logNavigation(screenId: String?, url: String?) {
        consultationManager?.logNavigation(url.orEmpty(), screenId)
    }

    private fun createTeladocConsultation(onSuccess: () -> Unit = {}) {
        TytoLogger.i(
            TytoModuleTeladoc,
            "TeladocVisitIntakeWebViewPresenter :: createTeladocConsultation"
        )
       step?.createTeladocConsultation(onSuccess)
    }
    /**
     * The consultation, if asked, is cancelled before the flow exits. With showCancelledPopup the
     * step shows its cancelled notice; otherwise it cancels the flow directly.
     */
    private fun cancelFlow(cancelConsulation : Boolean = false, showCancelledPopup : Boolean = false){
        if (cancelConsulation) {
           step?.cancelTeladocConsultation()
        }
        when (showCancelledPopup){
            true -> step?.showFlowCancelled()
            else -> step?.cancelFlow()
        }
    }

    /**
     * Ends the flow based on the server status. With no manager, or once the visit has already
     * ended, it does nothing.
     */
    fun endTeladocFlowAccordingToStatus() {
        val teladocConsultationManager = consultationManager ?: return
        if (visitEnded) return
        // An id that fails the server-id check cannot be fetched, so the end-flow support dialog
        // is shown instead. That dialog sets visitEnded itself.
        val isUuid = teladocConsultationManager.consultationId.isNotValidTytoServerId()
        if (isUuid) {
            showSupportDialog(true)
            return
        }
        // Set before the request so a second call during the fetch returns early instead of
        // starting another one.
        visitEnded = true

        dispatchUtilHandler.showProgress()
        addDisposable(
            teladocConsultationManager.fetchTeladocConsultation().subscribe(
                { response ->
                    TytoLogger.i(TytoModuleTeladoc,
                        "TeladocVisitIntakeWebViewPresenter endTeladocFlowAccordingToStatus : fetched consultation status successfully, status: ${response.status}"
                    )
                    dispatchUtilHandler.hideProgress()

                    // The branch reads the manager's consultationStatus, not response.status. For
                    // example, "IN_PROGRESS" cancels the consultation and shows the cancelled
                    // popup, while "CANCELLED" or "COMPLETED" completes the step with that status.
                    // Any other value, including null, cancels the flow without a popup.
                    when (teladocConsultationManager.consultationStatus) {
                        "CANCELLED", "COMPLETED" -> {
                             step?.completeWithStatus(
                                teladocConsultationManager.consultationStatus.orEmpty(),
                                false
                            )
                        }

                        "IN_PROGRESS" -> {
                             cancelFlow(cancelConsulation = true,  showCancelledPopup = true)
                        }

                        else -> {
                             cancelFlow()
                        }
                    }
                },
                { error ->
                    TytoLogger.e(
                        TytoModuleTeladoc,
                        "TeladocVisitIntakeWebViewPresenter endTeladocFlowAccordingToStatus: error fetching consultation status: ${error.message}"
                    )
                    dispatchUtilHandler.hideProgress()
                    // A failed fetch still ends the flow, treating the visit as completed.
                    step?.completeWithStatus("COMPLETED", false)
                }
            )
        )
    }

    /**
     * The property is always updated first. The server call is made only for a non-empty visit
     * type and when a consultation manager exists.
     */
    fun updateTeladocConsultationVisitType(visitType: String?) {
        consultationVisitType = visitType

        if (visitType.isNullOrEmpty()) {
            return
        }

        // Success and failure are only logged. A failed update does not change
        // consultationVisitType or notify the user.
        val manager = consultationManager ?: return

        addDisposable(
            manager.updateConsultationType(visitType, step?.getPatientStatus()).subscribe(
                {
                    TytoLogger.i(
                        TytoModuleTeladoc,
                        "TeladocVisitIntakeWebViewPresenter :: updateTeladocConsultationVisitType :: consultation visit type updated successfully to visitType:$visitType"
                    )
                },
                { error ->
                    TytoLogger.e(
                        TytoModuleTeladoc,
                        "TeladocVisitIntakeWebViewPresenter :: updateTeladocConsultationVisitType :: failed to update consultation type to visitType:$visitType ${error.message}"
                    )
                }
            )
        )
    }

    fun handleTeladocConsultationEvent(consultationState: TeladocScriptOnConsultationEventPayload?) {
        // True only when neither the manager nor the event carries a non-blank consultation id.
        // For example, a null manager id together with an event id of "" gives true.
        val shouldShowTeladocConsultationStateError =
            consultationManager?.teladocConsultationId.isNullOrBlank() &&
                consultationState?.teladocConsultationId.isNullOrBlank()

        // Both conditions are needed: no consultation id known anywhere, and a CANCELLED status. A
        // cancel event that carries an id is ignored here.
        if (shouldShowTeladocConsultationStateError &&
            consultationState?.teladocConsultStatus == "CANCELLED"
        ) {
           step?.handleCancelledTeladocVisit()
        }
    }
    /**
     * prepare() builds the dialog URL before it is passed to the registry.
     */
    fun handlePhoneVisit(){
        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TELADOC_PHONE_VISIT_CREATED_DIALOG_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_TELADOC_PHONE_VISIT_CREATED_POPUP)
            message(R.string.TELADOC_PHONE_VISIT_CREATED_DIALOG_MESSAGE)
            parameter(
                "positive_button_text",
                R.string.TELADOC_PHONE_VISIT_CREATED_DIALOG_CONFIRM_BUTTON
            )
        }.prepare()

        // Any dialog action leaves the flow and returns to the main task list
        dialogRegistry.show(dialogUrl) {
            // The discard URL is put into the flow model before discard(), so that discard() can
            // read where to go.
            flowModel?.add("discard_url", "tyto://main_new_task")
            discard()
        }
    }

    /**
     * The step shows the confirmation; this presenter takes no further part in the result.
     */
    fun askCancelFlow() {
        step?.showVerifyCancelFlow()
    }

    fun showSupportDialog(isEndTeladocFlow : Boolean) {
        // An end-flow request is ignored once the visit has ended. A non-end request is also
        // ignored while a support dialog is already showing. So an end-flow call can replace an
        // open "stay or leave" dialog, but nothing replaces an end-flow dialog.
        if (visitEnded == true || (!isEndTeladocFlow && _isShowingSupportDialog.value == true)) return
        // Marking the visit ended here also makes later endTeladocFlowAccordingToStatus and
        // support-dialog calls return early.
        if (isEndTeladocFlow) {
            visitEnded = true
        }

        // Hides the previously shown support dialog, if its id is still known, so two support
        // dialogs never stack.
        tytoTeladocSupportDialogId?.let {
            dialogRegistry.hide(it)
        }

        val dialogBuilder = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TELADOC_SUPPORT_DIALOG_TITLE)
            message(R.string.TELADOC_SUPPORT_DIALOG_MESSAGE)
            analyticsDialogInfo(AnalyticsScreenNames.TELADOC_SUPPORT_DIALOG)
            // Only the non-end dialog offers a stay button. The end-flow version leaves just the
            // leave button.
            when(isEndTeladocFlow) {
                false -> {
                    analyticsPositiveButtonActionName(AnalyticsActionNames.STAY)
                    parameter(
                        "positive_button_text",
                        R.string.TELADOC_SUPPORT_DIALOG_STAY
                    )
                }
                else -> Unit
            }
            analyticsNegativeButtonActionName(AnalyticsActionNames.LEAVE)
            parameter(
                "negative_button_text",
                R.string.TELADOC_SUPPORT_DIALOG_LEAVE
            )
        }

        // Emitted before show() so observers see the dialog as open by the time it appears.
        _isShowingSupportDialog.apply {
            onNext(true)
        }

        // Any action clears the showing flag. Only the negative (leave) action cancels the
        // consultation and leaves the flow; stay just closes the dialog.
        tytoTeladocSupportDialogId = dialogRegistry.show(dialogBuilder.prepare()) { action ->
            _isShowingSupportDialog.apply {
                onNext(false)
            }
            if (action.isNegative()) {
                step?.cancelConsultationAndLeave()
            }
        }
    }

    /**
     * Returns true when this method opened the URL externally. Otherwise it returns the context
     * helper's result, or false when the context or URL is null.
     */
    fun handleWebViewUrl(context: Context?, url: String?): Boolean {
        if (url == null) return false

        // Matching uses contains, so these pages also match when the URL carries extra query text
        // or sits inside a longer string.
        val loadInExternalApplication = setOf(
            "https://business.amwell.com/company/privacy-policy",
            "https://www.teladochealth.com/legal/informed-consent-agreement",
            "https://www.teladochealth.com/legal/notice-of-privacy-practices"
        )

        // Returns true even when the context is null and nothing was opened.
        if (loadInExternalApplication.any { url.contains(it) }) {
            TytoLogger.i(
                TytoModuleTeladoc,
                "TeladocVisitIntakeWebViewPresenter :: handleWebViewUrl :: opening in external browser url:$url"
            )
            context?.openLinkInExternalApp(url, false)
            return true
        }

        return context?.handleWebViewUrl(url) ?: false
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.TELADOC_WEBVIEW_HOLDER
    }

    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        // A null flow type is sent as the text "null", because toString on a null value returns
        // that string.
        return mapOf(AnalyticsExtraParamNames.FLOW_TYPE to flowType?.valueForAnalytics.toString())
    }

    /**
     * Every event is reported under the fixed category and this presenter's screen name; only the
     * action and extra parameters vary.
     */
    fun reportAnalytics(
        actionName: IAnalyticsActionNames,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    ) {
        analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.TELADOC,
            actionName,
            getAnalyticsScreenName(),
            extraParams
        )
    }

    fun reportInvalidScreenToServer() {
        // As in onTakeView, the model value must be an Int or absent, and a missing id becomes -1
        // before the validity check.
        val patientId = (step?.model?.get("patient_id") as Int?) ?: -1
        if (patientId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleTeladoc,
                "TeladocVisitIntakeWebViewPresenter :: reportInvalidScreenToServer :: patientId is not valid"
            )
            return
        }

        // The report is fire-and-forget: success and failure are only logged, and the subscription
        // is held so it is disposed with the presenter.
        addDisposable(
            visitRepository.reportTeladocError(
                ReportTeladocErrorPayload(patientId, "INVALID_SCREEN")
            ).subscribe(
                {
                    TytoLogger.i(
                        TytoModuleTeladoc,
                        "TeladocVisitIntakeWebViewPresenter :: reportInvalidScreenToServer :: reported successfully"
                    )
                },
                { error ->
                    TytoLogger.e(
                        TytoModuleTeladoc,
                        "TeladocVisitIntakeWebViewPresenter :: reportInvalidScreenToServer :: failed: ${error.message}"
                    )
                }
            )
        )
    }

    /**
     * The contract the hosting screen implements. getFlowFragmentManager may return null, in which
     * case the instructions sheet is not shown.
     */
    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun isTeladocWebViewLoaded(): Boolean

        fun configureLoadingText(loadingText: String)

        fun getFlowFragmentManager(): FragmentManager?

        fun loadWebViewUrl(url: String)
    }
}
