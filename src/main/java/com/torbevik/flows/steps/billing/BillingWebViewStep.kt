/*
 * Runs the payment web page step: it builds the payment form URL, watches URLs passed to
 * `handleUrl`, and turns success or failure markers into navigation or dialogs. `getUrl` adds
 * patient and clinician ids, a fresh visit identifier, confirm and cancel markers, a one-time code
 * from the native bridge, and the session token. `handleUrl` acts only on the first success or
 * error it sees; `wasHandled` blocks later ones until `onEnter` or `releaseState` resets it.
 * Success either shows an already-paid dialog before `onNext` or calls `onNext` directly. Errors
 * open a dialog whose positive button discards the flow to the main route and whose other action
 * calls `onBack`.
 */
package com.torbevik.flows.steps.billing

import android.net.Uri
import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.jni.TytoNativeLibBridge
import com.torbevik.domain.models.HealthInsurancePlan
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideDialog
import java.util.UUID
import javax.inject.Inject

class BillingWebViewStep : DispatchNavigationStep() {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var tytoNativeLibBridge: TytoNativeLibBridge

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * One-shot guard so repeated matching URLs don't trigger navigation or dialogs twice.
     */
    private var wasHandled = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        wasHandled = false

        dispatchScreen("tyto://exam?extra_screen=BILLING_WEB_VIEW")
    }

    /**
     * Same gating as the pre-payment step: a plan must exist, it must not skip payment, and the
     * clinician rate must be above 0.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        val plan: HealthInsurancePlan = model.get("FlowModelConsts_HEALTH_INSURANCE_PLAN") ?: return false
        if (plan.skipPayment) return false
        return getPrice(model) > 0f
    }

    override fun releaseState() {
        super.releaseState()
        wasHandled = false
    }

    /**
     * Each call creates a new UUID, so every built URL carries a different visitIdentifier. Empty
     * values, such as a missing token, are left out by `addData`.
     */
    fun getUrl(): String {
        val model: FlowModel = model

        val serverAddress = settingsManager.getServerAddress(false)
        var url = "$serverAddress/payments/visits/forms"
        // A missing id becomes "-1", which is non-empty and so is still sent.
        url = addData(url, "patientId", (model["patient_id", -1]).toString())
        url = addData(url, "clinicianId", (model["FlowModelConsts_CLINICIAN_ID", -1]).toString())
        url = addData(url, "visitIdentifier", UUID.randomUUID().toString())
        url = addData(url, "confirmUrl", cSuccessUrl)
        url = addData(url, "cancelUrl", cFailUrl)
        url = addData(url, "TYTO_T", tytoNativeLibBridge.getTOTP())

        val token = dataStore.sessionInfo?.token ?: ""
        return addData(url, "TYTO_TOKEN", token)
    }

    fun getBillingWebViewScript(): String? {
        return settingsManager.getUserParams().billingWebViewScript
    }

    /**
     * User pressed Cancel in Error Dialog.
     */
    private fun exitToMain() {
        // `discard_url` is set before `onDiscard` runs, so the discard sees the main route in the
        // model.
        model.add("discard_url", "tyto://main")
        onDiscard()
    }

    /**
     * Returns false when the URL was acted on or a result was already handled, and true otherwise.
     * The success check runs before the error checks. Example: a URL containing success.com with
     * message=PAYMENTS_WERE_ALREADY_PROCESSED shows the already-paid dialog.
     */
    fun handleUrl(url: String): Boolean {
        if (wasHandled) return false

        val query = parse(url)
        val responseCode = query["respCode"] ?: ""

        // Substring match, so the marker can appear anywhere in the URL, including in the query.
        if (url.contains(cSuccessUrl)) {
            wasHandled = true
            handleSuccess(url, query)
            return false
        }

        // respCode 400 or 500 in the query counts as an error even when no fail marker is present.
        if (url.contains(cFailUrl) ||
            url.contains(cInstamedCloseUrl) ||
            responseCode == "400" ||
            responseCode == "500"
        ) {
            wasHandled = true
            handleError(url, query)
            return false
        }

        return true
    }

    private fun getPrice(model: FlowModel): Float =
        dataStore.getClinician(
            model.get("FlowModelConsts_CLINICIAN_ID") ?: -1
        )?.paymentRate ?: 0F

    /**
     * Returns the URL unchanged for an empty value; otherwise it appends the key and value through
     * `RouteUrlBuilder`.
     */
    private fun addData(url: String, key: String, value: String): String =
        if (value.isEmpty()) url else RouteUrlBuilder(url)
            .parameter(key, value)
            .prepare()

    private fun showErrorDialog(errorCode: String, errorMessage: String) {
        val builder = DialogUrlBuilder("tyto://dialog_billing_web_view_controller/error") {
            parameter("should_update", "true")
            title(R.string.BILLING_WEB_VIEW_BILLING_FAIL_TITLE)
            message(R.string.BILLING_WEB_VIEW_BILLING_GENERIC_FAIL_MESSAGE)
            positiveButton(R.string.BILLING_WEB_VIEW_CANCEL_VISIT_ALERT_BUTTON)
            negativeButton(R.string.KEY_TRY_AGAIN)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_BILLING_WEB_VIEW_BILLING_FAIL)
        }
        // Positive is the cancel-visit button and leads to the main route; every other action,
        // including try again, goes back.
        dialogRegistry.show(dialogUrlBuilder = builder) { action ->
            if (action == DialogStepAction.POSITIVE) {
                exitToMain()
            } else {
                onBack()
            }
        }
    }

    private fun showSuccessDialog(
        title: Int,
        message: Int,
        analyticsDialogInfo: IAnalyticsScreenNames? = null
    ) {
        val builder = DialogUrlBuilder("tyto://dialog_billing_web_view_controller/success") {
            parameter("should_update", "true")
            title(title)
            message(message)
            positiveButton(R.string.KEY_OK)
            analyticsDialogInfo?.let { analytics ->
                analyticsDialogInfo(analytics)
            }
        }
        // Whatever action closes the success dialog, the flow advances.
        dialogRegistry.show(dialogUrlBuilder = builder) {
            onNext()
        }
    }

    private fun dismissErrorDialog() {
        dispatcher.hideDialog(route = "tyto://dialog_billing_web_view_controller/error")
    }

    /**
     * Parameters without a value map to an empty string. For repeated names, `getQueryParameter`
     * returns the first value.
     */
    private fun parse(link: String): Map<String, String> =
        Uri.parse(link).let { uri ->
            uri.queryParameterNames.filterNotNull()
                .associateBy({ it }, { uri.getQueryParameter(it) ?: "" })
        }

    private fun handleSuccess(url: String, params: Map<String, String>) {
        // Closes the error dialog route in case an earlier error dialog is still showing.
        dismissErrorDialog()

        val message = params.getOrElse("message") { "" }
        // Any other message, including an empty one, advances straight away.
        if (message == cPaymentsWereAlreadyProcessed) {
            showSuccessDialog(
                R.string.BILLING_WEB_VIEW_ALREADY_PAID_TITLE,
                R.string.BILLING_WEB_VIEW_ALREADY_PAID_MESSAGE,
                AnalyticsScreenNames.DIALOG_BILLING_WEB_VIEW_ALREADY_PAID
            )
        } else {
            onNext()
        }
    }

    private fun handleError(url: String, params: Map<String, String>) {
        val error = params["errorCode"] ?: ""
        val errorMessage = params["errorMessage"]
        showErrorDialog(error, errorMessage ?: "")
    }

    /**
     * Back navigation from later steps must not return to this payment page.
     */
    override fun canGoBackToThisWithBackButton(): Boolean = false

    companion object {
        /**
         * Markers are matched as substrings of the URLs passed to `handleUrl`, not as full hosts.
         */
        private const val cInstamedCloseUrl = "closeMe.htm"
        private const val cSuccessUrl = "success.com"
        private const val cFailUrl = "fail.com"

        private const val cPaymentsWereSuccessfullyProcessed = "PAYMENTS_WERE_SUCCESSFULLY_PROCESSED"
        private const val cPaymentsWereAlreadyProcessed = "PAYMENTS_WERE_ALREADY_PROCESSED"
    }
}
