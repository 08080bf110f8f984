/*
 * Drives an offline exam screen for a patient chosen by deep link, tying the what-to-do, feeds,
 * settings, pairing and analytics controllers to one view. When the view attaches, the presenter
 * selects the patient, caches whether the exam has started or ended, and shows the patient's name.
 * The content stays hidden behind a progress indicator until the device list has been refreshed.
 * After that, each device-update event on the bus refreshes the list again and redraws the view.
 * The two exam flags are read through getters and cleared only by the reset method, and every Rx
 * subscription is registered with addDisposable.
 */
package com.torbevik.ui.main

import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.data.TytoDeviceUpdatedEvent
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.feeds.FeedsController
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.CellEntry
import com.torbevik.domain.models.mapDevices
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.what_to_do.WhatToDoController
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.DeviceStateCheckPresenter
import com.torbevik.ui.base.DeviceStateView
import com.torbevik.ui.helper.readRawAsString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class OfflineFromDLPresenter: DeviceStateCheckPresenter<OfflineFromDLPresenter.View>() {

    interface View:DeviceStateView  {
        fun refreshUI()
        fun setPatientName(firstName: String, lastName: String)
        val patientId : Int?
        fun showUI(show: Boolean)
    }

    @Inject
    lateinit var controller: WhatToDoController
    @Inject
    lateinit var feedsController: FeedsController
    @Inject
    lateinit var settingsController: SettingsController
    @Inject
    lateinit var dataStore: DataStore
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler
    @Inject
    lateinit var pairingController: DevicePairingController
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.OFFLINE_FROM_DL

    private var isExamStarted = false
    private var isExamEnded = false

    fun getIsExamStarted() = isExamStarted
    fun getIsExamEnded() = isExamEnded

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // A view without a patient id passes -1 to the controller.
        controller.enter(view.patientId ?: -1)

        // Both flags are cached here once per attach, so later changes in the controller show up
        // only after the next attach or a reset.
        isExamStarted = controller.isOfflineExamStartedForDeepLinkPatient()
        isExamEnded = controller.isOfflineExamEndedForDeepLinkPatient()
        val selectedPatient = controller.getSelectedPatient()

        // If no patient is selected, both names fall back to empty strings.
        val patientFirstName : String = selectedPatient?.firstName ?: ""
        val patientLastName : String  = selectedPatient?.lastName ?: ""

        view.setPatientName(patientFirstName, patientLastName)
        // The UI stays hidden until the first device refresh finishes. updateDevices runs its
        // callback on both success and failure, so the progress indicator is always hidden again.
        view.showUI(false)
        dispatchUtilHandler.showProgress()
        updateDevices {
            dispatchUtilHandler.hideProgress()
            view.refreshUI()
            view.showUI(true)
        }

        // Later device events only refresh the view. They do not touch the progress indicator or
        // the visibility set above.
        val statusListener = RxBus.listen(TytoDeviceUpdatedEvent::class.java).subscribe({
            updateDevices {
                view.refreshUI()
            }
        },{})

        addDisposable(statusListener)
    }

    fun updateConnectionAlerts(){
        pairingController.updateConnectionAlert(false)
    }
    fun showPairingScreen(){
        dispatcher.dispatchUrl("tyto://pairing_screen/show_td_connection")
    }

    fun isDeviceRelatedMessagesEnabled() = settingsController.deviceRelatedMessagesEnabled

    /**
     * The base config ships as a raw JSON resource, and feedsController turns it into lists of
     * cell entries keyed by string.
     */
    fun getOfflineFromDLConfig(): Map<String, List<CellEntry>> {
        val jsonString = readRawAsString(R.raw.offline_dl_base_config)
        return feedsController.getOfflineFromDLConfig(jsonString)

    }

    fun reportAnalytics(actionName: IAnalyticsActionNames, action: String, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        analyticsReporter.trackInfo(AnalyticsCategoryNames.OFFLINE_FROM_DL, actionName, action, analyticsScreenName, extraParams=extraParams)
    }

    /**
     * An empty condition list counts as satisfied without asking feedsController.
     */
    fun validateConditions(conditions: ArrayList<String>) = when {
        conditions.isEmpty() -> true
        else -> feedsController.validateConditions(conditions)
    }

    fun playVideo(url: String) {
        dispatcher.dispatchUrl(
            ActivityUrlBuilder("tyto://video_player")
                .parameter("video_url", url)
                .prepare()
        )
    }

    /**
     * Clears both the cached flags here and the controller's stored state, so the getters agree
     * with the controller right away.
     */
    fun resetOfflineExamStartedEndedForDeepLinkPatient(){
        isExamStarted = false
        isExamEnded = false
        controller.resetOfflineExamStartedEndedForDeepLinkPatient()
    }

    /**
     * Fetches the user's devices through the inherited deviceManager and stores the mapped result
     * in dataStore. completeAction runs on both the success and the error path, so callers can
     * rely on it firing once the request ends.
     */
    private fun updateDevices(completeAction: Function0<Unit>) {
        deviceManager.updateUserDevicesList()
            .subscribe({userDevices ->
                TytoLogger.d(TytoModule.TytoModuleGeneral, "OfflineFromDLPresenter updateDevices")
                dataStore.devices = userDevices.mapDevices()
                completeAction()
            }, {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "OfflineFromDLPresenter updateDevices Failed")
                completeAction()
            }).also(::addDisposable)
    }
}
