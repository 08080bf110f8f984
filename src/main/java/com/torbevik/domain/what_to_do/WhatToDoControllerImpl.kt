package com.torbevik.domain.what_to_do

import com.torbevik.R.string as ResString
import com.torbevik.core.extensions.getPassedTime
import com.torbevik.core.extensions.safeEncode
import com.torbevik.core.extensions.safeExtract
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.ServiceTypesFlow
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.models.service_selection.getResourcePrefix
import com.torbevik.domain.models.toPatientEntry
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.practice_mode.PracticeModeManager
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.visit.notification.VisitNotificationHandlerBase
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.isPositive
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.logs.TytoModule.TytoModuleOnlineVisit
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isValidTytoServerId

class WhatToDoControllerImpl: WhatToDoController {
    companion object {
        /**
         * Time in milliseconds that a scheduled visit stays resumable: 15 * 60 * 1000 = 900,000.
         * `checkVisit` compares the time passed since `scheduledDate` against it.
         */
        private const val cVisitMaxWaitingTimeMillis = 15 * 60 * 1000
    }

    private val patientManager: PatientManager
    private val stateHolder: StateHolder
    private val flowManager: FlowManager
    private val dispatcher: IActionDispatcher
    private val onlineSessionManager: OnlineSessionManager
    private val dataStore: DataStore
    private val settingsManager: SettingsManager
    private val practiceModeManager: PracticeModeManager
    private val storageHelper: StorageHelper
    private val dialogRegistry: DialogStepRegistry
    private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
    private val tytoServiceOptionsManager: TytoServiceOptionsManager

    /**
     * Stays -1 until `enter` accepts an id. The route builders pass it as is, so calling them
     * before `enter` sends -1 as `patient_id`.
     */
    private var selectedPatientId: Int = -1
    /**
     * Non-null entries of the last visit map that `checkVisit` offered for resuming. It is emptied
     * by `resetPendingVisit` after a successful resume or a skip.
     */
    private var activeVisitData: Map<String, Any> = emptyMap()
    private val notificationHandler: VisitNotificationHandlerBase

    constructor(
        patientManager: PatientManager, stateHolder: StateHolder, dispatcher: IActionDispatcher,
            onlineSessionManager: OnlineSessionManager, flowManager: FlowManager, dataStore: DataStore,
            settingsManager: SettingsManager, practiceModeManager: PracticeModeManager, storageHelper: StorageHelper,
            dialogRegistry: DialogStepRegistry, tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
            tytoServiceOptionsManager: TytoServiceOptionsManager
    ) {
        this.patientManager = patientManager
        this.stateHolder = stateHolder
        this.dispatcher = dispatcher
        this.onlineSessionManager = onlineSessionManager
        this.flowManager = flowManager
        this.dataStore = dataStore
        this.settingsManager = settingsManager
        this.practiceModeManager = practiceModeManager
        this.storageHelper = storageHelper
        this.dialogRegistry = dialogRegistry
        this.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder
        this.tytoServiceOptionsManager = tytoServiceOptionsManager
        // Anonymous handler built around the same dispatcher, session, state and flow managers.
        // `enter` registers it with the state holder, and `resumeVisit` of this controller calls
        // into it directly.
        this.notificationHandler = object: VisitNotificationHandlerBase(this.dispatcher,
                this.onlineSessionManager, this.stateHolder, this.flowManager, this.patientManager) {
            override fun resumeVisit(data: Map<String, Any?>) {
                // Reads the patient id from the data argument. It falls back to -1 when the key is
                // absent or has another type.
                val patientId = data.safeExtract<String, Any?, Int>("patientId") ?: -1

                // The flow model carries the whole visit map together with the extracted patient
                // id, so the start-visit flow can read both.
                val flowModel = FlowModelImpl().apply {
                    add("FlowModelConsts_ACTIVE_VISIT_DATA", data)
                    addAndReport("patient_id", patientId)
                }

                // The flow is requested with `showConfirmAlert = false`.
                val flow = flowManager.getStartActiveVisitFlow(showConfirmAlert = false)
                flow.runFlow(flowModel) { result, _ ->
                    val discardUrl: String = result.get<String>("discard_url") ?: ""

                    // On success the pending visit is cleared, so a later `resumeVisit` call
                    // passes an empty map and the extraction falls back to -1.
                    if (result.get<Boolean>("FlowModelConsts_SUCCESS") == true) {
                        resetPendingVisit()
                        dispatcher.dispatchUrl(discardUrl)
                    } else {
                        val deepLinkInfo = dataStore.deepLinkInfo
                        // On failure this applies the same rule as `skipResume`: a deep link that
                        // holds a valid visit id and whose flow is not "SSO" leads to the
                        // logout-accept route.
                        if (deepLinkInfo?.visitId.isValidTytoServerId() && deepLinkInfo?.flow != "SSO") {
                            dispatcher.dispatchUrl("tyto://logout/accept")
                        }
                    }
                }
            }
        }
    }

    /**
     * Rejects the id when `isValidTytoServerId` fails or the patient manager has no such patient.
     * In that case it logs, routes to main and returns without registering the handler or changing
     * `selectedPatientId`.
     */
    override fun enter(patientId: Int) {
        if (!patientId.isValidTytoServerId() || patientManager.getPatient(patientId) == null) {
            TytoLogger.e(TytoModuleGeneral, "WhatToDoControllerImpl::enter() Can not continue with invalid Patient id")
            dispatcher.dispatchUrl("tyto://main")
            return
        }

        // The handler is registered before the id is stored. Both steps happen only for an
        // accepted patient.
        stateHolder.setVisitNotificationHandler(notificationHandler)
        selectedPatientId = patientId
    }

    override fun getSelectedPatient(): PatientEntry? {
        // Returns null when the stored id matches no patient, for example while it is still -1.
        return patientManager.getPatient(selectedPatientId)?.toPatientEntry()
    }

    override fun startOnlineSession(serviceLineId: Int?, wasChooseShareExamsShown: Boolean) {
        TytoLogger.d(TytoModuleOnlineVisit, "WhatToDoControllerImpl::startOnlineSession()")

        // A null `serviceLineId` is handed to the builder unchanged. `wasChooseShareExamsShown`
        // travels as the `WAS_CHOOSE_SHARE_EXAM_SHOWN` route parameter.
        dispatcher.dispatchUrl(RouteUrlBuilder("tyto://exam_prepare_online")
                .parameter("patient_id", selectedPatientId)
                .parameter("dispatched_from_what_to_do", true)
                .parameter("service_line_id", serviceLineId)
                .parameter("WAS_CHOOSE_SHARE_EXAM_SHOWN", wasChooseShareExamsShown)
                .prepare()
        )
    }

    override fun startOnlineSupportSession(serviceLineId: Int?) {
        TytoLogger.d(TytoModuleOnlineVisit, "WhatToDoControllerImpl::startOnlineSupportSession()")

        val url = RouteUrlBuilder("tyto://exam_prepare_online_support")
                .parameter("patient_id", selectedPatientId)
                .parameter("service_line_id", serviceLineId)

        dispatcher.dispatchUrl(url.prepare())
    }

    override fun seeDoctor() {
        TytoLogger.d(TytoModuleGeneral, "WhatToDoControllerImpl::seeDoctor()")
        val patientId = selectedPatientId

        // With an invalid stored id, nothing is dispatched and no visit lookup starts.
        if (!patientId.isValidTytoServerId()) {
            return
        }

        // The active-visit result goes to `checkVisit`. An error falls back to online preparation
        // with only the patient id, the same route `goToClinicians` builds.
        onlineSessionManager.getActiveVisit(patientId).subscribe({
            checkVisit(it)
        }, {
            dispatcher.dispatchUrl(
                RouteUrlBuilder("tyto://exam_prepare_online")
                    .parameter("patient_id", patientId)
                    .prepare()
            )
        })
    }

    override fun skipResume() {
        TytoLogger.d(TytoModuleGeneral, "WhatToDoControllerImpl::skipResume()")

        // Clearing first means a later `resumeVisit` cannot reuse the visit that was declined.
        resetPendingVisit()

        val deepLinkInfo = dataStore.deepLinkInfo
        if (deepLinkInfo?.visitId.isValidTytoServerId() && deepLinkInfo?.flow != "SSO") {
            dispatcher.dispatchUrl("tyto://logout/accept")
        }
    }

    override fun resumeVisit() {
        // Passes whatever `checkVisit` last stored, which is an empty map when no visit was
        // offered or after a reset.
        notificationHandler.resumeVisit(activeVisitData)
    }

    override fun handleAmWellDirectToOnline(serviceLineId: Int?) {
        TytoLogger.d(TytoModuleGeneral, "WhatToDoControllerImpl::handleAmWellDirectToOnline()")

        // TODO: Implement
    }

    override fun checkInbox() {
        TytoLogger.d(TytoModuleGeneral, "WhatToDoControllerImpl::checkInbox() Inbox is not implemented")

        // TODO: implement me
    }

    override fun startOffline(serviceLineId: Int?, wasChooseShareExamsShown: Boolean, isShareServiceLineSelected: Boolean) {
        TytoLogger.d(TytoModuleGeneral, "WhatToDoControllerImpl::startExternalExam()")

        val url = RouteUrlBuilder("tyto://exam_prepare_offline")
                .parameter("patient_id", selectedPatientId)
                .parameter("service_line_id", serviceLineId)
                .parameter("WAS_CHOOSE_SHARE_EXAM_SHOWN", wasChooseShareExamsShown)
                .parameter("IS_TYTO_SHARE_SERVICE_LINE_SELECTED", isShareServiceLineSelected)
        dispatcher.dispatchUrl(url.prepare())
    }

    override fun patientHistory() {
        TytoLogger.d(TytoModuleGeneral, "WhatToDoControllerImpl::patientHistory()")

        dispatcher.dispatchUrl(RouteUrlBuilder("tyto://exam_patient_history")
                .parameter("patient_id", selectedPatientId)
                .prepare())
    }

    override fun tryPracticeMode() {
        TytoLogger.d(TytoModuleGeneral, "WhatToDoControllerImpl::tryPracticeMode()")

        // Without a matching patient, the call ends here silently and practice mode is not
        // touched.
        val patient = getPatient() ?: return
        practiceModeManager.tryPracticeMode(patient.internalId, patient.serverId)
    }

    override fun startPracticeMode(serviceLineId: Int?) {
        TytoLogger.d(TytoModuleGeneral, "WhatToDoControllerImpl::startPracticeMode()")

        val patient = getPatient() ?: return
        practiceModeManager.startPracticeMode(patient.internalId, patient.serverId, serviceLineId)
    }

    /**
     * This overload forwards the given ids directly and does not read `selectedPatientId`.
     */
    override fun startPracticeMode(patientId: String, serverId: Int) {
        practiceModeManager.startPracticeMode(patientId, serverId)
    }

    override fun getHistoryNotifications(): Int {
        // Uses the server id of the selected patient, not the stored local id. A missing patient
        // gives null, which fails the validity check and returns 0.
        val patientId = getPatient()?.serverId

        if (!patientId.isValidTytoServerId()) {
            return 0
        }

        // Takes the first user-notification entry whose id equals the patient's server id and
        // counts its unread visits. A missing list, entry, visits or unread list all give 0.
        val notification = settingsManager.getUserNotifications()?.firstOrNull {
            patientId != null && it.id == patientId
        }
        return notification?.visits?.unread?.size ?: 0
    }

    override fun showAvailableHoursDialog(serviceLineId: Int?) {
        val currentFlow = getCurrentFlowType()
        // Searches the service lines of the current flow type. A null `serviceLineId` or an
        // unmatched one leaves `sl` null, and that null is passed on to the options manager and to
        // `getResourcePrefix`.
        val sl: TytoServiceLine? = tytoServiceLinesDataHolder.getServiceLines(
            serviceTypesFlow = currentFlow
        ).firstOrNull { sl -> serviceLineId != null && sl.serviceLineInfo.serviceLineId == serviceLineId }

        val isOnlineSupportServiceTypeEnabled = tytoServiceOptionsManager.isOnlineSupportEnabled(sl)

        // Picks the support availability message when online support is enabled for the line, and
        // the general message otherwise. The title resource is the same in both cases.
        val message = if (isOnlineSupportServiceTypeEnabled) {
            settingsManager.getServerResource(
                code = "GENERAL_SUPPORT_AVAILABILITY_HOURS_MESSAGE",
                resourcePrefix = sl.getResourcePrefix()
            );
        } else {
            settingsManager.getServerResource(
                code = "GENERAL_AVAILABILITY_HOURS_MESSAGE",
                resourcePrefix = sl.getResourcePrefix()
            );
        }

        val title = settingsManager.getServerResource(
            code = "GENERAL_AVAILABILITY_HOURS_TITLE",
            resourcePrefix = sl.getResourcePrefix()
        )

        // The dialog is shown only when both resources are non-empty. Otherwise the call does
        // nothing visible.
        if (title.isNotEmpty() && message.isNotEmpty()) {
            val dialogUrl = DialogUrlBuilder("tyto://general/error")
                    .fullTextTitle(title)
                    .fullTextMessage(message)
                    .positiveButton(ResString.KEY_OK)
                    .prepare()
            dispatcher.dispatchUrl(dialogUrl)
        }
    }

    private fun getCurrentFlowType(): ServiceTypesFlow {
        // A true `IsTrainingFlow` state selects the training service lines, and anything else
        // selects the default ones.
        return if (stateHolder.getState(StateKey.IsTrainingFlow)) {
            ServiceTypesFlow.TRAINING
        } else {
            ServiceTypesFlow.DEFAULT
        }
    }

    override fun isOfflineExamStartedForDeepLinkPatient(): Boolean {
        return stateHolder.isOfflineExamStartedForDeepLinkPatient()
    }

    override fun isOfflineExamEndedForDeepLinkPatient(): Boolean {
        return stateHolder.isOfflineExamEndedForDeepLinkPatient()
    }

    override fun resetOfflineExamStartedEndedForDeepLinkPatient() {
        stateHolder.resetOfflineExamStartedEndedForDeepLinkPatient()
    }

    override fun startExternalOnlineFlow(serviceLineId: Int?) {
        // A null argument keeps whatever service line was already selected in the data holder.
        serviceLineId?.let {
            tytoServiceLinesDataHolder.setSelectedServiceLineId(it)
        }
        val selectedServiceLineInfo =
            tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo
        var partnerAppName: String? = selectedServiceLineInfo?.appName

        // The partner name comes from the first usable source: the selected line's app name, then
        // the last stored org partner app, then the default string. A blank app name counts as
        // missing, but a blank stored value passes the second check because that check only tests
        // null or empty. For example, an app name of "  " falls through to the stored value.
        if (partnerAppName.isNullOrBlank()) {
            partnerAppName = storageHelper.lastOrgPartnerApp
        }

        if (partnerAppName.isNullOrEmpty()) {
            partnerAppName = getTytoString(ResString.PARTNER_APP_DEFAULT_NAME_TEXT)
        }

        TytoLogger.i(TytoModuleGeneral, "WhatToDoControllerImpl startExternalOnlineFlow partnerAppName:${partnerAppName}")

        val titleText = getTytoString(ResString.WTD_EXTERNAL_ONLINE_CONFIRM_TITLE, partnerAppName)
        val bodyText = getTytoString(ResString.LOGIN_PARTNER_APP_MOVE_TO_APP_SUBTITLE, partnerAppName)
        val confirmButtonText = getTytoString(ResString.WTD_EXTERNAL_ONLINE_CONFIRM_YES, partnerAppName)

        val builder = DialogUrlBuilder(
            baseUrl = "tyto://general/status",
        ) {
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_WTD_CONFIRM_EXTERNAL_VISIT_INTAKE)

            fullTextTitle(titleText)
            fullTextMessage(bodyText)
            parameter("positive_btn_raw_text", confirmButtonText)
            parameter("negative_button_text", ResString.WTD_EXTERNAL_ONLINE_CONFIRM_NO)
        }


        // On a positive answer the user is sent to the logout-redirect route with the encoded
        // visit-intake app URL, which may be null.
        dialogRegistry.show(builder) {
            if (it.isPositive()) {
                dispatcher.dispatchUrl(
                    actionUrl = RouteUrlBuilder("tyto://logout/redirect").parameter(
                        key = "url",
                        value = settingsManager.getUserParams().androidAppUrlForVisitIntake?.let {
                            it.safeEncode()
                        }
                    ).prepare()
                )
            }

            // Runs for every dialog result, so the selected service line is cleared whether the
            // user confirmed or not.
            tytoServiceLinesDataHolder.setSelectedServiceLineId(null)
        }
    }

    override fun isDeepLinkUserWithVisit(): Boolean {
        val dt = dataStore.deepLinkInfo
        // True only when deep-link info exists and its visit id passes the validity check.
        return dt?.visitId.isValidTytoServerId()
    }

    override fun isDeepLinkFlow(): Boolean {
        return dataStore.deepLinkInfo != null
    }

    private fun getPatient(): Patient? {
        return patientManager.getPatient(selectedPatientId)
    }

    private fun resetPendingVisit()  {
        activeVisitData = emptyMap()
    }

    /**
     * Decides between resuming and starting fresh. An empty map, an ACTIVE visit whose online
     * status is ENDED, or a scheduled date more than 900,000 ms old each send the user to online
     * preparation instead.
     */
    private fun checkVisit(data: Map<String, Any?>) {
        if (data.isNullOrEmpty()) {
            goToClinicians()
            return
        }

        val status: String = data.safeExtract("status") ?: ""
        val onlineStatus: String = data.safeExtract("onlineStatus") ?: ""

        if (status == "ACTIVE" && onlineStatus == "ENDED") {
            goToClinicians()
            return
        }

        val startDateStr: String = data.safeExtract("scheduledDate") ?: ""

        // A missing or empty `scheduledDate` skips the age check entirely. As an example, a visit
        // scheduled 20 minutes ago gives 1,200,000 ms, which is over the limit and goes to online
        // preparation. One scheduled 10 minutes ago gives 600,000 ms and reaches the resume
        // dialog.
        if (startDateStr.isNotEmpty()) {
            val timePassed = startDateStr.toTytoServerDate().time.getPassedTime()

            if (timePassed > cVisitMaxWaitingTimeMillis) {
                goToClinicians()
                return
            }
        }

        // Null values are dropped because the field's type is `Map<String, Any>`. For example, an
        // entry whose value is null is not kept.
        activeVisitData = data.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

        // Declining or accepting the dialog dispatches the resume_visit decline or accept URL, and
        // the dialog plays a sound when shown.
        val url = DialogUrlBuilder("tyto://general/status")
                .negativeButton(ResString.KEY_NO) { "tyto://start_session/online_session/resume_visit/decline" }
                .positiveButton(ResString.KEY_YES) { "tyto://start_session/online_session/resume_visit/accept" }
                .playSound()

        // Only the exact status "PENDING" gets the pending title. Every other status, including an
        // empty one, gets the active title.
        if (status == "PENDING") {
            url.title(ResString.RESUME_VISIT_PENDING)
        } else {
            url.title(ResString.RESUME_VISIT_ACTIVE)
        }

        dispatcher.dispatchUrl(url.prepare())
    }

    private fun goToClinicians() {
        // Builds the same route as the error path of `seeDoctor`, but reads the stored id rather
        // than a local copy.
        dispatcher.dispatchUrl(RouteUrlBuilder("tyto://exam_prepare_online")
                .parameter("patient_id", selectedPatientId)
                .prepare()
        )
    }
}
