/*
 * Picks which as-needed exacerbation checkups to run for one patient and launches the matching
 * sub-flow. onEnter takes requests from the cached dashboard settings, or fetches the dashboard
 * when useCache is not true. filterRequests narrows them to the program and checkup types read
 * from the flow model, and selectAsNeededCheckup branches on how many remain. A single Bluetooth
 * checkup runs the Bluetooth flow and anything else runs the device flow. When a sub-flow
 * finishes, its finish_url is copied into this step's model before onNext.
 */
package com.torbevik.flows.feature.ccm.checkups

import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.ccm.dashboard.isBluetoothCheckup
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class CcmStartAsNeededExamStep : DispatchStep() {
    @Inject
    lateinit var dataStore: DataStore

    /**
     * Only an exact true skips the network fetch, so null behaves like false.
     */
    @FlowSerialize(serialize = false, key = "CcmFlowModelConsts_USE_CACHE")
    private var useCache: Boolean? = false

    @Inject
    lateinit var ccmFlowManager: CcmFlowManager
    @Inject
    lateinit var patientManager: PatientManager
    @Inject
    lateinit var ccmRepository: CcmRepository

    @FlowSerialize(key = "CcmFlowModelConsts_PROGRAM_ID", serialize = false)
    var programId: Int? = null

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_CHECKUPS_TYPE", serialize = false)
    var checkupTypes: List<String>? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_CHECKUP_TYPE", serialize = false)
    var checkupType: String? = null

    @FlowSerialize(key = "patient_id", serialize = false)
    var patientId: Int? = null

    @Inject
    lateinit var flowManager: FlowManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The local copy gives a non-null value for the fetch below. Without a patient the step is
        // discarded.
        val patientId = patientId
        if (patientId == null) {
            onDiscard()
            return
        }

        if (useCache == true) {
            selectAsNeededCheckup(filterRequests(dataStore.dashboardSettings?.asNeededExacerbationRequests))
            return
        }
        // Progress is hidden in both callbacks. A failed fetch discards the step rather than
        // continuing with no requests.
        dispatchUtilHandler.showProgress()
        addDisposable(
            ccmRepository.getDashboard(patientId)
                .subscribe({ dashboard ->
                    dispatchUtilHandler.hideProgress()
                    selectAsNeededCheckup(filterRequests(dashboard?.asNeededExacerbationRequests))
                }, {
                    dispatchUtilHandler.hideProgress()
                    onDiscard()
                })
        )
    }

    private fun filterRequests(requests: List<RequestResponse>?): List<RequestResponse> {
        // A request is kept only when its program id equals programId. A null programId keeps only
        // requests whose program or id is null.
        var requests = (requests ?: listOf()).filter { it.program?.id == programId }
        val checkupTypes = checkupTypes
        // checkupTypes takes priority over checkupType. For example, types [A, B] keep A and B
        // requests and ignore checkupType. With neither set, no type filter applies.
        if (checkupTypes != null && checkupTypes.isNotEmpty()) {
            requests = requests.filter { checkupTypes.contains(it.details) }
        } else if (!checkupType.isNullOrEmpty()) {
            requests = requests.filter { it.details == checkupType }
        }
        return requests
    }

    private fun selectAsNeededCheckup(requests: List<RequestResponse>) {
        // Zero requests discards the step and one picks a flow by its kind. Two or more always go
        // to the device flow, even when all of them are Bluetooth.
        when (requests.size) {
            0 -> onDiscard()
            1 -> startExam(requests.first())
            else -> startExams(requests)
        }
    }

    private fun startExam(request: RequestResponse) {
        if (request.details.isBluetoothCheckup()) {
            startBluetoothCcmFlow(request)
        } else {
            startDeviceCcmFlowForRequests(listOf(request))
        }
    }

    private fun startExams(requests: List<RequestResponse>) {
        startDeviceCcmFlowForRequests(requests)
    }

    private fun startBluetoothCcmFlow(request: RequestResponse) {
        // The request is added to a clone, not to this step's model. Only finish_url is copied
        // back afterwards.
        val model = model.clone().also { it.add("CcmFlowModelConsts_CCM_REQUEST", request) }
        flowManager.getCcmBluetoothFlow(true).runFlow(model) { resultModel, _ ->
            modelSafe?.add("finish_url", resultModel.getFinishUrl())
            onNext()
        }
    }

    private fun startDeviceCcmFlowForRequests(requests: List<RequestResponse>) {
        val model = model.clone().also {
            it.add("CcmFlowModelConsts_CCM_REQUESTS", requests)
            // A list with only Bluetooth checkups gets the offline-only flag. Otherwise the skip
            // flag and the insights flag are set.
            val hasDeviceCheckup = requests.any { request -> !request.details.isBluetoothCheckup() }
            if (!hasDeviceCheckup) {
                it.add("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM", true)
            } else {
                it.add("FlowModelConsts_EXAM_CCM_SKIP_DEVICE_EXAM", showSkipButton(requests))
                it.add("CcmFlowModelConsts_OPEN_INSIGHTS", true)
            }
        }
        flowManager.getCcmDeviceFlow(true).runFlow(model) { resultModel, _ ->
            modelSafe?.add("finish_url", resultModel.getFinishUrl())
            onNext()
        }
    }

    // Skipping is offered only when Bluetooth and device checkups are mixed
    private fun showSkipButton(requests: List<RequestResponse>): Boolean {
        // For example, one Bluetooth and one device request give true, while two device requests
        // give false.
        if (requests.size < 2) return false
        if (!requests.any { it.details.isBluetoothCheckup() }) return false
        if (!requests.any { !it.details.isBluetoothCheckup() }) return false
        return true
    }

    private fun FlowModel.getFinishUrl(): String {
        // A null or empty finish_url falls back to a fixed main route, so the copied value is
        // never empty.
        val finishUrl = get("finish_url") as String?
        return if (finishUrl.isNullOrEmpty()) "tyto://main" else finishUrl
    }
}
