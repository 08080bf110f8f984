/*
 * Base for the academy flow steps: on entry it locks or unlocks the device, and each exit path
 * (discard, next, back, skip) first removes the listeners it registered. It shows the academy
 * dialogs and moves the AcademyManager state between IN_PROGRESS, EXIT and COMPLETED, leaving
 * discard_url or finish_url in the flow model for the flow manager to dispatch. It also mirrors an
 * exam's attachments: startExamReflection loads the server list, device upload states arrive
 * through onAttachmentsState, and both are merged in attachmentStatuses and attachmentEntries
 * before being offered to attachmentEntriesCallback when one is set.
 */
package com.torbevik.ui.academy_new.base

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporter
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.generated.AcademyActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.help.HelpManager
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.AcademyPersistanceStep
import com.torbevik.domain.models.AcademyState
import com.torbevik.domain.models.AcademyStateAcademyData
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.AttachmentUploadStatusEntry
import com.torbevik.domain.models.AttachmentsUploadState
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.models.UploadStatus
import com.torbevik.domain.models.attachmentUploadMimeTypeFromString
import com.torbevik.domain.models.toEntry
import com.torbevik.domain.network_latency.NetworkLatencyManager
import com.torbevik.domain.offline.convertAttachmentUploadStateToAttachment
import com.torbevik.domain.offline.convertAttachmentUploadStateToEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleAcademy
import com.torbevik.logs.TytoModule.TytoModuleExams
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.logs.TytoModule.TytoModuleOfflineVisit
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.UnGuidedPartEntry
import com.torbevik.ui.device.checkupViewTypeToCheckupType
import com.torbevik.ui.device.recommended_checkups.ExamMode
import com.torbevik.ui.device.recommended_checkups.RecommendedCheckupsUtils
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.getStackTraceStringFromThrowable
import com.torbevik.utils.isValidTytoServerId
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

private const val ACADEMY_PERSISTANCE_STEP_ID = -1
private const val ACADEMY_PERSISTANCE_ID = ""
private const val ACADEMY_NEW_EXAMS_STEP_KEY = "ACADEMY_NEW_EXAMS_STEP_KEY"

/**
 * All collaborators are lateinit injected fields, so using any of them before injection has run
 * throws UninitializedPropertyAccessException.
 */
abstract class AcademyNewBaseStep : DispatchNavigationStep() {

    @Inject lateinit var academyManager: AcademyManager
    @Inject lateinit var deviceManager: DeviceManager
    @Inject lateinit var dialogRegistry: DialogStepRegistry
    @Inject lateinit var checkupManager: CheckupManager
    @Inject lateinit var examManager: ExamManager
    @Inject lateinit var helpManager: HelpManager
    @Inject lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject lateinit var academyAnalyticsReporter: AcademyAnalyticsReporter
    @Inject lateinit var networkLatencyManager: NetworkLatencyManager
    @Inject lateinit var settingsManager: SettingsManager

    /**
     * Hook read in onEnter: the default true locks the device, and a subclass returning false
     * makes tryLockDevice unlock it instead.
     */
    open fun shouldLockDevice(): Boolean {
        return true
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        tryLockDevice(shouldLockDevice())
    }

    /**
     * Each of the four exit callbacks clears subscriptions before delegating to the base class, so
     * listeners added by the step are removed before the flow moves on.
     */
    override fun onDiscard() {
        clearSubscriptions()

        super.onDiscard()
    }

    override fun onNext() {
        clearSubscriptions()

        super.onNext()
    }

    override fun onBack() {
        clearSubscriptions()

        super.onBack()
    }

    override fun onSkip() {
        clearSubscriptions()

        super.onSkip()
    }

    /**
     * Unregisters the TD connectivity listener by setting null under the key startExamReflection
     * used, then drops the attachment caches and checkup observers through
     * stopDeviceStatusUpdates; subclasses can extend it, and it runs on every exit.
     */
    protected open fun clearSubscriptions() {
        networkLatencyManager.addTdConnectivityStatusListener(ACADEMY_NEW_EXAMS_STEP_KEY, null)
        stopDeviceStatusUpdates()
    }

    /**
     * Starts mirroring the current exam: the three caches are emptied first so data from an
     * earlier exam cannot mix in, then the server attachments are requested asynchronously. Live
     * listeners are added only when the exam is not flagged offline-only and the device counts as
     * reachable; otherwise the step advances with onNext at once.
     */
    protected fun startExamReflection() {
        attachmentsUploadStates.clear()
        attachmentStatuses.clear()
        attachmentEntries.clear()

        loadActualAttachmentsForExam()

        val isOffline = model.get(EXTERNAL_ONLY_OFFLINE_EXAM, false)
        // Counts as lost only when device messages are disabled and the device is disconnected;
        // with messages enabled a disconnected device still gets the listeners, so the
        // connection-lost alert can appear.
        val lostConnectionToDevice = !settingsManager.getDeviceRelatedMessagesEnabled() && !deviceManager.isDeviceConnected

        if (!isOffline && !lostConnectionToDevice) {
            // Each quality report toggles the alert: NON shows it and any other mode dismisses it,
            // so the alert follows the latest reported mode.
            networkLatencyManager.addTdConnectivityStatusListener(ACADEMY_NEW_EXAMS_STEP_KEY) { connectionQuality ->
                TytoLogger.d(TytoModuleOfflineVisit, "OfflineExamReflectionController.kt startExamReflection() DeviceStateListener DeviceConnectionQuality - $connectionQuality")
                if (connectionQuality == TdNetworkMode.NON)
                    showConnectionLostAlert()
                else
                    hideConnectionLostAlert()
            }

            // This observer key is the literal value of ALGO_DATA_OBSERVER_KEY, and
            // stopDeviceStatusUpdates removes it under that constant, so the two must stay equal.
            checkupManager.addToAttachmentStatus({ attachments ->
                onAttachmentsState(attachments)
            }, "OfflineExamReflectionStep")
        } else {
            onNext()
        }
    }

    /**
     * Shows an animated alert whose positive button exits the academy through discardAcademy;
     * nothing is shown while no user is logged in.
     */
    private fun showConnectionLostAlert() {
        if (!settingsManager.isUserLoggedIn()) return

        val url = DialogUrlBuilder("tyto://animation_drawable_alert") {
            parameter("positive_button_text", getTytoString(R.string.RE_EXAMLIST_CON_LOST_CTA))
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_EXAM_CONNECTION_LOST_DEVICE)

            parameter("animation_drawable_alert_title", getTytoString(R.string.RE_EXAMLIST_CON_LOST_TITLE))
            parameter("animation_drawable_alert_subtitle", getTytoString(R.string.DL_OFFLINE_BASE_PAGE_DISCONNECTED_SUBTITLE))
            parameter("animation_drawable_alert_animation_drawable_res_name", "anim_device_connecting")
            parameter("animation_drawable_alert_description", getTytoString(R.string.RE_EXAMLIST_CON_LOST_ANIM))
        }

        dialogRegistry.show(url) {
            if (it == DialogStepAction.POSITIVE)
                connectionLostAlertPressed()
        }
    }

    /**
     * Dismisses the alert by dispatching a general dismiss URL that names the alert's URL, run on
     * the current activity's UI thread; without an activity context nothing happens.
     */
    private fun hideConnectionLostAlert() {
        TorbeVikApplication.instance.contextProvider.activityContext?.runOnUiThread {

            var url  = DialogUrlBuilder("tyto://general/dismiss") {
                parameter("dialog_url", "tyto://animation_drawable_alert")
            }
            dispatcher.dispatchUrl(url.prepare())
        }
    }

    private fun connectionLostAlertPressed() {
        discardAcademy()
    }

    /**
     * Only the positive button runs the callback. hideDeviceNotConnectedDialog closes this dialog
     * by the same URL, so the two URLs must match.
     */
    fun showDeviceNotConnectedDialog(exitAcademyClickedCallback: () -> Unit) {

        val url = DialogUrlBuilder("tyto://academy_new_device_not_connected") {
            title(R.string.TYTO_DEVICE_NOT_CONNECTED)
            message(R.string.AC_NOT_CONNECTED_START_SUBTITLE)
            positiveButton(R.string.AC_KEY_EXIT_ACADEMY)
        }

        dialogRegistry.show(url) {
            if (it == DialogStepAction.POSITIVE)
                exitAcademyClickedCallback()
        }
    }

    fun hideDeviceNotConnectedDialog() {
        // Dismisses the device-not-connected dialog explicitly through the dispatcher on the UI thread
        TorbeVikApplication.instance.contextProvider.activityContext?.runOnUiThread {

            val url = DialogUrlBuilder("tyto://general/dismiss") {
                parameter("dialog_url", "tyto://academy_new_device_not_connected")
            }
            dispatcher.dispatchUrl(url.prepare())
        }
    }

    /**
     * Whatever button is pressed, the academy is discarded first; the negative button additionally
     * queues the continue-academy dialog with priority 2.
     */
    fun showDeviceAlreadyOnExamDialog() {

        val url = DialogUrlBuilder("tyto://general/error") {
            title(R.string.dialog_title_device_is_already_in_exam)
            positiveButton(R.string.AC_KEY_EXIT_ACADEMY)
            negativeButton(R.string.AC_KEY_GOT_IT)
        }

        dialogRegistry.show(url) {
            discardAcademy()

            if (it == DialogStepAction.NEGATIVE) {
                val url = DialogUrlBuilder("tyto://new_academy_continue_dialog")
                        .priority("2")
                        .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_CONTINUE_ACADEMY)
                        .prepare()

                dispatcher.dispatchUrl(url)
            }
        }
    }

    fun discardAcademy() {
        modelSafe?.add(DISCARD_URL,  if (settingsManager.areFeedsEnabled()) "tyto://main?active_feeds_tab=feedTab" else "tyto://main")

        val steps = academyManager.academyState?.academySteps ?: arrayListOf()
        val data = academyManager.academyState?.academyData ?: AcademyStateAcademyData(arrayListOf())

        academyManager.academyState = AcademyState(steps, "EXIT", data)
        academyManager.academyStatus = "EXIT"
        academyManager.academyRemindMeLaterUsed = true
        academyManager.exitAcademy {
            this.onDiscard()
        }

        // The steps were copied into the EXIT state unchanged, so completed checkups still count
        // for the dismissal event.
        discardTrackAnalytics()
        academyManager.skipOneCheckupStatus()
    }

    /**
     * A finish reported by the device is handled exactly like a user exit.
     */
    fun academyWasFinishedInTd() {
        discardAcademy()
    }

    /**
     * Closes the academy as completed: stores the finish URL, sets status COMPLETED and rewrites
     * the state with every step marked incomplete. onNext then runs from the exitAcademy callback,
     * and the flow manager dispatches finish_url for any end reason other than DISCARDED.
     */
    fun examsCompletedCloseAcademy() {
        analyticsReporter.analyticsSystemEvent(
                AnalyticsCategoryNames.ACADEMY,
                AcademyActionNames.ACADEMY_COMPLETED,
                AnalyticsScreenNames.DIALOG_ACADEMY_FLOW_COMPLETE)

        modelSafe?.add(FINISH_URL, if (settingsManager.areFeedsEnabled()) "tyto://main?active_feeds_tab=feedTab" else "tyto://main")

        academyManager.academyStatus = "COMPLETED"
        academyManager.academyRemindMeLaterUsed = true

        resetCompletedExams("COMPLETED")
        academyManager.skipOneCheckupStatus()
        academyManager.exitAcademy {
            this.onNext()
        }
    }

    /**
     * Copies each step with complete set to false and stores them under the given status, keeping
     * academyData; for example three steps with two complete become three steps with none
     * complete.
     */
    fun resetCompletedExams(status: String = "COMPLETED") {
        val steps = academyManager.academyState?.academySteps ?: arrayListOf()

        val newSteps = arrayListOf<AcademyPersistanceStep>()
        for (i in steps) {
            val examData = i.copy(complete = false)
            newSteps.add(examData)
        }

        val data = academyManager.academyState?.academyData ?: AcademyStateAcademyData(arrayListOf())
        academyManager.academyState = AcademyState(newSteps, status, data)
    }

    /**
     * examsLeft is inserted into the subtitle. Only the positive Exit button discards the academy;
     * the continue button and any other action close the dialog and leave the step running.
     */
    fun showExitDialog(examsLeft: Int) {

        val url: DialogUrlBuilder = DialogUrlBuilder("tyto://academy_new_exit") {
            fullTextTitle(getTytoString(R.string.AC_EXIT_POP_TITLE))
            fullTextMessage(getTytoString(R.string.AC_EXIT_POP_SUB, examsLeft.toString()))
            positiveButton(R.string.KEY_EXIT)
            negativeButton(R.string.AC_EXIT_POP_CTA1)
        }

        dialogRegistry.show(url) {
            when (it) {
                DialogStepAction.POSITIVE -> {
                    discardAcademy()
                }
                else -> {}
            }
        }
    }

    /**
     * The three listen methods hand their callbacks straight to AcademyManager; the step keeps no
     * reference to them.
     */
    fun listenToCheckupStatus(callback: (examType: CheckupViewType, examId: String, checkupData: CheckupData?) -> Unit) {
        academyManager.listenToCheckupStatus(callback)
    }

    fun listenToAlgoData(callback: (algoData: AlgoData) -> Unit) {
        academyManager.listenToAlgoData(callback)
    }

    fun listenForTdConnectivityStatus(callback: (networkMode: TdNetworkMode) -> Unit) {
        academyManager.listenForTdConnectivityStatus(callback)
    }

    fun uvulaDetectionDelay() = academyManager.uvulaDetectionDelay()

    fun earDrumDetectionDelay() = academyManager.earDrumDetectionDelay()

    /**
     * Help is requested for the checkup type together with the manager's current academy exam id.
     */
    fun help(checkupType: String) {
        TytoLogger.d(TytoModuleAcademy, "AcademyStepControllerImpl::help()")
        helpManager.help(checkupType, academyManager.academyExamId)
    }

    fun getDefaultPatient(): Patient? {
        return academyManager.defaultPatient
    }

    /**
     * Converts the view type to a checkup type before asking CheckupManager for the resource's
     * unguided part entries.
     */
    fun getBodyUGPartEntries(resource: String, checkupType: CheckupViewType): List<UnGuidedPartEntry> {
        return checkupManager.getUGPartEntriesForCheckUp(resource, checkupViewTypeToCheckupType(checkupType))
    }

    // Toggles the device lock status (false = unlock)
    fun tryLockDevice(lock: Boolean) {
        academyManager.tryLockDevice(lock)
    }

    /**
     * Upload status entries keyed by record id; deletion only sets the deleted flag, so deleted
     * entries stay in the map and readers filter them out.
     */
    private val attachmentStatuses = HashMap<String, AttachmentUploadStateEntry>()
    /**
     * Attachments known for the exam; filled from the server list and replaced by a merged copy
     * each time entries are sent to the callback.
     */
    private var attachmentEntries = arrayListOf<Attachment>()
    var dispatchUrl: String? = null
    /**
     * Gate for the attachment callback: when false the merge still runs and the caches are
     * updated, but the callback is not invoked; stopDeviceStatusUpdates sets it false.
     */
    private var allowUiUpdate = true
    private var attachmentEntriesCallback: ((attachments: List<AttachmentEntry>) -> Unit)? = null
    /**
     * Raw device upload states keyed by recordInfo.id; entries are added only by
     * onAttachmentsState and read during the merge.
     */
    private val attachmentsUploadStates = HashMap<String, AttachmentsUploadState>()

    fun getAttachmentStatusByRecordId(id: String): AttachmentUploadStateEntry? {
        return attachmentStatuses[id]
    }

    /**
     * Deleted entries are left out; exam id and checkup type must both match exactly.
     */
    fun getAttachmentStatusesByExamIdAndCheckupType(examId: String, checkupType: String): List<AttachmentUploadStateEntry> {
        return attachmentStatuses.values.filter { it.examId == examId && it.checkupType == checkupType && !it.deleted }
    }

    /**
     * The device exam id is mapped to a server exam id and the entry's id parsed as the server
     * attachment id, with -1 when it is not numeric. The server delete is sent only when both are
     * valid server ids, and on success or error alike the local entry is marked deleted and the UI
     * refreshed; otherwise nothing changes.
     */
    fun deleteAttachment(attachment: AttachmentUploadStateEntry) {
        val attachmentDeviceId: String = attachment.recordId
        val remoteExamId: Int = deviceManager.mapDeviceExamIdToServerExamId(attachment.examId)
        val remoteAttachmentId = attachment.id.toIntOrNull() ?: -1

        if (remoteExamId.isValidTytoServerId() && remoteAttachmentId.isValidTytoServerId()) {
            val disposable = examManager.deleteAttachment(remoteExamId, attachmentDeviceId, remoteAttachmentId)
                .subscribe({
                    this.handleDeleteAttachmentRequest(attachmentDeviceId)
                }, {
                    this.handleDeleteAttachmentRequest(attachmentDeviceId)
                })
            addDisposable(disposable)
        }
    }

    /**
     * Users with both usePatientSearch and skipGuidedFlow have the tag set on the cached
     * attachment with this deviceId and a positive attachmentId, then sent to the server. Other
     * users pass a server attachment id: the server update goes out whenever that id is valid, and
     * the matching status entry and CheckupManager record are updated too. Server errors are
     * ignored; a failed local match is only logged.
     */
    fun updateTag(id: String, tag: String) {

        if (settingsManager.getUserPrivileges().usePatientSearch
                && settingsManager.getUserPrivileges().skipGuidedFlow) {

            val toDelegateAttachment = attachmentEntries.firstOrNull { it.deviceId == id && it.attachmentId > 0 }
            val disposable: Any?

            if (toDelegateAttachment != null) {
                toDelegateAttachment.bodyPartTag = tag

                disposable = addDisposable(examManager.updateAttachmentTag(toDelegateAttachment.attachmentId, tag)
                        .subscribe({}, {}))
            } else disposable = null

            if(disposable == null) {
                TytoLogger.e(TytoModuleOfflineVisit, "OfflineExamReflectionFlowController updateTag() Failed to find attachment to update tag.")
            }

        } else {
            val remoteAttachmentId = id.toIntOrNull() ?: -1

            if (remoteAttachmentId.isValidTytoServerId()) {
                addDisposable(examManager
                        .updateAttachmentTag(remoteAttachmentId, tag)
                        .subscribe({}, {}))

                // Null when no status entry has this id, which triggers the error log below.
                val disposable: Unit? = attachmentStatuses.values.firstOrNull { it.id == id }?.let {
                    it.tag = tag
                    checkupManager.updateAttachmentTag(it.recordId, tag)
                }

                if (disposable == null) {
                    TytoLogger.e(TytoModuleOfflineVisit, "OfflineExamReflectionFlowController updateTag() Failed to find attachment to update tag.")
                }
            }
        }
    }

    /**
     * Searches by the entry's id field rather than the record key used by the map; an unknown id
     * does nothing.
     */
    fun deleteAttachmentById(id: String) {
        val attachment = attachmentStatuses.values.firstOrNull { it.id == id }

        if (attachment != null) {
            deleteAttachment(attachment)
        }
    }

    /**
     * Reports the completed checkup, then records it: status stays COMPLETED if it already was and
     * is IN_PROGRESS otherwise. Every earlier step of the same type is removed before the new one
     * is appended, so this type appears once afterwards.
     */
    fun checkupCompleted(checkup: String) {
        analyticsReporter.analyticsImpression(AnalyticsCategoryNames.ACADEMY,
                AcademyActionNames.PREFIX_COMPLETED,
                RecommendedCheckupsUtils.getAnalyticsScreenName(ExamMode.ACADEMY),
                mapOf(AnalyticsExtraParamNames.SELECTED to checkup))

        analyticsReporter.analyticsSystemEvent(AnalyticsCategoryNames.ACADEMY,
                AcademyActionNames.PREFIX_COMPLETED,
                RecommendedCheckupsUtils.getAnalyticsScreenName(ExamMode.ACADEMY),
                mapOf(AnalyticsExtraParamNames.SELECTED to checkup))

        var status = "IN_PROGRESS"
        academyManager.academyStatus?.let { nonNullAcademtStatus ->
            if (nonNullAcademtStatus == "COMPLETED") {
                status = "COMPLETED"
            }
        }

        // When a state exists this is its own step list, edited in place before being wrapped in a
        // new AcademyState.
        var steps = academyManager.academyState?.academySteps ?: arrayListOf()

        steps.removeAll { it.type == checkup }
        steps.add(toAcademyPersistanceStep(checkup))

        val data = academyManager.academyState?.academyData ?: AcademyStateAcademyData(arrayListOf())
        academyManager.academyState = AcademyState(steps, status, data)

        academyManager.academyStatus = status

        // The in-progress event is sent only when at least one step is complete after the update.
        if (steps.any { it.complete == true }) {
            analyticsReporter.analyticsSystemEvent(
                AnalyticsCategoryNames.ACADEMY,
                AcademyActionNames.ACADEMY_IN_PROGRESS,
                RecommendedCheckupsUtils.getAnalyticsScreenName(ExamMode.ACADEMY))
        }
    }

    fun setUiUpdateState(allowUpdate: Boolean) {
        allowUiUpdate = allowUpdate
    }

    /**
     * Blocks the callback, empties the caches and removes the algo-data, attachment-status and
     * checkup-status observers and the connectivity listener registered under
     * ALGO_DATA_OBSERVER_KEY.
     */
    fun stopDeviceStatusUpdates() {
        allowUiUpdate = false
        attachmentEntries.clear()
        attachmentEntriesCallback = null
        attachmentsUploadStates.clear()
        attachmentStatuses.clear()

        checkupManager.removeAlgoDataObserver(ALGO_DATA_OBSERVER_KEY)
        checkupManager.removeAttachmentStatusObserver(ALGO_DATA_OBSERVER_KEY)
        checkupManager.removeCheckupStatusObserver(ALGO_DATA_OBSERVER_KEY)
        networkLatencyManager.addTdConnectivityStatusListener(ALGO_DATA_OBSERVER_KEY, null)
    }

    /**
     * Marks the entry under this record id as deleted and refreshes; an unknown id is ignored.
     */
    private fun handleDeleteAttachmentRequest(deviceAttachmentId: String) {
        val attachmentUploadStateEntry = attachmentStatuses[deviceAttachmentId]
        if (attachmentUploadStateEntry != null) {
            attachmentUploadStateEntry.deleted = true
            sendAttachmentsToUI()
        }
    }

    /**
     * When every status entry is deleted the cached attachments are dropped; all() is true on an
     * empty map, so the cache is also cleared when there are no status entries.
     */
    private fun sendAttachmentsToUI() {
        val skippedAll = attachmentStatuses.values.all { it.deleted }

        if (skippedAll) {
            attachmentEntries.clear()
        }

        TytoLogger.d(TytoModuleGeneral, "OfflineExamReflectionController sendAttachmentsToUI() attachmentEntries size: ${attachmentEntries.count()}")

        val clb = attachmentEntriesCallback
        if (clb != null) {
            TytoLogger.d(TytoModuleGeneral, "OfflineExamReflectionController sendAttachmentsToUI() callback called")
            sendAttachmentsToCallback(attachmentEntries, clb)
        } else {
            TytoLogger.d(TytoModuleGeneral, "OfflineExamReflectionController sendAttachmentsToUI() no callback")
        }
    }

    /**
     * The merge may replace items of attachments in place and appends pending uploads to the
     * output; the attachments' own entries are then put in front, so cached attachments come first
     * and uploads not yet on the server follow. The merged list becomes the new cache and SKIN
     * entries are adjusted before the allowUiUpdate gate is checked.
     */
    private fun sendAttachmentsToCallback(attachments: ArrayList<Attachment>, clb: (attachments: List<AttachmentEntry>) -> Unit) {
        val attachmentEntrys: ArrayList<AttachmentEntry> = arrayListOf()

        TytoLogger.d(TytoModuleGeneral, "OfflineExamReflectionController sendAttachmentsToCallback() attachmentEntrys.size() ${attachmentEntrys.size}")
        val imageWasAddedFromDeviceUploadStatus = mergeAttachmentsAndUploadStates(attachmentStatuses, attachments, attachmentEntrys)

        if(attachments.isNotEmpty())
            attachmentEntrys.addAll(0, attachments.map { it.toEntry() })

        attachmentEntries = ArrayList<Attachment>(attachments)

        updateImageAttachmentsCount(attachmentEntrys, imageWasAddedFromDeviceUploadStatus)

        TytoLogger.d(TytoModuleGeneral, "OfflineExamReflectionController sendAttachmentsToCallback() after upload merge attachmentEntrys.size() ${attachmentEntrys.size}")

        if (!allowUiUpdate) {
            return
        }

        clb(attachmentEntrys)
    }

    // return value true if we found any image type in the list
    @Suppress("ConstantConditionIf")
    private fun mergeAttachmentsAndUploadStates(attachmentUploadStates: Map<String, AttachmentUploadStateEntry>, attachments: ArrayList<Attachment>, attachmentEntries: ArrayList<AttachmentEntry>): Boolean {
        if (attachmentUploadStates.isEmpty()) {
            // no uploads in progress
            return false
        }

        var imageAttachmentsFound = false

        val exam = model.getExamObject()

        // we now need below list of attachments in deviceStatus list which were still not uploaded to server
        val filteredAttachmentUploadStates = ArrayList<AttachmentsUploadState>()
        var atLeastOneImagePresentInUploadStatus = false

        for (attachmentUploadtateEntry in attachmentUploadStates) {
            val attachmentUploadState = attachmentUploadtateEntry.value

            if (attachmentUploadState.deleted) continue

            // Entries for which no upload state has arrived, such as ones created from the server
            // list, are skipped here.
            val attachmentUploadSstate = getAttachmentsUploadStateByAttachmentUploadStateEntry(attachmentUploadState) ?: continue
            val attachmentDeviceId = attachmentUploadSstate.recordInfo.id

            var includeInListOfAttachmentsStillNotUploaded = true

            val examIdAfterMap = deviceManager.mapDeviceExamIdToServerExamId(attachmentUploadSstate.recordInfo.examId)


            if (attachmentUploadSstate.deleted || exam == null || examIdAfterMap != exam.serverId || examIdAfterMap == -1) {
                includeInListOfAttachmentsStillNotUploaded = false
            }

            TytoLogger.d(TytoModuleGeneral, "OfflineExamReflectionFlowController::mergeAttachmentsAndUploadStates examIdAfterMap=$examIdAfterMap and exam->serverId=${exam?.serverId}")

            val attachmentsCount = attachments.count()
            for (idx in 0 until attachmentsCount) {

                val a = attachments[idx]

                if (attachmentDeviceId == a.deviceId) {
                    includeInListOfAttachmentsStillNotUploaded = false

                    if (a.isDataParsedFromServer) {
                        //This means we have server data (images with all relevant info... comments, tags)
                        //So we only need to update the progress of these images
                        a.totalSizeUploaded = attachmentUploadSstate.uploaded
                        a.totalAttachmentSize = attachmentUploadSstate.totalSize
                    }
                    else {
                        val isImageFinishedUploadedButSyncDataNotConnected =  a.inUpload && attachmentUploadSstate.uploadStatus == UploadStatus.Finished
                        atLeastOneImagePresentInUploadStatus = atLeastOneImagePresentInUploadStatus || isImageFinishedUploadedButSyncDataNotConnected

                        attachments[idx] = convertAttachmentUploadStateToAttachment(attachmentUploadSstate)
                    }
                }
            }

            // For example, with status entries for records A and B where A is already among the
            // attachments and B maps to this exam, only B is kept as pending.
            if (includeInListOfAttachmentsStillNotUploaded) {
                filteredAttachmentUploadStates.add(attachmentUploadSstate)
            }
        }

        for (attachmentUploadState in filteredAttachmentUploadStates) {
            val a = convertAttachmentUploadStateToAttachment(attachmentUploadState).toEntry()

            if (a.checkupType == "UNKNOWN") continue
            if (a.checkupType == "SKIN") imageAttachmentsFound = true
            attachmentEntries.add(a)
        }

        return imageAttachmentsFound
    }

    /**
     * Gives every SKIN entry the total SKIN count and one shared status: ERROR if any SKIN entry
     * failed, otherwise IN_PROGRESS if a pending image was added or any SKIN entry is not
     * FINISHED, otherwise unchanged. Example: FINISHED, FINISHED, IN_PROGRESS with no pending
     * image gives all three count 3 and IN_PROGRESS.
     */
    private fun updateImageAttachmentsCount(attachmentEntries: List<AttachmentEntry>, imageWasAddedFromDeviceUploadStatus: Boolean) {
        val newCount = attachmentEntries.count { it.checkupType == "SKIN" }

        var allImageAttachmentsUploadedSuccessfully = !imageWasAddedFromDeviceUploadStatus
        for (entry in attachmentEntries) {
            if (entry.checkupType == "SKIN")
                allImageAttachmentsUploadedSuccessfully = allImageAttachmentsUploadedSuccessfully && entry.uploadStatus == AttachmentUploadStatusEntry.FINISHED
        }

        val someImageAttachmentsUploadedWithError = attachmentEntries.any { it.checkupType == "SKIN" && it.uploadStatus == AttachmentUploadStatusEntry.ERROR }

        for (entry in attachmentEntries) {
            if (entry.checkupType == "SKIN") {
                entry.skinImagesCount = newCount

                if (someImageAttachmentsUploadedWithError) {
                    entry.uploadStatus = AttachmentUploadStatusEntry.ERROR
                } else {
                    if (!allImageAttachmentsUploadedSuccessfully)
                        entry.uploadStatus = AttachmentUploadStatusEntry.IN_PROGRESS
                }
            }
        }
    }

    /**
     * onAttachmentsState stores each state under its recordInfo.id, so a stored state always
     * matches; null means no upload state has arrived for that record.
     */
    private fun getAttachmentsUploadStateByAttachmentUploadStateEntry(
        attachmentUploadStateEntry: AttachmentUploadStateEntry
    ): AttachmentsUploadState? {
        val attachmentUploadState = attachmentsUploadStates[attachmentUploadStateEntry.recordId]
        return if (attachmentUploadState != null && attachmentUploadState.recordInfo.id == attachmentUploadStateEntry.recordId) {
            attachmentUploadState
        } else null
    }

    /**
     * Builds the record stored for a completed checkup type; every field other than the type is
     * fixed.
     */
    private fun toAcademyPersistanceStep(examType: String): AcademyPersistanceStep {
        return AcademyPersistanceStep(examType,
                -1,
                "",
                false,
                true)
    }

    /**
     * Does nothing without an exam in the model. Each fetched attachment is tied to the exam's
     * server id with its upload flags reset, and those with a device id also get a FINISHED status
     * entry. All fetched attachments are appended to the cache before the UI refresh; a failed
     * request is only logged.
     */
    private fun loadActualAttachmentsForExam() {
        val exam: Exam = model.getExamObject() ?: return

        val serverExamId = exam.serverId

        val disposable = examManager
                .getExamAttachments(serverExamId)
                .subscribe({
                    it.forEach { attachment ->
                        attachment.examId = serverExamId
                        attachment.inUpload = false
                        attachment.wasFinishedWithError = false

                        if (attachment.deviceId.isEmpty())
                            return@forEach

                        insetAttachmentUploadStateEntryToAttachmentsUploadStates(
                                AttachmentUploadStateEntry(attachment.serverId.toString(),
                                        attachment.deviceId,
                                        extractExamIdFromDeviceId(attachment.deviceId),
                                        attachment.creationDate?.time
                                                ?: 0L,
                                        attachment.url,
                                        attachment.checkupType,
                                        AttachmentUploadStatusEntry.FINISHED,
                                        attachmentUploadMimeTypeFromString(attachment.fileExtension),
                                        attachment.selectedForDeletion,
                                        attachment.bodyPartTag))
                    }
                    attachmentEntries.addAll(it)
                    sendAttachmentsToUI()
                }, {
                    TytoLogger.e(TytoModuleExams, "OfflineExamReflectionController.kt loadActualAttachmentsForExam() failed! ${getStackTraceStringFromThrowable(it)}")
                })
        addDisposable(disposable)
    }

    /**
     * Takes the third dot-separated part only when there are exactly five parts, e.g. a.b.c.d.e
     * gives c; any other shape yields an empty string.
     */
    private fun extractExamIdFromDeviceId(attachmentDeviceId: String): String {
        val parts = attachmentDeviceId.split(".")

        if (parts.size == 5) {
            return parts[2]
        }

        return ""
    }

    /**
     * Puts the entry under its record id, replacing any earlier entry for the same record.
     */
    private fun insetAttachmentUploadStateEntryToAttachmentsUploadStates(attachmentsUploadState: AttachmentUploadStateEntry) {
        attachmentStatuses.remove(attachmentsUploadState.recordId)
        attachmentStatuses[attachmentsUploadState.recordId] = attachmentsUploadState
    }

    /**
     * Stores each raw state and its converted entry under the record id, carrying over a deleted
     * flag already set locally so a later status push cannot bring back an attachment the user
     * deleted; the UI is refreshed once after the batch.
     */
    private fun onAttachmentsState(attachmentsUploadStates: List<AttachmentsUploadState>) {
        TytoLogger.d(TytoModuleGeneral, "OfflineExamReflectionController.kt onAttachmentsState()")

        for (attachmentsUploadState in attachmentsUploadStates) {
            val attachmentUploadStateEntry = convertAttachmentUploadStateToEntry(attachmentsUploadState)
            this.attachmentsUploadStates[attachmentsUploadState.recordInfo.id] = attachmentsUploadState

            //If the attachmentUploadStateEntry was already deleted we don't want to override the deleted status
            val attachment = getAttachmentStatusByRecordId(attachmentUploadStateEntry.recordId)
            val hasBeenDeleted = attachment?.deleted ?: false

            if (hasBeenDeleted)
                attachmentUploadStateEntry.deleted = hasBeenDeleted

            insetAttachmentUploadStateEntryToAttachmentsUploadStates(attachmentUploadStateEntry)
        }

        sendAttachmentsToUI()
    }

    /**
     * Picks the dismissal event by whether at least one stored step is complete.
     */
    private fun discardTrackAnalytics() {
        val steps = academyManager.academyState?.academySteps ?: arrayListOf()

        val completedSteps = steps.filter { it.complete == true }

        var eventName = AcademyActionNames.ACADEMY_DISMISSED_WITH_NO_CHECKUPS
        if (completedSteps.count() > 0)
            eventName = AcademyActionNames.ACADEMY_DISMISSED_WITH_CHECKUPS

        analyticsReporter.analyticsSystemEvent(AnalyticsCategoryNames.ACADEMY,
                eventName,
                RecommendedCheckupsUtils.getAnalyticsScreenName(ExamMode.ACADEMY))
    }

    companion object {
        private const val DISCARD_URL = "discard_url"
        private const val FINISH_URL = "finish_url"
        private const val EXTERNAL_ONLY_OFFLINE_EXAM = "FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM"
        private const val ACADEMY_NEW_EXAMS_STEP_KEY = "ACADEMY_NEW_EXAMS_STEP_KEY"
        /**
         * Also the literal key startExamReflection uses for the attachment-status observer.
         */
        private const val ALGO_DATA_OBSERVER_KEY = "OfflineExamReflectionStep"
    }
}
