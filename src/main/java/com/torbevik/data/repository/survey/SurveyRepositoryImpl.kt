/*
 * Fetches surveys over SurveyApi and turns each JSON response into a SurveyResponseDTO, and builds
 * PostSurveyPayload objects for each submission route. Every fetch maps the raw JsonElement
 * through one of the parseSurvey overloads. Those overloads pick a JSON layout: the screen array
 * as the whole body, under a key equal to the survey code, or under "content" with the code taken
 * from "name". Every parsed array goes through parseScreenModels, which uses the injected Gson
 * both to read the array and to convert each screen. Each returned Single then gets
 * applyDefaultNetworkSchedulers.
 */
package com.torbevik.data.repository.survey

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.survey.SurveyApi
import com.torbevik.data.api.survey.model.GetSurveyPayload
import com.torbevik.data.api.survey.model.PostSurveyPayload
import com.torbevik.domain.models.SurveyScreenModel
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.Single

internal class SurveyRepositoryImpl(
    private val surveyApi: SurveyApi,
    private val gson: Gson
) : SurveyRepository {

    /**
     * The body must be a JSON object holding the screen array under the key equal to code;
     * asJsonObject throws on any other body, and that error reaches the subscriber through map.
     */
    override fun fetchSurvey(code: String): Single<SurveyResponseDTO> {
        return surveyApi.fetchSurvey(getSurveyPayload = GetSurveyPayload(codes = code))
            .map { parseSurvey(jsonData = it, code = code, isUsingVisitId = false) }
            .applyDefaultNetworkSchedulers()
    }

    override fun fetchSurveyWithVisitId(code: String, visitId: Int): Single<SurveyResponseDTO> {
        // Passes isUsingVisitId = true, so the survey's code comes from the response's "name"
        // field when present, and the screens come from "content".
        return surveyApi.fetchSurveyWithVisitId(visitId = visitId)
            .map { parseSurvey(jsonData = it, code = code, isUsingVisitId = true) }
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Takes the same name/content parse path as the visit-id fetch, even though the lookup is by
     * encounter.
     */
    override fun fetchSurveyWithEncounterId(code: String, encounterId: String): Single<SurveyResponseDTO> {
        return surveyApi.fetchSurveyWithEncounterId(encounterId = encounterId)
            .map { parseSurvey(jsonData = it, code = code, isUsingVisitId = true) }
            .applyDefaultNetworkSchedulers()
    }

    override fun fetchSurveyWithConsultationId(
        code: String,
        consultationId: Int
    ): Single<SurveyResponseDTO> {
        return surveyApi.fetchSurveyWithConsultationId(consultationId = consultationId)
            .map { parseSurvey(jsonData = it, code = code, isUsingVisitId = true) }
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Without a third argument, Kotlin picks the two-parameter parseSurvey over the one with a
     * defaulted flag, so here the body itself must be the screen array.
     */
    override fun getSurveyById(surveyId: Int, code: String): Single<SurveyResponseDTO> {
        return surveyApi.getSurveyById(surveyId = surveyId)
            .map { parseSurvey(jsonData = it, code = code) }
            .applyDefaultNetworkSchedulers()
    }

    override fun getSurveyByKeyToken(key: String): Single<SurveyResponseDTO> {
        // The literal "data" is the key under which the screen array is looked up, and it also
        // becomes the returned code.
        return surveyApi.getSurveyByKeyToken(key = key)
            .map { parseSurvey(jsonData = it, code = "data", isUsingVisitId = false) }
            .applyDefaultNetworkSchedulers()
    }

    override fun postPNSurvey(
        key: String,
        data: List<Any>,
        isSurveySkipped: Boolean?
    ): Single<Unit> {
        // The same key is sent both as the API's key argument and as the payload's accessCode.
        return surveyApi.postPNSurvey(
            key = key,
            postSurveyPayload = PostSurveyPayload(
                accessCode = key,
                data = data,
                isSurveySkipped = isSurveySkipped
            )
        ).applyDefaultNetworkSchedulers()
    }

    override fun postSurvey(payload: PostSurveyPayload): Single<Unit> {
        return surveyApi.postSurvey(postSurveyPayload = payload).applyDefaultNetworkSchedulers()
    }

    override fun postSurvey(
        type: String,
        visitId: Int,
        encounterId: String,
        data: List<Any>,
        isSurveySkipped: Boolean?,
        teladocConsultationId: Int?
    ): Single<Unit> {

        val payload = PostSurveyPayload(
            type = type,
            data = data,
            isSurveySkipped = isSurveySkipped,
            teladocConsultationId = teladocConsultationId
        )

        // visitId is set only when isValidTytoServerId accepts it; otherwise the payload leaves it
        // unset.
        if (visitId.isValidTytoServerId()) {
            payload.visitId = visitId
        }

        // An empty encounterId is left off the payload rather than sent as "".
        if (encounterId.isNotEmpty()) {
            payload.encounterId = encounterId
        }

        // Hands off to the single-payload overload, so both overloads take the same API call and
        // scheduling.
        return postSurvey(payload)
    }

    override fun postSurveyWithSurveyId(
        surveyId: Int,
        surveyType: String,
        data: List<Any>,
        isSurveySkipped: Boolean?,
        teladocConsultationId: Int?
    ): Single<Unit> {
        return surveyApi.postSurveyWithSurveyId(
            surveyId = surveyId,
            postSurveyPayload = PostSurveyPayload(
                type = surveyType,
                data = data,
                isSurveySkipped = isSurveySkipped,
                teladocConsultationId = teladocConsultationId
            )
        ).applyDefaultNetworkSchedulers()
    }

    override fun postSurveyByTaskId(
        taskId: Int,
        data: List<Any>,
        isSurveySkipped: Boolean?
    ): Single<CcmPostSurveyResponse> {
        val payload = PostSurveyPayload(
            data = data,
            isSurveySkipped = isSurveySkipped,
            taskId = taskId,
        )

        // taskId goes both into the payload and as a separate argument, and this route returns a
        // CcmPostSurveyResponse instead of Unit.
        return surveyApi.postSurvey(payload, taskId).applyDefaultNetworkSchedulers()
    }

    override fun postProgramSurvey(
        surveyKey: String,
        data: List<Any>,
        programId: Int,
        isSurveySkipped: Boolean?
    ): Single<Unit> {
        val payload = PostSurveyPayload(
            data = data,
            isSurveySkipped = isSurveySkipped,
            programId = programId,
        )
        return surveyApi.postProgramSurvey(programId, surveyKey, payload)
            .applyDefaultNetworkSchedulers()
    }

    override fun postMedicalConditionSurvey(
        code: String,
        data: List<Any>,
        programId: Int?,
        isSurveySkipped: Boolean?
    ): Single<Unit> {
        val payload = PostSurveyPayload(
            data = data,
            isSurveySkipped = isSurveySkipped,
            programId = programId,
        )

        return surveyApi.postMedicalConditionSurvey(code, payload)
            .applyDefaultNetworkSchedulers()
    }

    private fun parseSurvey(
        jsonData: JsonElement,
        code: String,
        isUsingVisitId: Boolean = false
    ): SurveyResponseDTO {
        // For example, {"name":"intake","content":[...]} with the flag set yields code "intake".
        // Without the flag, {"abc":[...]} with code "abc" gives the screens.
        return if (isUsingVisitId) parseUsingVisitId(
            jsonData = jsonData.asJsonObject,
            code = code
        ) else parseUsingCode(jsonData = jsonData.asJsonObject, code = code)
    }

    // Parses a response whose body is the screen array itself
    private fun parseSurvey(jsonData: JsonElement, code: String): SurveyResponseDTO {
        // Any body that is not an array yields null models but keeps the caller's code.
        return if (jsonData.isJsonArray) SurveyResponseDTO(
            models = parseScreenModels(
                jsonArray = jsonData.asJsonArray
            ),
            code = code
        ) else SurveyResponseDTO(null, code)
    }

    private fun parseUsingVisitId(jsonData: JsonObject, code: String): SurveyResponseDTO {
        // Starts from the caller's code, which is kept when "name" is missing or JSON null.
        var _code = code

        val nameElem = jsonData["name"]
        if (nameElem != null && !nameElem.isJsonNull)
            _code = nameElem.asString

        val contentElem = jsonData["content"]

        // A missing "content", or one that is not an array, gives null models but still carries
        // the resolved code.
        return if (contentElem != null && contentElem.isJsonArray) SurveyResponseDTO(
            models = parseScreenModels(
                jsonArray = contentElem.asJsonArray
            ),
            code = _code
        ) else SurveyResponseDTO(null, _code)
    }

    private fun parseUsingCode(jsonData: JsonObject, code: String): SurveyResponseDTO {
        // If the key is missing or not an array, models is null and code is echoed unchanged.
        val scrModels = jsonData[code]
        return if (scrModels != null && scrModels.isJsonArray) SurveyResponseDTO(
            models = parseScreenModels(
                jsonArray = scrModels.asJsonArray
            ),
            code = code
        ) else SurveyResponseDTO(null, code)
    }

    private fun parseScreenModels(jsonArray: JsonArray): List<SurveyScreenModel> {
        // Gson reads the array into SurveyScreenModelResult items, and each one is converted with
        // the same Gson instance, so the list order follows the JSON array.
        return gson.fromJson<List<SurveyScreenModelResult>>(
            jsonArray,
            object : TypeToken<List<SurveyScreenModelResult?>?>() {}.type
        ).map { it.toSurveyScreenModel(gson = gson) }
    }
}
