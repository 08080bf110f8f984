/*
 * Handles logout and session, network and clock errors by posting work to the main thread. There,
 * the work either clears the logged-in state across many managers or shows an error dialog.
 * handleInvalidSession shows a dialog whose block routes to a redirect or login URL, then runs the
 * same teardown as handleLogoutEvent. initServiceController must be called before any logout path
 * runs, because serviceController is lateinit and is read during teardown. The network and clock
 * handlers only show dialogs and pass empty blocks to the dialog registry.
 */
package com.torbevik.domain.general_error

import android.os.Handler
import android.os.Looper

import com.torbevik.R
import com.torbevik.data.LoggedInStateChanged
import com.torbevik.data.RxBus
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.feeds.FeedsController
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.LocaleHelper
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.message.MessageManager
import com.torbevik.domain.online.OnlineSessionController
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.receiver.NetworkChangeReceiver
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.dialog.tytodialog.ConnectionErrorDialogUrlBuilder
import com.torbevik.ui.onboarding.experience.ChatEngine
import com.torbevik.ui.router.IActionDispatcher

class GeneralErrorManagerImpl(
    private val dialogRegistry: DialogStepRegistry,
    private val dispatcher: IActionDispatcher,
    private val dataStore: DataStore,
    private val storageHelper: StorageHelper,
    private val stateHolder: StateHolder,
    private val settingsManager: SettingsManager,
    private val visitNotificationNotesManager: VisitNotificationNotesManager,
    private val checkupManager: CheckupManager,
    private val onlineSessionController: OnlineSessionController,
    private val localeHelper: LocaleHelper,
    private val deviceManager: DeviceManager,
    private val platformDelegate: PlatformDelegate,
    private val feedsController: FeedsController,
    private val onboardingModuleManager: OnboardingModuleManager,
    private val chatEngine: ChatEngine,
    private val messageManager: MessageManager,
    private val tytoClinicianDashboardManager: TytoClinicianDashboardManager
) : GeneralErrorManager {
    /**
     * Every public handler posts its work to this main-looper Handler, so calls from any thread
     * run on the main thread in the order they were posted.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This is assigned only by initServiceController; reading it in handleLogoutEvent before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var serviceController: ServiceController

    override fun initServiceController(controller: ServiceController) {
        this.serviceController = controller
    }

    override fun handleLogoutEvent() {
        handler.post {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "GeneralErrorManager.cpp::handleLogoutEvent()")
            // The feeds flag is captured before settingsManager.clear() below, so the badge
            // decision at the end of teardown uses the setting from before logout.
            val isFeedsEnabled = settingsManager.areFeedsEnabled()
            serviceController.stopBackgroundProcesses(true)
            onlineSessionController.stopAllOnlineRelatedProcessing()
            tytoClinicianDashboardManager.clear()
            dataStore.clear()
            settingsManager.clear()
            messageManager.hasPendingExams = null
            onboardingModuleManager.clearOnboardingModules()
            chatEngine.reset()
            dataStore.sessionInfo = null
            stateHolder.reset()
            serviceController.onLogout()
            visitNotificationNotesManager.resetVisitNotification()

            checkupManager.resetManager(true)

            localeHelper.onLogout()
            // These flags are set explicitly after stateHolder.reset() and are not left to
            // whatever the reset produces.
            stateHolder.isFirstTimeFlow = false
            stateHolder.setIsShowingVisitNote(false)
            feedsController.clear()
            // The completion callback only logs, and the rest of the teardown does not wait on it.
            deviceManager.stopConferenceAndDisconnectFromDevice {
                TytoLogger.i(
                    TytoModule.TytoModuleGeneral,
                    "GeneralErrorManager.cpp::handleLogoutEvent() disconnect from TD"
                )
            }
            // This uses the value captured at the start. For example, if feeds were enabled before
            // logout, the badge is cleared even though the settings have since been cleared.
            if (isFeedsEnabled) platformDelegate.clearNotificationBadge()
            // The logged-out event is published last, after every manager above has been cleared,
            // so subscribers react to the fully reset state.
            RxBus.publishEventObj(LoggedInStateChanged(false))
        }
    }

    override fun handleInvalidSession() {
        handler.post {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "GeneralErrorManager.cpp::handleInvalidSession() Invalid session error!"
            )
            // This dialog has a title, a message, an OK button and an explicit priority; the block
            // passed to show chooses where to navigate.
            dialogRegistry.show(
                DialogUrlBuilder("tyto://general/error") {
                    analyticsDialogInfo(AnalyticsScreenNames.SESSION_EXPIRED)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                    title(R.string.LOGIN_SESSION_EXPIRED_TITLE)
                    message(R.string.LOGIN_SESSION_EXPIRED_MESSAGE)
                    parameter("positive_button_text", R.string.KEY_OK)
                    priority("5")
                }
            ) {
                // If shouldDispatchOrganization is true and organizationUrl is non-empty, the
                // target is the redirect URL. If either is false or empty, the target is the login
                // URL.
                dispatcher.dispatchUrl(
                    if (storageHelper.shouldDispatchOrganization
                        && storageHelper.organizationUrl.isNotEmpty()
                    ) "tyto://logout/just_redirect" else "tyto://login"
                )
            }
            // Showing the dialog comes first. handleLogoutEvent posts again, so the teardown runs
            // in a later main-thread message after this block returns.
            handleLogoutEvent()
        }
    }

    override fun handleNetworkError() {
        handler.post {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "GeneralErrorManagerImpl::handleNetworkError() Network error. Server is unreachable!"
            )
            // The connectivity check is passed as a lambda, so the builder can evaluate it when it
            // needs to instead of once at this call.
            dialogRegistry.show(
                ConnectionErrorDialogUrlBuilder.Base(
                    "tyto://general/error",
                    { NetworkChangeReceiver.isNetworkConnected() }
                ) {
                    analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                    setupDialogNetworkError()
                    parameter("positive_button_text", R.string.KEY_OK)
                }
            ) {}
        }
    }

    override fun handleClockError() {
        handler.post {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "GeneralErrorManager.cpp::handleClockError() Invalid TOTP. Something wrong with Clock settings!"
            )
            // The clock dialog sets only a message and an OK button, with no title and no
            // priority, unlike the session-expired dialog.
            dialogRegistry.show(
                DialogUrlBuilder("tyto://general/error") {
                    analyticsDialogInfo(AnalyticsScreenNames.VERIFY_YOUR_CLOCK)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                    message(R.string.LOGIN_ERROR_VERIFY_LOCAL_TIME)
                    parameter("positive_button_text", R.string.KEY_OK)
                }
            ) {}
        }
    }
}
