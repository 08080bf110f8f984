/*
 * Decides what happens each time the main screen is entered. On entry it registers for visit-note
 * updates, installs a default visit notification handler and fetches patients. It then chooses
 * among a first-time-use flow, an active-visit join from a deep link, or nothing. Each flow runs
 * with a FlowModelImpl filled under string keys, and its end callback reads "discard_url" and
 * "finish_url" back and dispatches them as routes. StateHolder flags and the DataStore deep link
 * info are shared across these methods. Chat push data parked in StorageHelper is taken and
 * cleared before a first-time flow starts, and is used only after that flow ends.
 */
package com.torbevik.domain.main

import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.first_time_use.FirstTimeUseFlowManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.interfaces.IActivityMonitor
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.models.GuidanceVideoType
import com.torbevik.domain.models.addToModel
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.training.TrainingVisitWelcomeStep
import com.torbevik.domain.user.UserManager
import com.torbevik.domain.visit.notes.NotesObserver
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager
import com.torbevik.domain.visit.notification.VisitNotificationHandlerBase
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.feature.chat.domain.core.push.TytoChatPushNotificationClickActionData
import com.torbevik.feature.chat.steps.TytoChatFetchConversationByPushDataStep
import com.torbevik.feature.chat.steps.addTytoChatPushNotificationClickActionData
import com.torbevik.feature.chat.steps.TytoChatInitStep
import com.torbevik.feature.chat.steps.TytoChatStep
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetRunner
import com.torbevik.flows.feature.addAndReport
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isValidTytoServerId

/**
 * Acts as the MainController and as a NotesObserver, so visit-note managers can call back into
 * onNotesReceive.
 */
class MainControllerImpl(
    private val stateHolder: StateHolder,
    private val visitNotificationNotesManager: VisitNotificationNotesManager,
    private val settingsManager: SettingsManager,
    private val dataStore: DataStore,
    private val dispatcher: IActionDispatcher,
    private val flowManager: FlowManager,
    private val firstTimeUseFlowManager: FirstTimeUseFlowManager,
    private val platformDelegate: PlatformDelegate,
    private val loginManager: LoginManager,
    private val userManager: UserManager,
    private val onlineSessionManager: OnlineSessionManager,
    private val activityMonitor: IActivityMonitor,
    private val serviceController: ServiceController,
    private val patientManager: PatientManager,
    private val contextProvider: ContextProvider,
    private val chatController: TytoChatController,
    private val storageHelper: StorageHelper

) : MainController, NotesObserver {

    /**
     * Built once in init and handed to StateHolder as the default handler on every enter call.
     */
    private val notificationHandler: VisitNotificationHandlerBase

    /**
     * Together with languageSync, caches the result of the organization language check so
     * loginManager is asked only once until resetState clears both.
     */
    private var checkedLanguageSync = false
    private var languageSync = false

    init {
        // An anonymous subclass is used so the one abstract decision, whether a visit was aborted
        // by the user, can be answered here.
        notificationHandler =
            object : VisitNotificationHandlerBase(
                dispatcher,
                onlineSessionManager,
                stateHolder,
                flowManager,
                patientManager
            ) {
                // Always reports false, so this default handler never treats a visit as aborted by
                // the user.
                override fun isVisitAbortedByUser(visitId: Int): Boolean {
                    return false
                }
            }
    }

    /**
     * The steps run in this order: reset online exam state, register and install handlers, check
     * notes, start the first-time flow, and fetch patients in the background.
     */
    override fun enter(isStartedFromMainScreen: Boolean) {
        stateHolder.setIsInOnlineExam(false)

        visitNotificationNotesManager.addObserver("MainController", this)
        // Clears any visit-specific handler first, so the default handler set next is the one in
        // effect on the main screen.
        stateHolder.setVisitNotificationHandler(null)
        stateHolder.setDefaultNotificationHandler(notificationHandler)

        // Only if the user enabled push
        if (settingsManager.getUserPrivileges().receivePushNotifications) {
            // Note checking is skipped entirely when the user's privileges disable push
            // notifications.
            visitNotificationNotesManager.checkNewVisitNotes()
        }

        // The first-time decision is made before the patient fetch completes, so it does not
        // depend on the fetched patients.
        startFirstTimeFlowIfNeeded(isStartedFromMainScreen)

        (
            patientManager
                .fetchPatients()
                .doOnSuccess {
                    // Only professional users, meaning those with patient search, get their
                    // previously used patients merged into the DataStore after a successful fetch.
                    if (isProfessionalUser()) {
                        val previouslyUsedPatients = settingsManager.getUserParams().previouslyUsedPatients
                        dataStore.addPatients(previouslyUsedPatients)
                    }
                }
        ).safeSubscribe()
    }

    /**
     * Clearing both flags makes the next showFirstTimeFlow ask loginManager again whether a
     * language sync is pending.
     */
    override fun resetState() {
        checkedLanguageSync = false
        languageSync = false
    }

    /**
     * The answer depends only on whether the deep link's visit id counts as a valid server id.
     */
    override fun shouldShowOnlyBrandedBackground(): Boolean {
        return dataStore.deepLinkInfo?.visitId.isValidTytoServerId()
    }

    override fun areFeedsEnabled(): Boolean {
        return settingsManager.areFeedsEnabled()
    }

    override fun isEpicUser(): Boolean {
        // When there is no deep link info, the user is treated as not an Epic user.
        return dataStore.deepLinkInfo?.isEpic ?: false
    }

    /**
     * After the pairing wizard, a first-time run goes to a new main task. Otherwise the app pops
     * back to the screen captured before the flow, or falls back to a go-back route when no screen
     * was captured.
     */
    override fun runPairing(isFirstTimeUse: Boolean, flowModel: FlowModel) {
        val pairingWizardStep = flowManager.getPairingWizardStep()
        val flow = pairingWizardStep.toFlow()
        // The screen is captured before the flow starts, because the wizard's own screens would be
        // current by the time the end callback runs.
        val `object` = platformDelegate.currentScreenObj()

        flowModel.add("is_first_time_use", isFirstTimeUse)
        flow.runFlow(flowModel) { _, _ ->
            if (isFirstTimeUse) {
                dispatcher.dispatchUrl("tyto://main_new_task")
            } else if (`object` != null) {
                platformDelegate.popToScreen(`object`)
            } else {
                dispatcher.dispatchUrl("tyto://go_back")
            }
        }
    }

    override fun showTutorial(tutorialName: String) {
        // The tutorial name is resolved to a video URL through settings and then passed as the
        // video_url parameter of the player route.
        val videoUrl = settingsManager.getVideoTutorialUrl(tutorialName)
        val url = RouteUrlBuilder("tyto://video_player").parameter("video_url", videoUrl).prepare()
        dispatcher.dispatchUrl(url)
    }

    override fun openTrainingVisitWelcomeScreen() {
        // Builds a one-step flow around the training welcome step, marked as started from feeds.
        val flow =
            flowBuilder {
                step { TrainingVisitWelcomeStep() }
            }

        val model = FlowModelImpl()

        model.add("FlowModelConsts_IS_STARTED_FROM_FEEDS", true)

        flow.runFlow(model) { flowModel, flowEndReason ->
            when (flowEndReason) {
                // Only a discarded flow triggers navigation. Any other end reason leaves the user
                // where the flow left them.
                FlowEndReason.DISCARDED -> {
                    // A missing discard_url is treated like an empty one, which sends the user to
                    // the main route.
                    val returnUrl = (flowModel.get("discard_url") as String?) ?: ""
                    if (returnUrl.isNotEmpty()) {
                        dispatcher.dispatchUrl(returnUrl)
                    } else {
                        dispatcher.dispatchUrl("tyto://main")
                    }
                }

                else -> {}
            }
        }
    }

    override fun destroyPairingWizard() {
        // The first-time flag is cleared only if one of the three pairing states is active, so
        // this does nothing outside pairing.
        if (stateHolder.getState(StateKey.InQRPairing) ||
            stateHolder.getState(StateKey.InPairingSession) ||
            stateHolder.getState(StateKey.InPairing)
        ) {
            stateHolder.isFirstTimeFlow = false
        }
    }

    override fun startFirstTimeFlowIfNeeded(isStartedFromMainScreen: Boolean, ignoreTrainingFlag: Boolean) {
        // Because && binds tighter than ||, ignoreTrainingFlag bypasses only the training check.
        // An active first-time flow, the upgrade dialog or the training reminder dialog still
        // block the start.
        if (stateHolder.isFirstTimeFlow ||
            !ignoreTrainingFlag && stateHolder.getState(StateKey.IsTrainingFlow) ||
            stateHolder.getState(StateKey.ShowingUpgradeTytoDialog) ||
            stateHolder.getState(StateKey.ShowingTrainingReminderDialog)
        ) {
            return
        }

        // Resets the visit note flag before the first-time flow decides what to show.
        stateHolder.setIsShowingVisitNote(false)

        showFirstTimeFlow(isStartedFromMainScreen)
    }

    private fun showFirstTimeFlow(isStartedFromMainScreen: Boolean) {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "MainControllerImpl::showFirstTimeFlow")
        // The language check runs once. If it reports a sync in progress, every later call returns
        // early until resetState is called.
        if (!checkedLanguageSync) {
            checkedLanguageSync = true
            languageSync = loginManager.syncedToOrganizationLanguage()
        }
        if (languageSync) {
            return  // Do not resume flow while loading new app language
        }
        // Nothing starts for a logged-out user. This check comes after the language check, so the
        // cached language result is still recorded.
        if (!settingsManager.isUserLoggedIn()) {
            return
        }

        // Professional users never reach the patient first-time flow below. They either join a
        // deep-linked visit or run the professional first-time flow.
        if (isProfessionalUser()) {
            val visitId = dataStore.deepLinkInfo?.visitId

            // A join happens only when the deep link carries a patient and a valid visit id. For
            // example, a link with a patient but no valid visit id falls through to
            // runFirstTimeFlowProf.
            if (dataStore.deepLinkInfo?.patient != null && visitId.isValidTytoServerId()) {
                val flowModel = FlowModelImpl()
                flowModel.add("FlowModelConsts_GENERAL_DISCLAIMER_IS_JOIN_ACTIVE_FLOW", true)
                // The patient id falls back to -1 when no server id is available.
                flowModel.addAndReport(
                    "patient_id",
                    dataStore.deepLinkInfo?.takeIf { it.patient != null }?.patient?.serverId ?: -1
                )

                // Whatever the end reason, the callback goes to discard_url if one is set, and
                // otherwise to the logout accept route.
                flowManager.getStartActiveVisitFlow(false).runFlow(flowModel) { resultModel, _ ->
                    val returnUrl = (resultModel.get("discard_url") as String?) ?: ""
                    if (returnUrl.isNotEmpty()) {
                        dispatcher.dispatchUrl(returnUrl)
                    } else {
                        dispatcher.dispatchUrl("tyto://logout/accept")
                    }
                }

                // The early return keeps the professional first-time flow from also starting after
                // a deep-link join.
                return
            }
            runFirstTimeFlowProf()
            return
        }

        // The history button is offered only when all three conditions hold: storage allows it,
        // the embedded integration is enabled, and a history deep link URL is present.
        val showSnapshotHistoryButton =
            storageHelper.showAmwellHistory &&
                settingsManager.getUserParams().enableConvergeEmbeddedIntegration &&
                !settingsManager.getUserParams().convergeHistoryDeepLinkUrl.isNullOrEmpty()

        // Set before the flow runs, so a repeated startFirstTimeFlowIfNeeded call is rejected
        // while this flow is active.
        stateHolder.isFirstTimeFlow = true

        val model = FlowModelImpl()
        model.add("FlowModelConsts_IS_PRIMARY", true)
        model.add("FlowModelConsts_CAN_LOGOUT", false)
        model.add("is_first_time_use", true)
        model.add("FlowModelConsts_IS_STARTED_FROM_MAIN_SCREEN", isStartedFromMainScreen)
        model.add("FlowModelConsts_registration_report_enabled", false)

        model.add("CONVERGE_HISTORY_FLOW_TYPE", showSnapshotHistoryButton)

        // User fields are copied into the model only when a user is stored.
        dataStore.user?.let {
            it.addToModel(model)
        }

        val tytoChatPushNotificationClickActionData =
            storageHelper.tytoChatPushNotificationClickActionData
        // Clearing the stored push data right away means it is consumed by at most one first-time
        // flow run.
        storageHelper.tytoChatPushNotificationClickActionData = null

        firstTimeUseFlowManager
            .getFirstTimeUseFlow()
            .runFlow(model) { flowModel: FlowModel, endReason: FlowEndReason ->

                dispatcher.hideProgress()

                // The flag is cleared first in the callback, so routes dispatched below can start
                // a new first-time check.
                stateHolder.isFirstTimeFlow = false

                // A discarded flow without a discard_url does not return here. It falls through to
                // the finish_url, notes and chat handling below.
                if (endReason == FlowEndReason.DISCARDED) {
                    val returnUrl = (flowModel.get("discard_url") as String?) ?: ""
                    if (returnUrl.isNotEmpty()) {
                        dispatcher.dispatchUrl(returnUrl)
                        return@runFlow
                    }
                }
                val finishUrl = (flowModel.get("finish_url") as String?) ?: ""
                if (finishUrl.isNotEmpty()) {
                    dispatcher.dispatchUrl(finishUrl)
                }

                // Pending visit notes are shown after the flow unless the flow recorded that notes
                // were skipped. A missing key counts as not skipped.
                if (!flowModel.get<Boolean>("FlowModelConsts_NOTES_WERE_SKIPPED", false)) {
                    visitNotificationNotesManager.getVisitNoteToProceed()
                        ?.let {
                            onNotesReceive(it.serverId)
                        }
                }

                // The push data was captured before the flow, so a chat conversation opens only
                // after first-time use completes.
                if (tytoChatPushNotificationClickActionData != null) {
                    showChatConversationAfterFTU(tytoChatPushNotificationClickActionData)
                }
            }
    }

    private fun getReturnUrl(
        model: FlowModel?,
        impl: MainControllerImpl
    ): String {
        // A null model or a missing key both count as not CCM mode.
        val ccmFlowMode = model?.get<Boolean>("FlowModelConsts_EXAM_CCM_MODE") == true
        return if (ccmFlowMode) {
            val finishUrl = model?.get<String>("finish_url")
            "tyto://main?active_feeds_tab=dashboardTab".takeIf { finishUrl != "tyto://main" }
                ?: "tyto://main"
        } else if (impl.settingsManager.areFeedsEnabled()) {
            "tyto://main?active_feeds_tab=feedTab"
        } else {
            "tyto://main"
        }
    }

    /**
     * The return URL is decided in three layers, and each later layer overrides the earlier one:
     * the base route from getReturnUrl, then the patient-search what-to-do screen, then logout.
     */
    override fun getEntryPointDestination(
        model: FlowModel?,
        shouldLogoutAfterEndFlow: Boolean
    ): TytoMainEntryPointDestination {
        var returnUrl = getReturnUrl(model, this@MainControllerImpl)
        var shouldLogout = false

        if (settingsManager.getUserPrivileges().usePatientSearch) {
            val selectedPatientIdCurrent = settingsManager.getProSelectedPatientId()
            // -1 means no selected patient. For example, a selected id of 42 with the flag on
            // yields the what_to_do_next route with patient_id=42.
            if (settingsManager.getProReturnUrlToWhatToDoScreen() && selectedPatientIdCurrent != -1) {
                returnUrl =
                    RouteUrlBuilder("tyto://what_to_do_next") {
                        parameter("patient_id", selectedPatientIdCurrent)
                    }.prepare()
            }
        }

        if (shouldLogoutAfterEndFlow) {
            // Logout needs both the caller's request and the settings flag. When both hold, it
            // replaces any URL chosen above.
            if (settingsManager.needToLogoutAfterEndFlow()) {
                shouldLogout = true

                // Records in the model that the logout route was chosen, if a model was given.
                model?.add("FlowModelConsts_TRY_LOGOUT_OK_DISPATCHED", true)
                returnUrl = "tyto://logout/accept"
            }
        }

        return TytoMainEntryPointDestination(returnUrl, shouldLogout)
    }

    /**
     * "Professional" here means only that the user holds the patient search privilege.
     */
    private fun isProfessionalUser(): Boolean {
        return settingsManager.getUserPrivileges().usePatientSearch
    }

    /**
     * Unlike the patient flow, a non-empty finish_url here returns at once, so the tutorial and
     * the chat conversation are skipped in that case.
     */
    private fun runFirstTimeFlowProf() {
        stateHolder.isFirstTimeFlow = true

        val model = FlowModelImpl()
        model.add("FlowModelConsts_CAN_LOGOUT", false)
        model.add("is_first_time_use", true)

        val tytoChatPushNotificationClickActionData =
            storageHelper.tytoChatPushNotificationClickActionData
        storageHelper.tytoChatPushNotificationClickActionData = null

        firstTimeUseFlowManager.getFirstTimeProfUseFlow().runFlow(model) { flowModel, endReason ->
            stateHolder.isFirstTimeFlow = false

            if (endReason == FlowEndReason.DISCARDED) {
                val returnUrl = (flowModel.get("discard_url") as String?) ?: ""
                if (returnUrl.isNotEmpty()) {
                    dispatcher.dispatchUrl(returnUrl)
                    return@runFlow
                }
            }
            val finishUrl = (flowModel.get("finish_url") as String?) ?: ""
            if (finishUrl.isNotEmpty()) {
                dispatcher.dispatchUrl(finishUrl)
                return@runFlow
            }

            // The general tutorial plays only when the user did not arrive through a deep link
            // with a patient.
            if (dataStore.deepLinkInfo?.patient == null) {
                playGeneralTutorial()
            }

            if (tytoChatPushNotificationClickActionData != null) {
                showChatConversationAfterFTU(tytoChatPushNotificationClickActionData)
            }
        }
    }

    private fun playGeneralTutorial() {
        // The state flag is reset before dispatching, so the tutorial plays at most once per time
        // the flag is set.
        if (stateHolder.getState(StateKey.ShowGeneralVideo)) {
            stateHolder.setState(StateKey.ShowGeneralVideo, false)

            val url =
                RouteUrlBuilder("tyto://video_player")
                    .parameter("video_url", settingsManager.getVideoTutorialUrl("patient_search"))
                    .prepare()

            dispatcher.dispatchUrl(url)
            // Marks the general video as seen on the server. Both the result and any error are
            // ignored.
            userManager
                .updateSeenVideoByVideoType(GuidanceVideoType.General, true)
                .subscribe({ }, { })
        }
    }

    /**
     * Called by the notes manager as an observer and directly after the first-time flow. The
     * notifications refresh happens even if the notes end up not being shown.
     */
    override fun onNotesReceive(visitId: Int) {
        if (!settingsManager.isUserLoggedIn()) {
            return
        }
        onlineSessionManager.updateNotifications().subscribe({ }, { })

        // Notes are shown when the activity monitor allows it, or when the user is in the inbox
        // regardless of that.
        if (activityMonitor.canShowVisitNotes() || stateHolder.getState(StateKey.InInbox)) {
            showVisitNotes(visitId)
        }
    }

    private fun showVisitNotes(visitId: Int) {
        if (!settingsManager.isUserLoggedIn()) {
            return
        }

        // Stops here while the app is in the background, so no note flow starts off-screen.
        if (serviceController.isInBackground()) {
            return
        }

        // Notes are checked again before reading the unseen count, so the decision below uses
        // current data.
        visitNotificationNotesManager.checkNewVisitNotes()

        if (!visitNotificationNotesManager.hasUnseenVisitNotes() ||
            !visitNotificationNotesManager.canShowVisitNotes(false)
        ) {
            return
        }

        // The flag marks a visit note as showing for the duration of the flow, and the end
        // callback clears it whatever the end reason.
        stateHolder.setIsShowingVisitNote(true)
        flowBuilder {
            steps(flowManager.getVisitNoteNotificationStep())
        }.runFlow(
            with(FlowModelImpl()) {
                // The visit id is added only when it is positive, so callers can pass zero or a
                // negative value to show notes without a specific visit.
                if (visitId > 0) {
                    addAndReport("visit_id", visitId)
                }
                add("FlowModelConsts_CAN_LOGOUT", false)
                this
            }
        ) { _, _ ->
            stateHolder.setIsShowingVisitNote(false)
        }
    }

    // Only opens the conversation when the push data belongs to the current user
    private fun showChatConversationAfterFTU(chatPushNotificationClickActionData: TytoChatPushNotificationClickActionData) {
        val userIdInt = settingsManager.getUserIdInt()
        // A null target user id is rejected as well as a mismatch.
        if (chatPushNotificationClickActionData.relevantForUserId == null || chatPushNotificationClickActionData.relevantForUserId != userIdInt) {
            return
        }

        // If a chat component delegate is active, the conversation opens in it and no bottom sheet
        // flow is built.
        chatController
            .chatComponentRegistry
            .getCurrentDelegate()
            ?.let { delegate ->
                delegate.openConversation(chatPushNotificationClickActionData)
                return
            }

        // If the current activity context is not a bottom sheet runner, the cast gives null and no
        // chat flow runs.
        val bottomSheetRunner =
            contextProvider.activityContext as? TytoFlowBottomSheetRunner

        val model =
            with(FlowModelImpl()) {
                addTytoChatPushNotificationClickActionData(chatPushNotificationClickActionData)
                this
            }

        // The steps run in order: initialize chat, fetch the conversation named by the push data,
        // then show the chat.
        val chatFlow =
            flowBuilder {
                step { TytoChatInitStep() }
                step { TytoChatFetchConversationByPushDataStep() }
                step { TytoChatStep() }
            }
        // The end callback is empty, so nothing else happens when the bottom sheet flow finishes.
        bottomSheetRunner?.runFlowInBottomSheet(
            chatFlow,
            model,
            true
        ) { _, _ ->
        }
    }
}
