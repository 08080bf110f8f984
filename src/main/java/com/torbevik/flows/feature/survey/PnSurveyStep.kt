/*
 * Runs a push-notification survey as a flow step. On entry it checks the stored push data and the
 * logged-in user, and stores the access code in the flow model. It then either starts the survey
 * directly, or first fetches it behind a progress indicator and asks the user in a popup whether
 * to fill it. Survey screens are fetched from surveyManager using that access code. Skipping,
 * rejecting, a failed pre-fetch or a user mismatch clears storageHelper.pNSurveyData and leaves
 * the step through onNext or onDiscard.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.R
import com.torbevik.data.api.model.getMessage
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.Survey
import com.torbevik.domain.models.SurveyScreenModel
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.survey.pn.PushNotificationSurveyController
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.util.HashMap

import javax.inject.Inject

class PnSurveyStep : BaseSurveyStep() {

    @Inject
    lateinit var pushNotificationSurveyController: PushNotificationSurveyController
    @Inject
    lateinit var storageHelper: StorageHelper
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var serviceController: ServiceController
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var stateHolder: StateHolder

    override fun onEnter(flowDirection: FlowDirection) {
        // The stored data is read once here. Each early exit below replaces it with an empty map
        // before calling onNext.
        val pnSurveyData = storageHelper.pNSurveyData

        //Check if there's a survey to display
        if (!pushNotificationSurveyController.hasPushNotificationSurvey()) {
            storageHelper.pNSurveyData = HashMap()
            onNext()
            return
        }

        //Check if its same user
        if (settingsManager.isUserLoggedIn()) {
            // The stored user id is a string. If it is missing or not numeric it becomes -1, which
            // then matches only a current id of -1. The check runs only when a user is logged in,
            // so a logged-out session passes straight through.
            val userId = (pnSurveyData["userId"] as String?)?.toIntOrNull() ?: -1
            val currentUserId = settingsManager.getUserIdInt()
            if (userId != currentUserId) {
                TytoLogger.i(TytoModule.TytoModuleGeneral, "PnSurveyStep::onEnter not same user - return")
                storageHelper.pNSurveyData = HashMap()
                onNext()
                return
            }
        }

        // surveyKey() reads this entry back, so getSurvey() fetches by this access code.
        model.add("FlowModelConsts_SURVEY_PUSH_NOTIFICATION_KEY", pnSurveyData["accessCode"])
        // With the skip-popup flag set, the base step starts the survey at once. Otherwise the
        // survey is fetched first and the popup decides.
        if (model.get<Boolean>("FlowModelConsts_SURVEY_PUSH_SKIP_POPUP") == true) {
            super.onEnter(flowDirection)
        } else {
            getSurveyBeforeStepExecution(flowDirection)
        }
    }

    override fun refreshUI() {
        // If models is null or position is out of range, the result is null, which falls through
        // to the survey screen.
        val currentModel = models?.getOrNull(position)
        if (currentModel?.screenType == "messageScreenView") {
            dispatchScreen("tyto://push_notification_survey?extra_screen=push_notification_survey_message")
        } else {
            dispatchScreen("tyto://push_notification_survey?extra_screen=push_notification_survey_survey")
        }
    }

    /**
     * usedCachedVisit is not used. With the skip-popup flag set, a fetch error shows a dialog and
     * fails only after it closes. Otherwise the error is re-emitted at once. The onEnter pre-fetch
     * path runs only without the flag, so its errors reach failCallback directly.
     */
    override fun getSurvey(usedCachedVisit: Boolean): Single<Survey> {
        return surveyManager.fetchPnSurveyByToken(surveyKey())
            .onErrorResumeNext { error ->
                if (model.get<Boolean>("FlowModelConsts_SURVEY_PUSH_SKIP_POPUP") == true) {
                    showErrorAlertAndContinue(error)
                } else {
                    Single.create<List<SurveyScreenModel>> {
                        it.onError(error)
                    }
                }
            }
            .map { models ->
                Survey("", models)
            }
    }

    override fun saveModel(model: FlowModel) {
        // The serialized survey array is added only when models is non-null. releaseModel removes
        // the same key.
        super.saveModel(model)
        this.models?.let { models ->
            model.add("FlowModelConsts_PUSH_SURVEY", surveyManager.generateArraySurvey(models))
        }
    }

    override fun releaseModel(model: FlowModel) {
        super.releaseModel(model)
        model.remove("FlowModelConsts_PUSH_SURVEY")
    }

    override fun onBack() {
        // On the first screen, back discards the whole flow. discard_url points to main when
        // logged in, otherwise to login.
        if (position == 0) {
            val backUrl: String = if (serviceController.isUserLoggedIn()) "tyto://main" else "tyto://login"
            model.add("discard_url", backUrl)
            super.onDiscard()
        } else {
            super.onBack()
        }

    }

    override fun onSkip() {
        val builder = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.PUSH_NOTIFICATION_SURVEY_SKIP)
            analyticsPositiveButtonActionName(AnalyticsActionNames.EXIT)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CONTINUE)
            title(R.string.TITLE_SKIP_SURVEY)
            message(R.string.MESSAGE_SKIP_SURVEY)
            parameter("positive_button_text", R.string.KEY_YES)
            parameter("negative_button_text", R.string.KEY_NO)
            priority("3")

        }
        // Only the positive button acts: it clears the stored data, sets one destination as both
        // the post-send URL and discard_url, and marks the survey skipped. The negative button
        // leaves the user on the survey.
        dialogRegistry.show(builder) { action ->
            if (action == DialogStepAction.POSITIVE) {
                TytoLogger.i(TytoModule.TytoModuleGeneral, "PnSurveyStep::onEnter user skip")
                storageHelper.pNSurveyData = HashMap()
                val destination = if (serviceController.isUserLoggedIn()) "tyto://main" else "tyto://login"
                model.add("FlowModelConsts_ACTION_URL_AFTER_PN_SURVEY_SEND", destination)
                model.add("discard_url", destination)
                model.add("FlowModelConsts_SURVEY_WAS_SKIPPED", true)
                super.onDiscard()
            }
        }
    }

    override fun surveyKey(): String {
        // Falls back to an empty string when the model has no access code.
        return model.get("FlowModelConsts_SURVEY_PUSH_NOTIFICATION_KEY") as String? ?: ""
    }

    override fun visitId(): Int {
        // Returns -1 when the model has no visit id.
        return model.get("visit_id") as Int? ?: -1
    }

    override fun encounterId(): String {
        return model.get("encounter_id") as String? ?: ""
    }

    private fun showSkipPopupBeforeSurvey(flowDirection: FlowDirection) {
        val pnSurveyData = storageHelper.pNSurveyData
        // Missing or empty title and content fall back to the default string resources below.
        val content = pnSurveyData["content"] as String? ?: ""
        val title = pnSurveyData["title"] as String? ?: ""


        val builder = DialogUrlBuilder("tyto://general/status")
            .analyticsDialogInfo(AnalyticsScreenNames.PUSH_NOTIFICATION_SURVEY_FILL)
            .analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            .analyticsNegativeButtonActionName(AnalyticsActionNames.NO_THANKS)

        if (title.isNotEmpty()) {
            builder.fullTextTitle(title)
        } else {
            builder.title(R.string.FILL_SURVEY_PN_DEFAULT_TITLE)
        }
        if (content.isNotEmpty()) {
            builder.fullTextMessage(content)
        } else {
            builder.message(R.string.FILL_SURVEY_PN_DEFAULT_SUB_TITLE)
        }

        builder.parameter("positive_button_text", R.string.GO_TO_SURVEY)
            .parameter("negative_button_text", R.string.NOT_NOW)
            .priority("3")

        // pnSurveyData is the map captured when the popup was built. The positive path re-adds its
        // access code, sends the user to main after sending, and enters the base step. Any other
        // action deletes the survey by token, clears the stored data, flags rejection and
        // skipping, and discards the flow.
        dialogRegistry.show(builder) { action ->
            if (action == DialogStepAction.POSITIVE) {
                TytoLogger.i(TytoModule.TytoModuleGeneral, "PnSurveyStep::onEnter user enter in popup")
                model.add("FlowModelConsts_SURVEY_PUSH_NOTIFICATION_KEY", pnSurveyData["accessCode"])
                model.add("FlowModelConsts_ACTION_URL_AFTER_PN_SURVEY_SEND", "tyto://main")
                super.onEnter(flowDirection)
            } else {
                TytoLogger.i(TytoModule.TytoModuleGeneral, "PnSurveyStep::onEnter user skip in popup")
                pushNotificationSurveyController.deleteSurveyByToken(surveyKey())
                storageHelper.pNSurveyData = HashMap()
                model.add("FlowModelConsts_USER_REJECTED_TO_FILL_PN_SURVEY", true)
                model.add("FlowModelConsts_SURVEY_WAS_SKIPPED", true)
                super.onDiscard()
            }
        }

    }

    private fun showErrorAlertAndContinue(error: Throwable): Single<List<SurveyScreenModel>> {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "PnSurveyStep::showErrorAlertAndContinue")
        val builder = DialogUrlBuilder("tyto://general/status")
            .analyticsDialogInfo(AnalyticsScreenNames.PUSH_NOTIFICATION_SURVEY_ERROR)
            .analyticsPositiveButtonActionName(AnalyticsActionNames.OK)

        val errorData = error.getTytoHttpErrorData()
        // A server-supplied message replaces the text. Without one, only the generic error title
        // is set.
        val errorMessage = errorData?.let { it.getMessage() }

        if (errorMessage.isNullOrEmpty()) {
            builder.title(R.string.GOT_ERROR)
        } else {
            builder.fullTextMessage(errorMessage)
        }
        builder.parameter("positive_button_text", R.string.KEY_OK).priority("2")

        // The returned single fails with the original error once the dialog is closed
        var errorEmitter: SingleEmitter<List<SurveyScreenModel>>? = null
        // The Single.create block runs on subscription, so the emitter is set only once the
        // returned single is subscribed.
        val singleEvent = Single.create<List<SurveyScreenModel>> {
            errorEmitter = it
        }
        dialogRegistry.show(builder) {
            errorEmitter?.onError(error)
        }
        return singleEvent
    }

    private fun getSurveyBeforeStepExecution(flowDirection: FlowDirection) {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "PnSurveyStep::getSurveyBeforeStepExecution")
        // Each path through the callbacks below hides the progress again.
        showProgress(dispatcher)
        val handler: (Survey) -> Unit = { survey ->
            hideProgress(dispatcher)
            TytoLogger.i(TytoModule.TytoModuleGeneral, "PnSurveyStep::getSurveyBeforeStepExecution successCallback")
            models = survey.models
            position = 0
            showSkipPopupBeforeSurvey(flowDirection)
        }

        val failCallback: (Throwable) -> Unit = { _ ->
            hideProgress(dispatcher)
            TytoLogger.i(TytoModule.TytoModuleGeneral, "PnSurveyStep::getSurveyBeforeStepExecution failCallback")
            storageHelper.pNSurveyData = HashMap()
            onNext()
        }
        val disposable = getSurvey(true)
            .subscribe(handler, failCallback)
        // The subscription is registered with the step so it can be disposed along with it.
        addDisposable(disposable)
    }
}
