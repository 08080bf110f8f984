package com.torbevik.data.repository.light_token

import com.torbevik.data.repository.survey.CcmPostSurveyResponse
import com.torbevik.domain.models.SurveyScreenModel

import io.reactivex.Single

/**
 * Every call needs the light token. All calls except reportNewToken also need a task token.
 */
interface LightTokenRepository {

    /**
     * report pushback answer
     *
     * @param lightToken Light token
     * @param action user action
     * @param taskToken related task token
     * @param snooze optional snooze value
     */
    fun reportPushbackAnswer(
        lightToken: String,
        action: String,
        taskToken: String,
        snooze: Int?
    ): Single<Unit>

    /**
     * get survey
     * @param lightToken
     * @param taskToken
     *
     * @return the survey screens
     */
    fun getSurvey(lightToken: String, taskToken: String): Single<List<SurveyScreenModel>>

    /**
     * postSurvey
     *
     * @param lightToken
     * @param taskToken
     * @param data the survey answers.
     * @param isSurveySkipped
     *
     * @return [CcmPostSurveyResponse]
     */
    fun postSurvey(
        lightToken: String,
        taskToken: String,
        data: List<Any>,
        isSurveySkipped: Boolean?
    ): Single<CcmPostSurveyResponse>


    /**
     * Both tokens are passed unchanged. The result carries only success or error, with no data.
     */
    fun updateRequest(lightToken: String, taskToken: String): Single<Unit>

    /**
     * Report new FCM token
     *
     * @param lightToken [String]
     * @param firebaseToken [String]
     */
    fun reportNewToken(lightToken: String, firebaseToken: String): Single<Unit>

}
