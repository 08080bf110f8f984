package com.torbevik.ui.main

import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.main.MainController
import com.torbevik.domain.models.ServiceTypesFlow
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.what_to_do.WhatToDoController
import com.torbevik.domain.what_to_do.WhatToDoServiceLinesManager
import com.torbevik.domain.xplatform.isDeepLinkUserWithNoFeeds
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.DeviceStateCheckPresenter
import com.torbevik.ui.base.DeviceStateView
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineCardCell
import com.torbevik.ui.service_selection.service_option.TytoServiceOption
import com.torbevik.ui.service_selection.service_option.TytoServiceOptionType

import javax.inject.Inject

class WhatToDoNextPresenter : DeviceStateCheckPresenter<WhatToDoNextPresenter.View>() {

    /**
     * The presenter asks the view for the patient id, whether the share-exams choice was shown,
     * and where to show the name and the history count.
     */
    interface View : DeviceStateView {
        val patientId: Int?
        fun setPatientName(firstName: String, lastName: String)
        fun wasChooseShareExamsShown(): Boolean
        fun setHistoryBubbleNumber(number: Int)
    }

    @Inject
    lateinit var controller: WhatToDoController

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var mainController: MainController

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var pairingController: DevicePairingController

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var whatToDoServiceLinesManager: WhatToDoServiceLinesManager

    @Inject
    lateinit var tytoServiceOptionsManager: TytoServiceOptionsManager

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var stateHolder: StateHolder


    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // enter must run before getSelectedPatient so the patient read next is the one just
        // selected. A view with no patient id enters with -1.
        controller.enter(view.patientId ?: -1)
        val patient = controller.getSelectedPatient()
        // Even when there is no patient, or a name part is null, the call is still made, with
        // empty strings, so the view never keeps an older name.
        view.setPatientName(
            patient?.firstName ?: "",
            patient?.lastName ?: ""
        )
        view.setHistoryBubbleNumber(controller.getHistoryNotifications())
        // This runs once per view attach. Its extra params are computed right now from whichever
        // service-line set the current training flag selects.
        reportServiceLinesAnalytics()
    }

    private fun reportServiceLinesAnalytics() {
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.EXAM,
            AnalyticsActionNames.WHAT_TO_DO_SERVICE_LINE_IMPRESSION,
            getAnalyticsScreenName(),
            extraParamsForSerivceLinesAnalytics
        )
    }

    /**
     * On each resume it refreshes the device status and the history badge, but does not enter the
     * controller again or repeat the impression. The safe call skips the badge if no view is
     * attached.
     */
    fun onResume() {
        updateDeviceStatus()
        view?.setHistoryBubbleNumber(controller.getHistoryNotifications())
    }

    fun showTutorials() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHAT_TO_DO_AMWELL,
            AnalyticsActionNames.HELP_BUTTON_CLICKED,
            getAnalyticsScreenName()
        )
        dispatcher.dispatchUrl("tyto://help")
    }

    fun onServiceLineOptionSelected(serviceOption: TytoServiceOption) {
        // SHARE reuses the offline path with the share flag set to true, so it logs the same
        // OFFLINE_FLOW_SELECTED action as OFFLINE. Any type not listed here is ignored without
        // logging anything.
        when (serviceOption.serviceOptionType) {
            TytoServiceOptionType.ONLINE -> {
                goOnlineVisit(serviceOption)
            }
            TytoServiceOptionType.OFFLINE -> {
                goOfflineVisit(serviceOption)
            }
            TytoServiceOptionType.PRACTICE -> {
                goPracticeVisit(serviceOption)
            }
            TytoServiceOptionType.SUPPORT -> {
                goOnlineSupport(serviceOption)
            }
            TytoServiceOptionType.AMWELL_ONLINE -> {
                handleAmWellDirectToOnline(serviceOption)
            }
            TytoServiceOptionType.SHARE -> {
                goOfflineVisit(serviceOption, true)
            }
            TytoServiceOptionType.ONLINE_EXTERNAL -> {
                goExternalOnlineVisit(serviceOption)
            }
            else -> {
                //do nothing
            }
        }
    }

    fun onServiceLineOptionAvailabilityClicked(option: TytoServiceOption) {
        // Only ONLINE, OFFLINE and SUPPORT options open the hours dialog. Taps on the other types,
        // such as PRACTICE, SHARE or AMWELL_ONLINE, are ignored.
        when (option.serviceOptionType) {
            TytoServiceOptionType.ONLINE,
            TytoServiceOptionType.OFFLINE,
            TytoServiceOptionType.SUPPORT -> {
                showAvailabilityHours(option.serviceLineId)
            }

            else -> {
                //do nothing
            }
        }

    }


    /**
     * When no view is attached, the share-exams flag sent to startOffline is false. The share flag
     * defaults to false, and only the SHARE option passes true.
     */
    private fun goOfflineVisit(
        serviceOption: TytoServiceOption,
        isShareServiceLineSelected: Boolean = false
    ) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHAT_TO_DO_GENERAL,
            AnalyticsActionNames.OFFLINE_FLOW_SELECTED,
            getAnalyticsScreenName(),
            getServiceLineAnalyticsExtraParams(serviceOption)
        )
        controller.startOffline(
            serviceOption.serviceLineId,
            view?.wasChooseShareExamsShown() ?: false,
            isShareServiceLineSelected
        )
    }

    private fun goPracticeVisit(serviceOption: TytoServiceOption) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHAT_TO_DO_GENERAL,
            AnalyticsActionNames.PRACTICE_FLOW_SELECTED,
            getAnalyticsScreenName(),
            getServiceLineAnalyticsExtraParams(serviceOption)
        )
        controller.startPracticeMode(serviceOption.serviceLineId)
    }

    private fun getServiceLineAnalyticsExtraParams(
        serviceOption: TytoServiceOption
    ): Map<IAnalyticsExtraParamNames, String> {
        // For example, a line with id 7 named "Cardio" gives {SERVICE_LINE_ID: "7",
        // SERVICE_LINE_NAME: "Cardio"}. Every click handler reuses this map.
        return mapOf(
            AnalyticsExtraParamNames.SERVICE_LINE_ID to serviceOption.serviceLineId.toString(),
            AnalyticsExtraParamNames.SERVICE_LINE_NAME to serviceOption.serviceLineName
        )
    }
    /**
     * This logs under the WHAT_TO_DO_AMWELL category, like the help and hours buttons, and then
     * hands navigation to the controller.
     */
    fun goPatientHistory() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHAT_TO_DO_AMWELL,
            AnalyticsActionNames.SESSION_HISTORY_BTN,
            getAnalyticsScreenName()
        )
        controller.patientHistory()
    }

    fun showPairingScreen() {
        // It returns early only in kiosk mode with kiosk pairing turned off. In kiosk mode with
        // pairing on, or outside kiosk mode, the pairing screen opens.
        if(storageHelper.getIsKioskMode() && !settingsController.enableKioskPairing()){
            return
        }
        dispatcher.dispatchUrl("tyto://pairing_screen/show_td_connection")
    }

    /**
     * This is the ONLINE branch of onServiceLineOptionSelected. As with the offline path, a
     * missing view sends false for the share-exams flag.
     */
    fun goOnlineVisit(serviceOption: TytoServiceOption) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHAT_TO_DO_GENERAL,
            AnalyticsActionNames.ONLINE_FLOW_SELECTED,
            getAnalyticsScreenName(),
            getServiceLineAnalyticsExtraParams(serviceOption)
        )
        controller.startOnlineSession(
            serviceOption.serviceLineId,
            view?.wasChooseShareExamsShown() ?: false
        )
    }

    private fun goExternalOnlineVisit(serviceOption: TytoServiceOption) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHAT_TO_DO_GENERAL,
            AnalyticsActionNames.EXTERNAL_ONLINE_FLOW_SELECTED,
            getAnalyticsScreenName(),
            getServiceLineAnalyticsExtraParams(serviceOption)
        )
        controller.startExternalOnlineFlow(serviceOption.serviceLineId)
    }

    private fun goOnlineSupport(serviceOption: TytoServiceOption) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHAT_TO_DO_GENERAL,
            AnalyticsActionNames.ONLINE_SUPPORT_FLOW_SELECTED,
            getAnalyticsScreenName(),
            getServiceLineAnalyticsExtraParams(serviceOption)
        )
        controller.startOnlineSupportSession(serviceOption.serviceLineId)
    }

    private fun handleAmWellDirectToOnline(serviceOption: TytoServiceOption) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHAT_TO_DO_AMWELL,
            AnalyticsActionNames.ONLINE_AMWELL_FLOW_SELECTED,
            getAnalyticsScreenName(),
            getServiceLineAnalyticsExtraParams(serviceOption)
        )
        // The AmWell path logs under the WHAT_TO_DO_AMWELL category, not WHAT_TO_DO_GENERAL, so
        // its clicks are counted apart from the other flows.
        controller.handleAmWellDirectToOnline(serviceOption.serviceLineId)
    }

    fun onBack() {
        // The cached service lines are cleared before leaving, so the next visit does not reuse
        // this screen's list.
        tytoServiceLinesDataHolder.clearServiceLines()

        // with feeds enabled, go back to the patient list screen of main
        val url = if (areFeedsEnabled()) "tyto://main?extra_screen=patient_list" else "tyto://main"
        dispatcher.dispatchUrl(url)
    }

    fun areFeedsEnabled() : Boolean{
        return mainController.areFeedsEnabled()
    }


    fun updateConnectionAlerts() {
        // The alert update is always requested with false.
        pairingController.updateConnectionAlert(false)
    }

    private fun showAvailabilityHours(serviceLineId: Int?) {
        // When serviceLineId is null, the map stays empty: the click is logged with no extra
        // params, while the controller still receives the null id.
        val serviceLineName = mutableMapOf<IAnalyticsExtraParamNames, String>()
        serviceLineId?.let {
            serviceLineName[AnalyticsExtraParamNames.SERVICE_LINE_ID] = it.toString()
        }
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHAT_TO_DO_AMWELL,
            AnalyticsActionNames.ONLINE_HOURS_BUTTON,
            getAnalyticsScreenName(),
            serviceLineName
        )
        controller.showAvailableHoursDialog(serviceLineId)
    }

    /**
     * The check is made with a null argument, not the current patient or line.
     */
    fun enablePatientHistory() = tytoServiceOptionsManager.isPatientHistoryEnabled(null)

    fun deviceRelatedMessagesEnabled() = settingsController.deviceRelatedMessagesEnabled

    fun shouldShowTutorialOption(): Boolean {
        // The tutorial shows when feeds are off, or when the user is a deep-link user with no
        // feeds even though feeds are enabled.
        return !areFeedsEnabled() || isDeepLinkUserWithNoFeeds()
    }

    fun getAnalyticsScreenName() = AnalyticsScreenNames.WHAT_TO_DO

    /**
     * The getter reads StateHolder on every access, so a change to the training flag takes effect
     * the next time lines are fetched.
     */
    private val currentFlowType: ServiceTypesFlow
        get() {
            return if (stateHolder.getState(StateKey.IsTrainingFlow))
                ServiceTypesFlow.TRAINING
            else
                ServiceTypesFlow.DEFAULT
        }

    /**
     * The getter rebuilds the map on each access from the currently selected flow's lines. Nothing
     * is cached, so the impression reflects the state at that moment.
     */
    private val extraParamsForSerivceLinesAnalytics: Map<IAnalyticsExtraParamNames, String>
        get() {
            val serviceLines = tytoServiceLinesDataHolder.getServiceLines(currentFlowType)
            return tytoServiceOptionsManager.getExtraParamsForServiceLinesAnalytics(serviceLines)
        }


    fun showHelpDialog(selectedServiceLineId: Int?) {
        // It gets the same flow-dependent line list as the analytics params, so the help dialog
        // and the impression describe the same set of lines.
        TytoServiceLineCardCell.showHelpDialog(
            dispatcher = dispatcher,
            settingsManager = settingsManager,
            dialogRegistry = dialogRegistry,
            serviceLines = tytoServiceLinesDataHolder.getServiceLines(currentFlowType),
            selectedServiceLineId = selectedServiceLineId
        )
    }


    /**
     * The answer comes straight from the user privileges held by settingsManager and is read fresh
     * on each call.
     */
    fun usePatientSearch() = settingsManager.getUserPrivileges().usePatientSearch

    /**
     * This delegates to the manager on each call, so the view gets whatever data the manager
     * currently holds.
     */
    fun getTytoServiceLinesData() = whatToDoServiceLinesManager.getTytoServiceLinesData()


}
