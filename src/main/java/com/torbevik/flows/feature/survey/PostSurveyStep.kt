/*
 * Sends the survey answers gathered earlier in the flow, then moves the flow on with onNext or
 * ends it with onDiscard. onEnter reads ids and skip flags from the shared flow model. It then
 * picks one of three senders, or finishes without a request. Each sender shows progress and
 * subscribes to a SurveyManager call. It hides progress in both callbacks and registers the
 * subscription with addDisposable. The push-notification sender leaves through onDiscard after
 * both success and failure, with a discard_url in the model and the stored push survey data
 * cleared.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.survey.SurveyManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.visitIntake.getTytoTeladocConsultationId
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId

import javax.inject.Inject

/**
 * Posts the collected survey answers (plain survey or push-notification survey) and then
 * continues or discards the flow.
 */
class PostSurveyStep(private val surveyType: String) : DispatchStep() {

    @Inject lateinit var dispatcher: IActionDispatcher
    @Inject lateinit var storageHelper: StorageHelper
    @Inject lateinit var surveyManager: SurveyManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val model = model
        val kVisitId = "visit_id"

        // Missing ids fall back to -1 and missing strings to an empty string, so the checks below
        // test these defaults rather than null.
        val visitId = model.get<Int>(kVisitId) ?: -1
        val encounterId = model.get<String>("encounter_id") ?: ""
        val surveyId = model.get<Int>("FlowModelConsts_SURVEY_ID") ?: -1
        val skipTeladocConsId = model.getTytoTeladocConsultationId()

        val surveyJsonArray = model.get<List<Any>>("FlowModelConsts_SURVEY")
        val allStepsPassed =
            model.get<Boolean>("FlowModelConsts_SURVEY_ALL_STEPS_PASSED") ?: false
        val wasSkipped = model.get<Boolean>("FlowModelConsts_SURVEY_WAS_SKIPPED") ?: false
        // Counts as skipped only when there are no answers and the user either skipped or passed
        // all steps: an empty list with the skipped flag true gives true, while any non-empty list
        // gives false.
        val isSurveySkipped: Boolean =
            (surveyJsonArray == null || surveyJsonArray.isEmpty()) && (wasSkipped || allStepsPassed)
        val pushNotificationSurvey =
            model.get<List<Any>>("FlowModelConsts_PUSH_SURVEY")
        val pushNotificationSurveyToken = model.get<String>("FlowModelConsts_SURVEY_PUSH_NOTIFICATION_KEY") ?: ""
        // A partner visit's survey (fetched by its consultation) is sent with the consultation id.
        val isPlainSurveyAvailable = (surveyJsonArray != null
                && surveyJsonArray.isNotEmpty() && (!visitId.isNotValidTytoServerId() || encounterId.isNotEmpty()
                || skipTeladocConsId.isValidTytoServerId())
                )
        // A push survey needs both answers and a non-empty token; answers without a token, or a
        // token without answers, give false.
        val isPushNotificationSurveyAvailable =
            (pushNotificationSurvey != null && pushNotificationSurvey.isNotEmpty()
                    && pushNotificationSurveyToken.isNotEmpty())
        var urlAfterPushNotificationSurveySend =
            model.get<String>("FlowModelConsts_ACTION_URL_AFTER_PN_SURVEY_SEND") ?: ""

        // A valid survey id wins over every other case, even when the answer list is missing,
        // which is then sent as an empty list.
        if (surveyId.isValidTytoServerId()) {
            sendPlainSurveyWithSurveyId(
                surveyId,
                surveyJsonArray ?: listOf(),
                isSurveySkipped,
                skipTeladocConsId
            )
        } else if (!isPlainSurveyAvailable && !isPushNotificationSurveyAvailable && urlAfterPushNotificationSurveySend.isEmpty()) {
            // Nothing can be sent and no follow-up URL exists. A skipped survey still goes through
            // sendPlainSurvey with an empty answer list; otherwise the flow advances with no
            // request.
            if (isSurveySkipped) {
                sendPlainSurvey(
                    visitId,
                    encounterId,
                    surveyJsonArray ?: listOf(),
                    isSurveySkipped,
                    skipTeladocConsId
                )
            } else {
                onNext()
            }
        } else if (isPlainSurveyAvailable) {
            sendPlainSurvey(
                visitId,
                encounterId,
                surveyJsonArray ?: listOf(),
                isSurveySkipped,
                skipTeladocConsId
            )
        } else if (isPushNotificationSurveyAvailable) {
            // Reached only without a valid survey id or a sendable plain survey, so plain answers
            // win over push answers when both exist.
            sendPnSurvey(
                pushNotificationSurveyToken,
                pushNotificationSurvey ?: listOf(),
                isSurveySkipped
            )
        } else if (urlAfterPushNotificationSurveySend.isNotEmpty()) {
            // With no answers to send but a follow-up URL, the URL is handed on as discard_url
            // before discarding. Here the push survey data is cleared after onDiscard, whereas
            // sendPnSurvey clears it before.
            model.add("discard_url", urlAfterPushNotificationSurveySend)
            onDiscard()
            storageHelper.pNSurveyData = hashMapOf()
        }
    }

    private fun sendPlainSurveyWithSurveyId(
        surveyId: Int,
        cells: List<Any>,
        isSurveySkipped: Boolean?,
        skipTeladocConsId: Int?,
    ) {
        dispatcher.showProgress()
        val disposable = surveyManager
            .postSurveyWithSurveyId(
                getSurveyCode(), surveyId, cells, isSurveySkipped, skipTeladocConsId
            )
            .subscribe(
                {
                    dispatcher.hideProgress()
                    onNext()
                },
                {
                    dispatcher.hideProgress()
                    // A failed post ends the flow with onDiscard instead of advancing to the next
                    // step.
                    onDiscard()
                }
            )
        addDisposable(disposable)
    }

    private fun sendPlainSurvey(
        visitId: Int,
        encounterId: String,
        cells: List<Any>,
        isSurveySkipped: Boolean?,
        skipTeladocConsId: Int?,
    ) {
        dispatcher.showProgress()
        val disposable = surveyManager
            .postSurvey(
                getSurveyCode(),
                visitId,
                encounterId,
                cells,
                isSurveySkipped,
                skipTeladocConsId
            )
            .subscribe(
                {
                    dispatcher.hideProgress()
                    onNext()
                },
                {
                    dispatcher.hideProgress()
                    onDiscard()
                }
            )
        addDisposable(disposable)
    }

    private fun sendPnSurvey(
        pushSurveyToken: String,
        cells: List<Any>,
        isSurveySkipped: Boolean?,
    ) {
        dispatcher.showProgress()
        val disposable = surveyManager
            .postPushNotificationSurvey(pushSurveyToken, cells, isSurveySkipped)
            .subscribe(
                {
                    dispatcher.hideProgress()
                    val model = model
                    // Falls back to the main-screen URL when no follow-up URL was stored, so
                    // onDiscard always finds a discard_url.
                    val urlToGo =
                        model.get<String>(
                            "FlowModelConsts_ACTION_URL_AFTER_PN_SURVEY_SEND",
                            "tyto://main_screen_with_clear_state"
                        )
                    storageHelper.pNSurveyData = hashMapOf()
                    model.add("discard_url", urlToGo)
                    onDiscard()
                },
                {
                    // The error path repeats the success path, so a failed push-survey post still
                    // clears the stored data and leaves to the same URL.
                    dispatcher.hideProgress()
                    val model = model
                    val urlToGo =
                        model.get<String>(
                            "FlowModelConsts_ACTION_URL_AFTER_PN_SURVEY_SEND",
                            "tyto://main_screen_with_clear_state"
                        )
                    storageHelper.pNSurveyData = hashMapOf()
                    model.add("discard_url", urlToGo)
                    onDiscard()
                }
            )
        addDisposable(disposable)
    }

    /**
     * Prefers the model's retrieved survey code over the constructor-provided survey type.
     */
    private fun getSurveyCode(): String {
        // An absent or empty retrieved code both yield "" here, so either case falls back to the
        // surveyType passed to the constructor.
        val code = model.get<String>("FlowModelConsts_RETRIEVED_SURVEY_CODE", "")
        return if (code.isNotEmpty()) code else surveyType
    }
}
