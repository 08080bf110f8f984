/*
 * Picks which survey to start when the view attaches. If the extras carry a CCM task token key, it
 * first removes the originating notification. It then builds a flow model from the token and user
 * id and runs a survey step followed by a post-survey step. When the flow finishes, it dispatches
 * to the main screen or to login, depending on whether the user is logged in. If the token or user
 * id is missing, it logs an error and dispatches the same way at once. Without the token key, it
 * hands off to PushNotificationSurveyController.
 */
package com.torbevik.ui.exam.survey.pn_survey

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.notifications.removeNotification
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.survey.pn.PushNotificationSurveyController
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.survey.LightTokenPostSurveyStep
import com.torbevik.flows.feature.survey.LightTokenSurveyStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class PnSurveyLoaderPresenter : ApiCheckPresenter<PnSurveyLoaderPresenter.View>() {

    interface View {
        val extras: Bundle?
    }

    @Inject
    lateinit var surveyController: PushNotificationSurveyController

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var serviceController: ServiceController

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var contextProvider: ContextProvider

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // This runs on each onTakeView call, so every attach of a view starts the chosen survey
        // again.
        if (isCcmSurvey()) {
            startCcmSurvey()
        } else {
            surveyController.runPushNotificationSurvey()
        }
    }

    private fun startCcmSurvey() {
        val extras = getView()?.extras
        // getInt returns 0 for a missing key, so userId is read only when its key is present.
        // notificationId is null only when there are no extras at all.
        val taskToken = extras?.getString("CcmFlowModelConsts_CCM_TASK_TOKEN")
        val userId = extras?.takeIf { it.containsKey("CcmFlowModelConsts_USER_ID") }?.getInt("CcmFlowModelConsts_USER_ID")
        // With extras present but no notificationId key, getInt gives 0 and removeNotification(0)
        // is still called.
        val notificationId = extras?.getInt("notificationId")

        notificationId?.let {
            removeNotification(it)
        }

        if (taskToken != null && userId != null) showCcmSurvey(taskToken, userId)
        else {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "CcmFlowModelConsts.CCM_TASK_TOKEN or CcmFlowModelConsts.USER_ID is null")
            closeCcmSurvey()
        }
    }

    fun isCcmSurvey(): Boolean {
        // Only the key's presence counts. A token key holding null still selects the CCM path,
        // where the null token leads straight to closeCcmSurvey.
        return getView()?.extras?.containsKey("CcmFlowModelConsts_CCM_TASK_TOKEN") == true
    }

    private fun removeNotification(notificationId: Int) {
        // If the system service is not a NotificationManager, the cast yields null and the
        // notification stays.
        val manager = (contextProvider.context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
        manager?.removeNotification(notificationId)
    }

    private fun showCcmSurvey(taskToken: String, userId: Int) {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "showCcmSurvey")
        val model = FlowModelImpl()
        model.add("CcmFlowModelConsts_CCM_TASK_TOKEN", taskToken)
        model.add("CcmFlowModelConsts_USER_ID", userId)

        // The completion callback ignores both of its arguments and always closes the same way.
        flowBuilder {
            step { LightTokenSurveyStep() }
            step { LightTokenPostSurveyStep() }
        }.runFlow(model) { _, _ -> closeCcmSurvey()}
    }

    private fun closeCcmSurvey() {
        // This is reached both after the flow and on missing data, so every CCM path leaves this
        // screen through a dispatched URL.
        val action = when (serviceController.isUserLoggedIn()) {
            true -> "tyto://main_screen_with_clear_state"
            else -> "tyto://login"
        }

        dispatcher.dispatchUrl(action)
    }
}
