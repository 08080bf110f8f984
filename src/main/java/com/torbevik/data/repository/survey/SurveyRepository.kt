/*
 * Declares the survey data operations as RxJava Singles. The fetch and get calls look a survey up
 * by key, code, consultation, visit, encounter or survey id and emit a SurveyResponseDTO. Most
 * post calls send answers as an untyped list with an optional skipped flag.
 */
package com.torbevik.data.repository.survey

import com.torbevik.data.api.survey.model.PostSurveyPayload
import io.reactivex.Single

interface SurveyRepository {

    fun getSurveyByKeyToken(key: String): Single<SurveyResponseDTO>

    fun fetchSurveyWithConsultationId(
        code: String,
        consultationId: Int
    ): Single<SurveyResponseDTO>

    fun fetchSurveyWithVisitId(
        code: String,
        visitId: Int
    ): Single<SurveyResponseDTO>

    fun fetchSurveyWithEncounterId(
        code: String,
        encounterId: String
    ): Single<SurveyResponseDTO>

    fun fetchSurvey(code: String): Single<SurveyResponseDTO>

    fun postMedicalConditionSurvey(
        code: String,
        data: List<Any>,
        programId: Int?,
        isSurveySkipped: Boolean?
    ): Single<Unit>

    fun postProgramSurvey(
        surveyKey: String,
        data: List<Any>,
        programId: Int,
        isSurveySkipped: Boolean?
    ): Single<Unit>

    fun postPNSurvey(
        key: String,
        data: List<Any>,
        isSurveySkipped: Boolean?
    ): Single<Unit>

    fun postSurvey(
        type: String,
        visitId: Int,
        encounterId: String,
        data: List<Any>,
        isSurveySkipped: Boolean?,
        teladocConsultationId: Int?
    ): Single<Unit>

    /**
     * Takes the whole request as one PostSurveyPayload instead of separate arguments, overloading
     * the six-argument postSurvey.
     */
    fun postSurvey(payload: PostSurveyPayload): Single<Unit>

    fun getSurveyById(
        surveyId: Int,
        code: String
    ): Single<SurveyResponseDTO>

    fun postSurveyWithSurveyId(
        surveyId: Int,
        surveyType: String,
        data: List<Any>,
        isSurveySkipped: Boolean?,
        teladocConsultationId: Int?
    ): Single<Unit>

    /**
     * Unlike the other posts, which emit only Unit, this one emits the evaluated conditions that
     * EvaluatedConditions turns into an asthma insight.
     */
    fun postSurveyByTaskId(
        taskId: Int,
        data: List<Any>,
        isSurveySkipped: Boolean?
    ): Single<CcmPostSurveyResponse>
}
