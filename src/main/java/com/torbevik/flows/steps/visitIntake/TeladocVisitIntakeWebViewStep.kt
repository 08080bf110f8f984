/*
 * Runs the Teladoc visit intake web view step: on entry it builds a TeladocConsultationManager
 * from the model, the selected service line and patientId, fetches an inject script from the
 * server, then dispatches the web view screen. The web view side then reads getWebViewUrl and
 * getInjectScript and calls back into the consultation methods. Those methods create, cancel or
 * complete the consultation, which ends in onNext. Every exit path (onNext, onDiscard, onBack)
 * copies the manager's consultation id and status into the flow model. While the step is entered,
 * an observer on ServiceController pushes BACKGROUND/AVAILABLE patient status to the server.
 */
package com.torbevik.flows.steps.visitIntake

import android.net.Uri
import android.util.Base64

import com.torbevik.R
import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.data.repository.general.GeneralRepository
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.di.module.DataModule
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.jni.TytoNativeLibBridge
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.visit.notification.TeladocVisitNotificationHandler
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleTeladoc
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.readAssetAsString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.isValidTytoServerId

import javax.inject.Inject

class TeladocVisitIntakeWebViewStep : DispatchNavigationStep() {

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var tytoNativeLibBridge: TytoNativeLibBridge

    @Inject
    lateinit var serviceController: ServiceController

    @Inject
    lateinit var base64Wrapper: Base64Wrapper

    @Inject
    lateinit var securityRepository: SecurityRepository

    @Inject
    lateinit var generalRepository: GeneralRepository

    @Inject
    lateinit var visitRepository: VisitRepository

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var stateHolder: StateHolder

    @FlowSerialize(key = "TELADOC_WEBVIEW_URL")
    var teladocWebViewUrl : String? = null

    @FlowSerialize(key = "TELADOC_FLOW_TYPE")
    var teladocFlowType: TytoTeladocFlowType? = null

    @FlowSerialize(key = "INSURANCE_DID_SHOW_DETAILS_SCREEN")
    var didShowInsuranceScreen: Boolean? = null

    /**
     * Not passed to the manager until onEnter runs, and also read by getWebViewUrl when it builds
     * the fallback SSO URL.
     */
    @FlowSerialize(key = "patient_id", serialize = false)
    var patientId: Int? = null

    /**
     * Holds the decoded server script, or null when the fetch or decode failed; getInjectScript
     * falls back to a bundled asset in that case.
     */
    private var serverScript: String? = null

    // Consultation manager
    var consultationManager: TeladocConsultationManager? = null
        /**
         * Only onEnter assigns this, so it stays null when the integration is disabled; every
         * consultation method handles that null case separately.
         */
        private set

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // With the integration off, the step is passed through. No notification handler, manager
        // or observer is set up, so later calls see a null manager.
        if (!settingsManager.getUserParams().enableTeladocIntegration) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        stateHolder.setVisitNotificationHandler(TeladocVisitNotificationHandler(contextProvider.context, dispatcher, base64Wrapper))

        val model = model
        // -1 is the missing-visit default, and it is mapped to a null visitId for the manager
        // below.
        val visitId = model.get("visit_id", -1) as Int
        val selectedServiceLine = tytoServiceLinesDataHolder.getSelectedServiceLine()
        val serviceLineId = selectedServiceLine?.serviceLineInfo?.serviceLineId

        consultationManager = TeladocConsultationManager(
            patientId = patientId,
            serviceLineId = serviceLineId,
            visitId = if (visitId == -1) null else visitId,
            visitRepository = visitRepository,
            analyticsReporter = analyticsReporter,
            consultationId = model.getTytoTeladocConsultationId()
        )

        // Progress is hidden on both outcomes, and both dispatch the same screen. A failed fetch
        // only changes which script getInjectScript returns, so the web view still opens.
        dispatchUtilHandler.showProgress()
        addDisposable(securityRepository.getSessionCurrentTokens()
            .flatMap { generalRepository.getResource("TELADOC_CONSULTATION_SCRIPT", "MESSAGE") }
            .map { decodeServerScript(it) }
            .subscribe(
                { decodedServerScript ->
                    dispatchUtilHandler.hideProgress()
                    serverScript = decodedServerScript
                    dispatchUi("tyto://exam", "TELADOC_VISIT_INTAKE_WEB_VIEW_SCREEN")
                },
                { error ->
                    TytoLogger.e(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep get TELADOC_CONSULTATION_SCRIPT :: FAILED: error: ${error.message}")
                    dispatchUtilHandler.hideProgress()
                    serverScript = null
                    dispatchUi("tyto://exam", "TELADOC_VISIT_INTAKE_WEB_VIEW_SCREEN")
                }
            ))
        // Registered even when the script fetch fails, and removed again in onExit through
        // removeServiceControllerObserver.
        serviceController.addObserver(updatePatientStatusObserver)
    }

    /**
     * onSuccess runs only after the server returns a consultation. On error the failure is just
     * logged and the caller is never notified.
     */
    fun createTeladocConsultation(onSuccess: () -> Unit = {}) {
        consultationManager?.let { manager ->
            addDisposable(
                manager.createConsultation()
                    .subscribe(
                        { createResponse ->
                            // Save consultation ID to model
                            modelSafe?.add("TYTO_TELADOC_CONSULTATION_ID", createResponse.teladocConsultationId)
                            TytoLogger.i(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep :: Consultation object created")
                            onSuccess()
                        },
                        { createError ->
                            TytoLogger.e(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep :: createConsultation FAILED: ${createError?.message}")
                        }
                    )
            )
        } ?: run {
            // With no manager, the cancelled dialog is shown; its button leads to cancelFlow,
            // which leaves the step.
            TytoLogger.e(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep :: createConsultation FAILED consultationManager is null")
            showFlowCancelled()
        }
    }

    override fun onExit() {
        super.onExit()
        // Undoes the handler set in onEnter so notifications are no longer routed through this
        // step after it exits.
        stateHolder.setVisitNotificationHandler(null)
        removeServiceControllerObserver()
    }

    fun removeServiceControllerObserver() {
        serviceController.removeObserver(updatePatientStatusObserver)
    }

    fun getInjectScript(): String {
        // Use server script if available, otherwise fall back to local file
        return if (!serverScript.isNullOrBlank()) {
            // Safe to force-unwrap here because isNullOrBlank has just ruled out null.
            serverScript!!
        } else {
            // An unreadable asset yields an empty script rather than a failure.
            contextProvider.context.readAssetAsString("tyto_teladoc_script.js") ?: ""
        }
    }

    fun getWebViewUrl(): String {
        val url = teladocWebViewUrl
        if (!url.isNullOrEmpty()) {
            // A stored URL keeps its path, is forced to https, gets TYTO_T appended and is put on the
            // backend that DataModule.onBackend names.
            val uri = Uri.parse(url)
            return uri.buildUpon()
                .scheme("https")
                .appendQueryParameter("TYTO_T", tytoNativeLibBridge.getTOTP())
                .build()
                .toString()
                .let { DataModule.onBackend(it) }
        } else {
            val serverUrl = storageHelper.serverUrl
            // An empty server URL switches to the fixed default host, which gets no /tyto/v1
            // prefix.
            val baseUrl = if (serverUrl.isEmpty()) "app-cloud.example" else "$serverUrl/tyto/v1"
            val builder = Uri.parse(baseUrl).buildUpon()
                .scheme("https")
                .appendPath("teladoc")
                .appendPath("users")
                .appendPath(settingsManager.getUserIdInt().toString())
                .appendPath("sso")
            if (patientId != null) {
                builder.appendQueryParameter("patientId", patientId.toString())
            }
            // The -1 default and any other model value go through isValidTytoServerId, and only
            // values it accepts are added as visitId.
            modelSafe?.get("visit_id", -1)?.let {
                if (it.isValidTytoServerId()) {
                    builder.appendQueryParameter("visitId", it.toString())
                }
            }
            builder.appendQueryParameter("TYTO_TOKEN", settingsManager.getServerSessionToken())
            // A fresh TOTP is read on every call, so the URL should be built right before it is
            // loaded rather than cached.
            builder.appendQueryParameter("TYTO_T", tytoNativeLibBridge.getTOTP())
            return DataModule.onBackend(builder.build().toString())
        }
    }

    /**
     * Both modes always end in onNext. updateServer=false only changes the manager's local status.
     * updateServer=true sends the status with the current foreground/background state, and it
     * advances whether the request succeeds or fails.
     */
    fun completeWithStatus(status: String, updateServer: Boolean) {
        consultationManager?.let { manager ->
            if (!updateServer) {
                TytoLogger.i(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep :: completeWithStatus success - not updating server status:$status")
                // The local status still has to be set, because
                // updateModelWithTeladocConsultationOnStepEnd copies it into the model inside
                // onNext.
                manager.consultationStatus = status // update local status
                onNext()
                return
            }
            dispatchUtilHandler.showProgress()
            addDisposable(
                manager.updateConsultationStatus(status, getPatientStatus())
                    .subscribe(
                        {
                            // success updating server
                            TytoLogger.i(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep :: completeWithStatus success status:$status")
                            dispatchUtilHandler.hideProgress()
                            onNext()
                        },
                        { error ->
                            TytoLogger.e(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep :: completeWithStatus FAILED status:$status ${error.message}")
                            // Even if we failed to update the server status, we should still move to the next step
                            dispatchUtilHandler.hideProgress()
                            onNext()
                        }
                    )
            )
        } ?: run {
            // A null manager still advances the flow, so the user is never left stuck on this
            // step.
            TytoLogger.e(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep :: completeWithStatus FAILED consultationManager is null status:$status")
            onNext()
        }
    }

    fun getPatientStatus(): String {
        // Uses the same mapping as updatePatientStatusObserver, so the status sent at completion
        // matches the one sent on app state changes.
        return if (serviceController.isInBackground()) "BACKGROUND" else "AVAILABLE"
    }

    override fun onNext() {
        // The same three steps run for onNext, onDiscard and onBack: clear the Teladoc member ids
        // on the logger, then write the consultation data to the model before delegating to the
        // base class.
        TytoLogger.setTeladocMemberId(null)
        TytoLogger.setTeladocUserMemberId(null)
        updateModelWithTeladocConsultationOnStepEnd()
        super.onNext()
    }

    override fun onDiscard() {
        TytoLogger.setTeladocMemberId(null)
        TytoLogger.setTeladocUserMemberId(null)
        updateModelWithTeladocConsultationOnStepEnd()
        super.onDiscard()
    }

    override fun onBack() {
        TytoLogger.setTeladocMemberId(null)
        TytoLogger.setTeladocUserMemberId(null)
        updateModelWithTeladocConsultationOnStepEnd()
        super.onBack()
    }

    /**
     * Cancels the consultation, then completes with CANCELLED
     * without updating the server status.
     */
    fun handleCancelledTeladocVisit() {
        // This runs through cancelTeladocConsultation, so completion happens only when a manager
        // exists. Without one, neither the cancel nor the completion runs.
        cancelTeladocConsultation {
            completeWithStatus("CANCELLED", false)
        }
    }

    /**
     * Cancels the consultation if it is in progress, then invokes [onComplete].
     */
    fun cancelTeladocConsultation(onComplete: (() -> Unit)? = null) {
        consultationManager?.let { manager ->
            val status = manager.consultationStatus
            // Only an IN_PROGRESS consultation is cancelled on the server. Any other status,
            // including null, invokes onComplete right away.
            if (status != "IN_PROGRESS") {
                TytoLogger.i(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep cancelTeladocConsultation: consultation status is $status, skipping cancellation")
                onComplete?.invoke()
                return
            }
            val disposable = manager.cancelConsultation()
                .subscribe(
                    {
                        TytoLogger.i(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep cancelTeladocConsultation: consultation cancelled successfully")
                        // onComplete is called on both success and error, so callers like
                        // cancelConsultationAndLeave always hide progress and move on.
                        onComplete?.invoke()
                    },
                    { error ->
                        TytoLogger.e(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep cancelTeladocConsultation: error cancelling consultation: ${error.message}")
                        // Even if failed, proceed with onComplete
                        onComplete?.invoke()
                    }
                )
            // The subscription is handed to addDisposable only when a callback was supplied.
            if (onComplete != null) {
                addDisposable(disposable)
            }
        }
    }

    fun cancelFlow() {
        // finish_url must be in the model before onNext, which is what sends the flow to the main
        // screen instead of the next step.
        modelSafe?.add("finish_url", "tyto://main_new_task")
        onNext()
    }

    fun showFlowCancelled() {
        val url = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TELADOC_WEBVIEW_CANCELLED_DIALOG_TITLE)
            message(R.string.TELADOC_WEBVIEW_CANCELLED_DIALOG_MESSAGE)
            analyticsDialogInfo(AnalyticsScreenNames.TELADOC_WEBVIEW_CANCELLED_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.CONTINUE)
            parameter("positive_button_text", R.string.TELADOC_WEBVIEW_CANCELLED_DIALOG_BUTTON)
        }.prepare()
        // The callback ignores which action was chosen, since this dialog has only a positive
        // button.
        dialogRegistry.show(url) { cancelFlow() }
    }

    fun showVerifyCancelFlow() {
        // show yes or cancel dialog
        val url = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TELADOC_WEBVIEW_CONFIRM_EXIT_DIALOG_TITLE)
            message(R.string.TELADOC_WEBVIEW_CONFIRM_EXIT_DIALOG_MESSAGE)
            analyticsDialogInfo(AnalyticsScreenNames.TELADOC_WEBVIEW_CONFIRM_EXIT_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.DISMISS)
            parameter("positive_button_text", R.string.TELADOC_WEBVIEW_CONFIRM_EXIT_DIALOG_CTA)
            analyticsNegativeButtonActionName(AnalyticsActionNames.EXIT)
            parameter("negative_button_text", R.string.TELADOC_WEBVIEW_CONFIRM_EXIT_DIALOG_CANCEL)
        }.prepare()
        dialogRegistry.show(url) {
            // The negative button is labelled as the exit action, so only that choice leaves. The
            // positive DISMISS choice just closes the dialog and keeps the user in the web view.
            if (it == DialogStepAction.NEGATIVE) {
                cancelConsultationAndLeave()
            }
        }
    }

    fun cancelConsultationAndLeave() {
        // finish_url is set before the async cancel, so the later onNext sees it even if the
        // cancel request fails.
        modelSafe?.add("finish_url", "tyto://main_new_task")
        dispatchUtilHandler.showProgress()
        cancelTeladocConsultation {
            dispatchUtilHandler.hideProgress()
            onNext()
        }
    }

    /**
     * The resource is expected as a JSON string literal wrapping base64. For example, "\"YWJj\""
     * loses its first and last characters and decodes YWJj. Input without a leading quote yields
     * null.
     */
    private fun decodeServerScript(result: String): String? {
        // Check if result is wrapped in quotes (JSON string format)
        val trimmedResult = result.trim()
        if (!trimmedResult.startsWith("\"")) {
            return null
        }
        try {
            // This assumes the last character is the closing quote. A lone quote makes
            // substring(1, 0) throw, which the catch turns into null.
            val unquoted = trimmedResult.substring(1, trimmedResult.length - 1)
            return base64Wrapper.decodeToString(unquoted, Base64.DEFAULT)
        } catch (e: Exception) {
            TytoLogger.e(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep :: decodeServerScript :: failed to decode, error: ${e.message}")
            return null
        }
    }

    private fun updateModelWithTeladocConsultationOnStepEnd() {
        // Update model with consultation ID and status
        consultationManager?.consultationId?.let { id ->
            if (id.isValidTytoServerId()) {
                modelSafe?.add("TYTO_TELADOC_CONSULTATION_ID", id)
            }
        }
        consultationManager?.consultationStatus?.let { status ->
            if (status.isNotBlank()) {
                modelSafe?.add("TELADOC_CONSULTATION_STATUS", status)
            }
        }
    }

    /**
     * Failures are only logged and never retried, so a lost update is only corrected by the next
     * state change or by completeWithStatus.
     */
    private fun updatePatientStatus(patientStatus: String) {
        consultationManager?.let { manager ->
            addDisposable(
                manager.updateConsultationPatientStatus(patientStatus)
                    .subscribe(
                        {
                            TytoLogger.i(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep :: updatePatientStatus :: consultation patient status updated successfully to patientStatus:$patientStatus")
                        },
                        { error ->
                            TytoLogger.e(TytoModuleTeladoc, "TeladocVisitIntakeWebViewStep :: updatePatientStatus :: failed to update consultation patient status to patientStatus:$patientStatus ${error.message}")
                        }
                    )
            )
        }
    }

    /**
     * A property rather than a method reference, so the add and remove calls pass the same
     * instance and removeObserver can find it.
     */
    val updatePatientStatusObserver: (Boolean) -> Unit = { isInBackground ->
        updatePatientStatus(if (isInBackground) "BACKGROUND" else "AVAILABLE")
    }
}
