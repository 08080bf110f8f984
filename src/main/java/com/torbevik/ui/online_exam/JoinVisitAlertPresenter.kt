/*
 * Relays the join-visit alert screen's actions to the injected JoinVisitAlertStep and tells the
 * view when to close. Joining and cancelling close the window after the step is told. Declining
 * and timing out only inform the step. onCreate empties the alert queue when the screen is
 * created.
 */
package com.torbevik.ui.online_exam

import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.notifications.PushNotificationHandler
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.visit.join.JoinVisitAlertStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.IAlertManager
import com.torbevik.utils.RingtoneHelper
import javax.inject.Inject

/**
 * Answers of the join-visit alert screen, passed on to the [JoinVisitAlertStep] that opened it.
 */
class JoinVisitAlertPresenter : ApiCheckPresenter<JoinVisitAlertPresenter.View>() {

    interface View {
        fun closeWindow()
        fun showPincodeScreenIfNeeded()
    }

    @Inject lateinit var dispatcher: IActionDispatcher
    @Inject lateinit var contextProvider: ContextProvider
    @Inject lateinit var joinVisitAlertStep: JoinVisitAlertStep
    @Inject lateinit var pushHandler: PushNotificationHandler
    @Inject lateinit var alertManager: IAlertManager
    @Inject lateinit var ringtoneHelper: RingtoneHelper
    @Inject lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject lateinit var serviceController: ServiceController
    @Inject lateinit var dialogRegistry: DialogStepRegistry

    override fun needToCheckInitState(): Boolean = false

    fun onCreate() {
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "JoinVisitAlertPresenter onCreate")
        // Dialogs queued behind the alert would cover the answer buttons.
        alertManager.clearQueue()
    }

    /**
     * The encoded payload is handed to the push handler unchanged.
     */
    fun reportNotificationClickToAnalytics(notificationDataJsonBase64: String) {
        pushHandler.reportPushNotificationClickToAnalytics(notificationDataJsonBase64)
    }

    fun setViewStyle(isRingerLike: Boolean) {
        joinVisitAlertStep.setViewStyle(isRingerLike)
    }

    fun canCancelVisit(): Boolean = joinVisitAlertStep.canCancelVisit()

    /**
     * The step is told before the window closes; if no view is attached, only the step is told.
     */
    fun cancelVisit() {
        joinVisitAlertStep.cancelVisit()
        view?.closeWindow()
    }

    fun dontJoinVisit() {
        joinVisitAlertStep.userDeclined()
    }

    fun joinVisit() {
        // The pincode screen is considered only for a logged-in user, and before the step learns
        // of the acceptance.
        if (serviceController.isUserLoggedIn()) view?.showPincodeScreenIfNeeded()
        joinVisitAlertStep.userAccepted()
        view?.closeWindow()
    }

    fun onTimeOut() {
        joinVisitAlertStep.onRingerTimOut()
    }
}
