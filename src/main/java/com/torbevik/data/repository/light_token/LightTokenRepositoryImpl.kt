/*
 * Forwards every call to LightTokenApi, passing the light and task tokens through unchanged and
 * applying the default network schedulers to the returned Single. Two calls wrap their arguments
 * in payload objects before sending. Only the survey fetch reshapes its response, using the
 * injected Gson to convert the items.
 */
package com.torbevik.data.repository.light_token

import com.google.gson.Gson
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.light_token.LightTokenApi
import com.torbevik.data.api.light_token.model.ReportTokenPayload
import com.torbevik.data.api.survey.model.PostSurveyPayload
import com.torbevik.data.repository.survey.CcmPostSurveyResponse
import com.torbevik.data.repository.survey.toSurveyScreenModel
import com.torbevik.domain.models.SurveyScreenModel

import io.reactivex.Single

internal class LightTokenRepositoryImpl(
    private val lightTokenApi: LightTokenApi,
    private val gson: Gson
) : LightTokenRepository {

    override fun reportPushbackAnswer(
        lightToken: String,
        action: String,
        taskToken: String,
        snooze: Int?
    ): Single<Unit> {
        // snooze stays nullable all the way to the API; no default is put in its place here.
        return lightTokenApi.reportPushbackAnswer(
            lightToken,
            action,
            taskToken,
            snooze
        )
            .applyDefaultNetworkSchedulers()
    }

    override fun getSurvey(lightToken: String, taskToken: String): Single<List<SurveyScreenModel>> {
        // Unwraps res.data.content and converts each item to a SurveyScreenModel. An empty content
        // list yields an empty list, and an exception thrown during conversion fails the Single.
        return lightTokenApi.getSurvey(lightToken, taskToken).map { res ->
            res.data.content.map { it.toSurveyScreenModel(gson) }
        }.applyDefaultNetworkSchedulers()
    }

    override fun postSurvey(
        lightToken: String,
        taskToken: String,
        data: List<Any>,
        isSurveySkipped: Boolean?
    ): Single<CcmPostSurveyResponse> {

        // data is sent untyped as List<Any>, so each answer goes out in the shape the caller gives
        // it; isSurveySkipped may be null.
        val payload = PostSurveyPayload(data = data, isSurveySkipped = isSurveySkipped)
        return lightTokenApi.postSurvey(lightToken, taskToken, payload)
            .applyDefaultNetworkSchedulers()
    }

    override fun updateRequest(
        lightToken: String,
        taskToken: String
    ): Single<Unit> {
        return lightTokenApi.updateRequest(lightToken, taskToken)
            .applyDefaultNetworkSchedulers()
    }

    override fun reportNewToken(lightToken: String, firebaseToken: String): Single<Unit> {
        return lightTokenApi.reportNewToken(
            lightToken, ReportTokenPayload(firebaseToken)
        )
            .applyDefaultNetworkSchedulers()
    }

}
