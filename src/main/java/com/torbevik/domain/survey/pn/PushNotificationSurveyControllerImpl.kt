/*
 * Runs and clears the survey that a push notification leaves in storage. hasPushNotificationSurvey
 * looks for an access code in the stored survey data. runPushNotificationSurvey starts the push
 * survey step as a flow, and when it finishes it empties that stored data and routes to the main
 * screen or to login. deleteSurveyByToken subscribes to a repository lookup by token and logs
 * whether it passed or failed.
 */
package com.torbevik.domain.survey.pn

import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.survey.SurveyRepository
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.IActionDispatcher
import java.util.HashMap

class PushNotificationSurveyControllerImpl(
    private val storageHelper: StorageHelper,
    private val flowManager: FlowManager,
    private val dispatcher: IActionDispatcher,
    private val serviceController: ServiceController,
    private val surveyRepository: SurveyRepository,
) : PushNotificationSurveyController {
    override fun hasPushNotificationSurvey(): Boolean {
        // A survey counts as pending only when the stored map holds the accessCode key; its value
        // is not checked.
        return storageHelper.pNSurveyData.containsKey("accessCode")
    }

    override fun runPushNotificationSurvey() {
        val model = FlowModelImpl()
        // The flag is put into the flow model before the run starts, so the flow's steps can read
        // it.
        model.add("FlowModelConsts_SURVEY_PUSH_SKIP_POPUP", true)
        TytoLogger.i(TytoModule.TytoModuleGeneral, "PushNotificationSurveyControllerImpl::runPushNotificationSurvey start run")
        flowManager
            .getPushNotificationSurveyStep()
            .toFlow()
            .runFlow(model) { _, _ ->
                storageHelper.pNSurveyData = HashMap()
                // Logged-in users go to the main screen with its state cleared; everyone else goes
                // to login.
                val route =
                    if (serviceController.isUserLoggedIn()) {
                        "tyto://main_screen_with_clear_state"
                    } else {
                        "tyto://login"
                    }
                dispatcher.dispatchUrl(route)
                TytoLogger.i(
                    TytoModule.TytoModuleGeneral,
                    "PushNotificationSurveyControllerImpl::runPushNotificationSurvey finish run",
                )
            }
    }

    override fun deleteSurveyByToken(token: String) {
        TytoLogger.i(
            TytoModule.TytoModuleGeneral,
            "PushNotificationSurveyControllerImpl::deleteSurveyByToken",
        )
        surveyRepository
            .getSurveyByKeyToken(token)
            .subscribe(
                {
                    TytoLogger.i(
                        TytoModule.TytoModuleGeneral,
                        "PushNotificationSurveyControllerImpl::deleteSurveyByToken passed",
                    )
                },
                {
                    // Uses the parsed HTTP error's errorMessage, falling back to its message; when
                    // the throwable carries no such data the value is null and the log shows
                    // "null".
                    val errorMessage = it.getTytoHttpErrorData()?.let { error -> error.errorMessage ?: error.message }
                    TytoLogger.i(
                        TytoModule.TytoModuleGeneral,
                        "PushNotificationSurveyControllerImpl::deleteSurveyByToken  failed $errorMessage",
                    )
                },
            )
    }
}
