/*
 * Declares the survey operations of the domain layer: loading a survey from cache, by code or by
 * push-notification token, posting answers by visit, survey id, token or a ready payload, and
 * converting between screen models, answer maps and question entries. Network-style calls return
 * RxJava Singles that callers subscribe to, while the conversions are plain synchronous functions.
 */
package com.torbevik.domain.survey

import com.torbevik.data.api.survey.model.PostSurveyPayload
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.Survey
import com.torbevik.domain.models.SurveyScreenModel
import io.reactivex.Single

interface SurveyManager {
    /**
     * Synchronous, unlike the fetches; the result is nullable, so callers must handle a missing
     * cached survey.
     */
    fun getCachedSurvey(code: String): List<SurveyScreenModel>?

    fun fetchPnSurveyByToken(token: String): Single<List<SurveyScreenModel>>

    /**
     * consultationId defaults to -1, so callers with no consultation can leave it out.
     */
    fun fetchSurvey(
        code: String,
        visitId: Int,
        encounterId: String,
        surveyId: Int,
        usedCachedVisit: Boolean,
        consultationId: Int = -1,
    ): Single<Survey>

    /**
     * Answers go in as untyped List<Any>, isSurveySkipped may be null, and the consultation id
     * defaults to null.
     */
    fun postSurvey(
        surveyType: String,
        visitId: Int,
        encounterId: String,
        data: List<Any>,
        isSurveySkipped: Boolean?,
        teladocConsultationId: Int? = null,
    ): Single<Unit>

    fun postPushNotificationSurvey(
        surveyToken: String,
        data: List<Any>,
        isSurveySkipped: Boolean?,
    ): Single<Unit>

    fun postSurveyWithSurveyId(
        surveyType: String,
        surveyId: Int,
        data: List<Any>,
        isSurveySkipped: Boolean?,
        teladocConsultationId: Int? = null,
    ): Single<Unit>

    fun postSurvey(payload: PostSurveyPayload): Single<Unit>

    /**
     * Takes the screen models with an index into them and returns string keys mapped to string
     * values.
     */
    fun getDependencyStateUpToCurrentPosition(
        surveyScreenModels: List<SurveyScreenModel>,
        position: Int,
    ): Map<String, String>

    fun generateSymptomsForRecommendedCheckups(
        surveyScreenModels: List<SurveyScreenModel>,
        internal: Boolean,
    ): List<String>

    fun generateSymptoms(
        key: String,
        surveyScreenModels: List<SurveyScreenModel>,
        internal: Boolean = false,
    ): String?

    fun generateArraySurvey(
        surveyScreenModels: List<SurveyScreenModel>,
    ): List<Any>

    /**
     * This and the next method are the paired conversions between question entries and per-screen
     * string maps.
     */
    fun questionEntriesToSurveyScreenDatas(
        entries: List<QuestionEntry>,
    ): List<Map<String, String>>

    fun surveyScreenDatasToQuestionEntries(
        surveyScreenDatas: List<Map<String, String>>,
    ): List<QuestionEntry>
}
