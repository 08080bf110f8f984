/*
 * Hosts a web page for a visit intake or history session and reacts to encounter updates from that
 * page. onTakeView must run first: it reads the patient and the history flag from the step, sets
 * the loading text and loads the step's URL with its JS file. handleEncounterId posts the page's
 * latest URL to the repository, then routes any returned status to handleEncounterStatus and sends
 * the identifiers once. handleEncounterStatus shows a cancelled or completed dialog whose button
 * ends the step's flow. The URL helpers turn a page path into an analytics screen name and a query
 * string into a map.
 */
package com.torbevik.ui.visitIntakeWebView

import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.data.api.visit.model.ConvergeEncounterPayload
import com.torbevik.data.api.visit.model.ConvergeIdentifiersPayload
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.feature.getExamsIdsToSend
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.visitIntake.VisitIntakeWebViewStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject

class VisitIntakeWebViewPresenter :
    NavigationStepPresenter<VisitIntakeWebViewPresenter.View, VisitIntakeWebViewStep>() {

    /**
     * Contract for the hosting screen: it receives the page URL with the name of a JS file to
     * inject, and the text shown while loading.
     */
    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun loadWebViewUrl(url: String, jsFile: String)
        fun configureLoadingText(text: String)
    }

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var visitRepository: VisitRepository

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var gson: Gson

    /**
     * Stays empty unless onTakeView finds the patient.
     */
    var patientName = ""

    private var isPrimaryPatient = false

    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    /**
     * Set in onTakeView from the step. It picks the loader text, adds a model flag in openDialog
     * and makes homeTabClicked cancel the flow instead of completing it.
     */
    var isHistorySession = false

    /**
     * Guards updateIdentifiers so the identifiers are sent only once. It is set before the request
     * and reset on failure, so a later encounter update retries.
     */
    private var isConvergeIdentifiersUpdated = false

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        isHistorySession = step?.isHistorySession ?: false
        // A missing or null "patient_id" gives -1.
        val patientId = step?.model?.get("patient_id") as Int? ?: -1
        val patient = patientManager.getPatient(patientId)

        // An unknown patient counts as non-primary, which can make updateIdentifiers skip its
        // request.
        isPrimaryPatient = patient?.isPrimary ?: false
        patient?.let {
            patientName = it.firstName
        }

        if (isHistorySession)
            view.configureLoadingText(getTytoString(R.string.CONVERGE_HISTORY_LOADER))
        else
            view.configureLoadingText(getTytoString(R.string.CONVERGE_VISIT_LOADER))

        // A null step still loads, with an empty URL and an empty JS file name.
        val wepViewUrl = step?.getWebViewUrl() ?: ""
        val jsFileName = step?.jsFile ?: ""
        view.loadWebViewUrl(wepViewUrl, jsFileName)
    }

    /**
     * Runs a one-step flow showing the intake info bottom sheet. The fragment is kept so the
     * finish callback can dismiss it.
     */
    fun openDialog(fragmentManager: FragmentManager) {
        val flow = flowBuilder {
            step { VisitIntakeInfoBottomSheetDialogStep() }
        }

        val model = FlowModelImpl().apply {
            if (isHistorySession)
                add("CONVERGE_HISTORY_FLOW_TYPE", true)
        }

        val intakeFlowFragment = TytoFlowBottomSheetDialogFragment()
        intakeFlowFragment.isCancelable = true
        currentBottomSheetFlow = intakeFlowFragment

        // The finish callback ignores both arguments and only dismisses the sheet.
        intakeFlowFragment.execute(
            fragmentManager,
            flow,
            model,
        ) { _, _ ->
            stopCurrentBottomSheetFlow()
        }
    }

    /**
     * Cleared after dismissing, so a second call does nothing.
     */
    private fun stopCurrentBottomSheetFlow() {
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }

    /**
     * Outside history mode this fakes a completed status with the home path, which meets the
     * completed branch of handleEncounterStatus and shows its dialog.
     */
    fun homeTabClicked() {
        if (isHistorySession) {
            step?.flowCancelled()
            return
        }
        handleEncounterStatus("COMPLETED", "default/patient-home")
    }

    /**
     * The HTTP code goes into the analytics extras as a string, or as an empty string when null.
     * Confirming the dialog navigates back.
     */
    fun showError(title: String, message: String, httpCode: Int? = null) {
        dialogRegistry.show(DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_MULTI_PROVIDERS_CONNECTION_WEB_ERROR)
            analyticsDialogExtraParams(
                mapOf(
                    AnalyticsExtraParamNames.ERROR_CODE to (httpCode?.toString() ?: "")
                )
            )
            fullTextTitle(title)
            fullTextMessage(message)
            positiveButton(R.string.KEY_OK)
        }) {
            back()
        }
    }

    fun handleEncounterId(
        encounterId: String,
        patientId: String,
        accountId: String,
        newHref: String
    ) {
        // This Int patient id from the step model is sent with the encounter. The String patientId
        // argument only goes to the identifiers request.
        val modelPatientId = step?.model?.get("patient_id") as Int? ?: -1
        // -1 when no service line is selected.
        val serviceLineId = tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.serviceLineId ?: -1
        // Only the first exam id is sent; -1 when the step or its model is null, or when the flow
        // carries no exam (the drawer's history).
        val examIds = step?.model?.let { it.getExamsIdsToSend() }?.firstOrNull() ?: -1
        // Registered with addDisposable so the request is tied to the presenter's disposables.
        addDisposable(
            visitRepository.updateConvergeEncounter(
                encounterId = encounterId,
                body = ConvergeEncounterPayload(
                    lastUrl = newHref,
                    encounterId = encounterId,
                    patientId = modelPatientId,
                    serviceLineId = serviceLineId,
                    examId = examIds)
            ).subscribe({
                // A status is handled only when the response carries that key, and its value is
                // turned into text. For example, "cancelled" becomes CANCELLED and shows the
                // cancel dialog. The identifiers update runs either way.
                if (it.data.containsKey("status"))
                    handleEncounterStatus(it.data["status"].toString(), newHref)
                updateIdentifiers(encounterId, patientId, accountId)
            }, {
                // On failure the error is only logged: no status is handled and no identifiers are
                // sent.
                TytoLogger.i(
                    TytoModule.TytoModuleGeneral,
                    "VisitIntakeWebViewPresenter upadteConvergeEncounter error:" + it.message
                )
            })
        )
    }

    private fun updateIdentifiers(encounterId: String, patientId: String, accountId: String) {
        // Skip when already sent, or for a non-primary patient whose ids match the account
        if ((!isPrimaryPatient && accountId == patientId) || isConvergeIdentifiersUpdated) {
            return
        }
        // Set before the request starts, so repeated encounter updates while it is in flight do
        // not send again.
        isConvergeIdentifiersUpdated = true
        addDisposable(
            visitRepository.updateConvergeIdentifiers(
                encounterId = encounterId,
                body = ConvergeIdentifiersPayload(
                    patientId = patientId,
                    encounterId = encounterId,
                    accountId = accountId,
                )
            ).subscribe({
            }, {
                // Reset so the next successful encounter update tries again.
                isConvergeIdentifiersUpdated = false
                TytoLogger.i(
                    TytoModule.TytoModuleGeneral,
                    "VisitIntakeWebViewPresenter updateConvergeIdentifiers error:" + it.message
                )
            })
        )
    }

    private fun handleEncounterStatus(status: String, newHref: String) {
        // Statuses are compared in upper case. CANCELLED shows its dialog whatever the href is.
        if (status.uppercase() == "CANCELLED") {
            dialogRegistry.show(DialogUrlBuilder("tyto://general/status") {
                fullTextTitle(getTytoString(R.string.KEY_CONVERGE_CANCELLED_TITLE))
                fullTextMessage(getTytoString(R.string.KEY_CONVERGE_CANCELLED_SUBTITLE))
                analyticsDialogInfo(AnalyticsScreenNames.CONVERGE_FLOW_CANCELLED)
                parameter("positive_button_text", R.string.KEY_OK)
                priority("3")
            }) {
                step?.flowCancelled()
            }
        } else if ((status.uppercase() == "COMPLETED" || status.uppercase() == "PREPARATION_COMPLETED") && newHref.contains(
                "default/patient-home"
            )
        ) {
            dialogRegistry.show(DialogUrlBuilder("tyto://general/status") {
                fullTextTitle(getTytoString(R.string.KEY_CONVERGE_COMPLETED_TITLE))
                fullTextMessage(getTytoString(R.string.KEY_CONVERGE_COMPLETED_SUBTITLE))
                analyticsDialogInfo(AnalyticsScreenNames.CONVERGE_FLOW_COMPLETED)
                parameter("positive_button_text", R.string.KEY_OK)
                priority("3")
            }) {
                step?.flowCompleted()
            }
        }
    }

    @Throws(MalformedURLException::class)
    fun parseAndPrintURLInfo(urlString: String) {
        val url = URL(urlString)
        val path = pathFromURL(url)
        val parsedPath = parseURLPath(path)
        val stage = parsedPath["stage"] ?: "Unknown"
        val subStage = parsedPath["subStage"] ?: "Unknown"

        val extraParams = mutableMapOf<IAnalyticsExtraParamNames, String>().apply {
            this[AnalyticsExtraParamNames.URL] = urlString
        }

        val stageUppercase = stage.replace(" ", "_")
        val subStageUppercase = subStage.replace(" ", "_")
        var screenName = "Converge"

        // Parts that parseURLPath could not recognise come back as "Unknown" and are left out, so
        // "/foo" reports plain "Converge".
        if (stageUppercase.isNotEmpty() && stageUppercase != "Unknown") {
            screenName += "_${stageUppercase.uppercase()}"
        }

        if (subStageUppercase.isNotEmpty() && subStageUppercase != "Unknown") {
            screenName += "_${subStageUppercase.uppercase()}"
        }

        val analyticsScreenName = DONT_USE_createAnalyticsScreenName(screenName)

        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.CONVERGE_CATEGORY,
            null,
            analyticsScreenName,
            extraParams
        )

    }

    fun parseURLPath(path: String): Map<String, String> {
        // Outer slashes are trimmed before splitting. An empty path yields one empty component,
        // which matches no stage and leaves both values "Unknown".
        val components = path.trim('/').split("/")

        var stage = "Unknown"
        var subStage = "Unknown"

        if (components.isNotEmpty()) {
            when (components[0]) {
                "request-visit" -> {
                    stage = "Request Visit"
                    if (components.size > 1) {
                        val secondComponent = components[1]
                        subStage = secondComponent
                        // For these two sub-paths the third segment becomes the sub-stage when
                        // present. "request-visit/on-demand" alone keeps "on-demand".
                        if (secondComponent == "setup-intake" || secondComponent == "on-demand") {
                            if (components.size > 2) {
                                subStage = components[2]
                            }
                        }
                    }
                }

                "default" -> {
                    stage = "Default"
                    if (components.size > 1) {
                        subStage = components[1]
                    }
                }
            }
        }

        // Spaces become underscores, so "Request Visit" becomes "Request_Visit".
        val stageUppercase = stage.replace(" ", "_")
        val subStageUppercase = subStage.replace(" ", "_")

        return mapOf("stage" to stageUppercase, "subStage" to subStageUppercase)
    }

    fun handleSessionTimeout(url: String) {
        val parametres = parseQueryString(url)

        // A missing "error" key compares as false, so only "invalid_request" shows the cancelled
        // dialog.
        if (parametres["error"].equals("invalid_request")) {
            handleEncounterStatus("CANCELLED", url)
        }
    }

    /**
     * Splits on & and then on =. Items without exactly one = are dropped, so "a=1&b&c=x=y" yields
     * only a=1. A repeated key keeps its last value, and values are not decoded.
     */
    fun parseQueryString(query: String): Map<String, String> {
        val params = mutableMapOf<String, String>()
        val queryItems = query.split("&")

        for (item in queryItems) {
            val keyValue = item.split("=")

            if (keyValue.size == 2) {
                params[keyValue[0]] = keyValue[1]
            }
        }
        return params
    }

    fun pathFromURL(url: URL): String {
        // Falls back to an empty string, which parseURLPath maps to Unknown.
        return url.path ?: ""
    }
}
