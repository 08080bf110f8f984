/*
 * Converts surveys between three shapes: server screen models, the flat string-map rows each
 * screen holds, and grouped question entries for the UI. It also builds the answer payloads that
 * are posted back. fetchSurvey either replays a cached copy from the DataStore or picks one
 * repository endpoint, then caches the result under the code the server returned. Both symptom
 * builders first collect parent answers across every screen with
 * getDependencyStateUpToCurrentPosition. They then walk each row, drop rows whose parent answer
 * does not match, and emit one map per answer, led by a created-date map when anything was
 * emitted. Choice rows sharing a groupCode are handled once, at the first row of that group that
 * gets through, tracked in a set of seen group codes.
 */
package com.torbevik.domain.survey

import com.google.gson.Gson
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.toDate
import com.torbevik.core.extensions.toFormat
import com.torbevik.data.api.survey.model.PostSurveyPayload
import com.torbevik.data.repository.survey.SurveyRepository
import com.torbevik.domain.SurveyKey
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.QuestionInput
import com.torbevik.domain.models.QuestionType
import com.torbevik.domain.models.Survey
import com.torbevik.domain.models.SurveyScreenModel
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.fromFloatToInt
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.Single

/**
 * Keeps no mutable state of its own: caching goes through dataStore, network calls through
 * surveyRepository, and the JSON string in generateSymptoms through the injected gson.
 */
class SurveyManagerImpl(
    private val surveyRepository: SurveyRepository
    , private val dataStore: DataStore
    , private val gson: Gson) : SurveyManager {
    /**
     * The cache is tried only when visitId fails the server-id check and encounterId is empty;
     * otherwise the repository is always called. The endpoint is chosen in a fixed priority:
     * encounter, consultation, cached visit, visitId, post-survey id, then plain code. For
     * example, with encounterId "" and both consultationId and visitId valid, the consultation
     * endpoint wins and visitId is ignored.
     */
    override fun fetchSurvey(code: String, visitId: Int, encounterId: String, surveyId: Int, usedCachedVisit: Boolean, consultationId: Int): Single<Survey> {

        if (visitId.isNotValidTytoServerId() && encounterId.isEmpty()) {
            val survey = dataStore.getSurvey(code)
            if (survey != null) {
                // Emits the copy() of each cached model rather than the cached list itself, so the
                // Survey handed out is not the list object held by the DataStore.
                val surveySingle = Single.create<Survey> { emitter ->
                    val copyOfList = survey.map {
                        it.copy()
                    }
                    emitter.onSuccess(Survey(code, copyOfList))
                }
                return surveySingle.applyDefaultNetworkSchedulers()
            }
        }

        // The stored visit's serverId is read here but used only in the usedCachedVisit branch; -1
        // is used when the DataStore holds no visit.
        val savedVisitId = dataStore.visit?.serverId ?: -1

        return when {
            encounterId.isNotEmpty() ->
                surveyRepository.fetchSurveyWithEncounterId(code, encounterId)
            consultationId.isValidTytoServerId() ->
                surveyRepository.fetchSurveyWithConsultationId(code, consultationId)
            usedCachedVisit && savedVisitId.isValidTytoServerId() ->
                surveyRepository.fetchSurveyWithVisitId(code, savedVisitId)
            visitId.isValidTytoServerId() ->
                surveyRepository.fetchSurveyWithVisitId(code, visitId)
            // surveyId matters only for this one code; for any other code a valid surveyId alone
            // falls through to the plain fetch by code.
            code == "POST_SURVEY_QUESTIONNAIRE" && surveyId.isValidTytoServerId() ->
                surveyRepository.getSurveyById(surveyId, code)
            else -> surveyRepository.fetchSurvey(code)
        }.map {
            // The server may answer with a different code than the one requested; the difference
            // is only logged, and a null code falls back to the requested one.
            val newCode = it.code
            if (newCode != code) {
                TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "Retrieved Code is : $newCode , while previous hard coded code was : $code")
            }
            // The cache key is the returned code, so when the server renames the survey a later
            // getSurvey or getCachedSurvey with the requested code will not find this entry.
            val safeCode = newCode ?: code

            // The cache gets copies of the models while the emitted Survey carries the originals;
            // a missing models list is cached and emitted as empty.
            dataStore.saveSurvey(safeCode, it.models.orEmpty().map { model ->
                model.copy()
            })

            Survey(newCode ?: code, it.models.orEmpty())
        }

    }

    /**
     * Token-based fetch is never cached; a null models list becomes an empty list.
     */
    override fun fetchPnSurveyByToken(token: String): Single<List<SurveyScreenModel>> = surveyRepository.getSurveyByKeyToken(token).map { it.models.orEmpty() }

    /**
     * Produces one entry per separator, text, rating, title or checkbox row and one entry per
     * choice group, in the order the group first appears. Rows of unknown type and yes/no rows
     * produce nothing. Example: rows [A single g1, T text, B single g1] give [choice entry with A
     * and B, text entry T].
     */
    override fun surveyScreenDatasToQuestionEntries(surveyScreenDatas: List<Map<String, String>>): List<QuestionEntry> {
        val questionEntries = mutableListOf<QuestionEntry>()
        val handledChoiceQuestionGroupCodes = mutableSetOf<String>()

        surveyScreenDatas.forEach { surveyScreenData ->
            val questionType = SurveyKey.cSurveyQuestionTypeMap[surveyScreenData["type"].orEmpty()] ?: return@forEach

            when (questionType) {
                QuestionType.SEPARATOR -> questionEntries += getSeparatorQuestionEntry(surveyScreenData)
                QuestionType.YES_NO_QUESTION -> Unit
                QuestionType.MULTY_CHOICE_QUESTION, QuestionType.SINGLE_CHOICE_QUESTION -> {
                    // The multi or single flag comes from whichever row of the group is met first,
                    // even if later rows of that group carry the other choice type.
                    val isMulti = questionType == QuestionType.MULTY_CHOICE_QUESTION
                    // A missing groupCode becomes "", so all choice rows without one share a
                    // single handled slot; which rows then get collected is decided by
                    // getAllScreenDatasWithGroupCode.
                    val groupCode = surveyScreenData["groupCode"].orEmpty()
                    // The seen set spans all rows and is shared with the image case, so a
                    // groupCode already used by a text-choice group is not built again as an image
                    // group.
                    if (!handledChoiceQuestionGroupCodes.contains(groupCode)) {
                        handledChoiceQuestionGroupCodes += groupCode
                        val groupedData = getAllScreenDatasWithGroupCode(surveyScreenDatas, groupCode)
                        questionEntries += getChoiceQuestionEntry(groupedData, isMulti)
                    }
                }
                QuestionType.TEXT_INPUT_QUESTION -> questionEntries += getTextInputQuestionEntry(surveyScreenData)
                QuestionType.RATING_QUESTION -> questionEntries += getRatingQuestionEntry(surveyScreenData)
                QuestionType.TITLE -> questionEntries += getTitleQuestionEntry(surveyScreenData)
                QuestionType.SINGLE_CHOICE_IMAGE -> {
                    val groupCode = surveyScreenData["groupCode"].orEmpty()
                    if (!handledChoiceQuestionGroupCodes.contains(groupCode)) {
                        handledChoiceQuestionGroupCodes += groupCode
                        val groupedData = getAllScreenDatasWithGroupCode(surveyScreenDatas, groupCode)
                        questionEntries += getChoiceImageQuestionEntry(groupedData)
                    }
                }
                QuestionType.CHECK_BOX_QUESTION -> questionEntries += getCheckBoxQuestionEntry(surveyScreenData)
            }
        }

        return questionEntries
    }

    /**
     * Reverse of the method above: choice entries are flattened back into their inputs' params,
     * one row per option, and other entries give their own params. The entry-level params of a
     * choice entry, such as bool_ui_is_required, are not written back, and yes/no entries produce
     * nothing.
     */
    override fun questionEntriesToSurveyScreenDatas(entries: List<QuestionEntry>): List<Map<String, String>> {
        val surveyScreenDatas = mutableListOf<Map<String, String>>()

        entries.forEach { entry ->
            when (entry.type) {
                QuestionType.YES_NO_QUESTION -> Unit
                // Options of one group come out next to each other, even if they were spread among
                // other rows before conversion.
                QuestionType.MULTY_CHOICE_QUESTION, QuestionType.SINGLE_CHOICE_QUESTION, QuestionType.SINGLE_CHOICE_IMAGE -> {
                    entry.inputs.forEach { input ->
                        surveyScreenDatas += input.params
                    }
                }

                QuestionType.TEXT_INPUT_QUESTION, QuestionType.RATING_QUESTION, QuestionType.TITLE, QuestionType.SEPARATOR , QuestionType.CHECK_BOX_QUESTION -> {
                    surveyScreenDatas += entry.params
                }
            }
        }

        return surveyScreenDatas
    }

    /**
     * Returns an empty list rather than null when nothing is cached under this code.
     */
    override fun getCachedSurvey(code: String): List<SurveyScreenModel> = dataStore.getSurvey(code) ?: listOf()

    /**
     * internal selects the readable, per-group format; otherwise each selected option becomes its
     * own map. With key "symptoms", the result is {"symptoms":[...]}. When no answers were
     * collected, an empty string is returned instead of JSON.
     */
    override fun generateSymptoms(key: String, surveyScreenModels: List<SurveyScreenModel>, internal: Boolean): String {
        val list = if (internal) {
            generateArrayInternalSurvey(surveyScreenModels)
        } else {
            generateArraySurvey(surveyScreenModels)
        }
        return if (list.isNotEmpty()) {
            gson.toJson(mapOf(key to list))
        } else {
            ""
        }
    }
    
    /**
     * Builds the external payload, where every answer map carries code, id and type. Dependency
     * states are taken across all screens, since position equals the list size, so a parent on a
     * later screen still counts.
     */
    override fun generateArraySurvey(surveyScreenModels: List<SurveyScreenModel>): List<Any>{
        val list = mutableListOf<Any>()
        val dependencyStates = getDependencyStateUpToCurrentPosition(surveyScreenModels, surveyScreenModels.size)

        surveyScreenModels.forEach { screenModel ->
            val handledChoiceQuestionGroupCodes = mutableSetOf<String>()

            screenModel.surveyScreenDatas.forEach loop2@{ screenData ->
                val dependsOn = screenData["dependsOn"].takeIf { !it.isNullOrEmpty() }
                // The state is null when there is no dependsOn or when the parent code was never
                // recorded because the parent lacks dependsOnMe; such rows are kept. At row level
                // only a recorded "false" drops the row, and dependsOnValue is not consulted here.
                val dependencyState = run dependency@{
                    if (dependsOn.isNullOrEmpty()) return@dependency null
                    dependencyStates[dependsOn]
                }

                // Skip entries whose known dependency is not selected
                if (!dependsOn.isNullOrEmpty() && dependencyState != null && !dependencyState.toBoolean()) {
                    return@loop2
                }

                // The raw type string, not the enum, is what goes into each map's "type".
                val surveyType = screenData["type"].orEmpty()
                val questionType = SurveyKey.cSurveyQuestionTypeMap[surveyType] ?: return@loop2

                when (questionType) {
                    QuestionType.TEXT_INPUT_QUESTION -> {
                        // Text answers are sent only when non-empty, and the row code is used for
                        // both code and id.
                        val surveyAnswer = screenData["string_ui_answer"]
                        if (!surveyAnswer.isNullOrEmpty()) {
                            list += mapOf("value" to surveyAnswer,
                                "description" to screenData["description"].orEmpty(),
                                "code" to screenData["code"].orEmpty(),
                                "id" to screenData["code"].orEmpty(),
                                "type" to surveyType)
                        }
                    }
                    QuestionType.RATING_QUESTION -> {
                        val surveyAnswer = screenData["int_ui_answer"]
                        if (!surveyAnswer.isNullOrEmpty()) {
                            val ratingMap = mutableMapOf<String, Any>(
                                "value" to surveyAnswer,
                                "description" to screenData["description"].orEmpty(),
                                "code" to screenData["code"].orEmpty(),
                                "id" to screenData["code"].orEmpty(),
                                "type" to surveyType)

                            // minValueForStoreReview is copied only when present and non-empty.
                            val minValue = screenData["minValueForStoreReview"].orEmpty()
                            if(minValue.isNotEmpty()) {
                                ratingMap += mapOf("minValueForStoreReview" to minValue)
                            }

                            list += ratingMap
                        }
                    }
                    QuestionType.YES_NO_QUESTION, QuestionType.TITLE, QuestionType.SEPARATOR -> Unit
                    // The group is marked handled only after the row that reaches this point has
                    // passed the row-level dependency check. So if a group's first option was
                    // dropped above, the next option that passes triggers the group. The seen set
                    // is per screen, and collection is limited to this screen's rows.
                    QuestionType.SINGLE_CHOICE_IMAGE, QuestionType.SINGLE_CHOICE_QUESTION, QuestionType.MULTY_CHOICE_QUESTION -> {
                        val groupCode = screenData["groupCode"].orEmpty()
                        if (!handledChoiceQuestionGroupCodes.contains(groupCode)) {
                            handledChoiceQuestionGroupCodes += groupCode
                            getAllScreenDatasWithGroupCode(screenModel.surveyScreenDatas, groupCode).forEach { screenData2 ->
                                val dependsOn2 = screenData2["dependsOn"].takeIf { !it.isNullOrEmpty() }
                                val dependencyState2 = run dependency2@{
                                    if (dependsOn2.isNullOrEmpty()) return@dependency2 null
                                    dependencyStates[dependsOn2]
                                }
                                // A missing dependsOnValue means the option expects its parent to
                                // be "false".
                                val dependsOnValue2 = screenData2["dependsOnValue"] ?: "false"

                                // An option is emitted only if it is selected and its dependency
                                // is absent, unknown, or matches. For example, with a parent state
                                // of "true" and no dependsOnValue, "true" is compared with
                                // "false", so the option is left out even when selected.
                                if ((dependsOn2.isNullOrEmpty() || dependencyState2 == null || dependencyState2 == dependsOnValue2) &&
                                    screenData2["bool_ui_is_selected"]?.toBoolean() == true) {
                                    // Selected options without a title are dropped entirely.
                                    val questionTitle = screenData2["title"].orEmpty()
                                    if (questionTitle.isNotEmpty()) {
                                        list += run {
                                            val map = mutableMapOf<String, Any>(
                                                "description" to screenData2["description"].orEmpty()
                                                , "id" to screenData2["code"].orEmpty()
                                                , "type" to surveyType
                                            )

                                            // Score, level and secondary flag are added only when
                                            // their keys exist; the level is further converted
                                            // with toInt(), the score is not.
                                            screenData2["score"]?.let { value -> map["score"] = value.fromFloatToInt() }
                                            screenData2["minimalMedicalConditionLevel"]?.let { value -> map["minimalMedicalConditionLevel"] = value.fromFloatToInt().toInt() }
                                            screenData2["isSecondaryScore"]?.let { value -> map["isSecondaryScore"] = value.toBoolean() }

                                            // A single choice yields one answer for the group:
                                            // code is the groupCode and value is the chosen
                                            // option's code. A multi choice yields one map per
                                            // option with value "1" and the option's own code. For
                                            // example, group PAIN with option PAIN_HIGH gives
                                            // {code PAIN, value PAIN_HIGH} as single, or {code
                                            // PAIN_HIGH, value 1} as multi.
                                            if (questionType == QuestionType.SINGLE_CHOICE_QUESTION || questionType == QuestionType.SINGLE_CHOICE_IMAGE) {
                                                map["value"] = screenData2["code"].orEmpty()
                                                map["code"] = screenData2["groupCode"].orEmpty()
                                            } else {
                                                map["value"] = "1"
                                                map["code"] = screenData2["code"].orEmpty()
                                            }

                                            map
                                        }
                                    }
                                }
                            }
                        }
                    }
                    QuestionType.CHECK_BOX_QUESTION -> {
                        // A missing or non-"true" selection flag counts as unselected, and an
                        // unselected checkbox contributes nothing.
                        val isSelected = screenData["bool_ui_is_selected"]?.toBoolean() ?: false
                        if (isSelected) {

                            val map = mutableMapOf<String, Any>(
                                "value" to "1"
                                , "description" to screenData["description"].orEmpty()
                            )

                            screenData["score"]?.let { value -> map["score"] = value.fromFloatToInt() }
                            screenData["minimalMedicalConditionLevel"]?.let { value -> map["minimalMedicalConditionLevel"] = value.fromFloatToInt().toInt() }
                            screenData["isSecondaryScore"]?.let { value -> map["isSecondaryScore"] = value.toBoolean() }

                            map["code"] = screenData["code"].orEmpty()
                            map["id"] = screenData["code"].orEmpty()
                            map["type"] = surveyType

                            list += map
                        }
                    }
                }
            }
        }

        // The created-date map is placed first, and only when at least one answer exists, so an
        // empty survey stays an empty list.
        if(list.isNotEmpty()) {
            val symptomsList = mutableListOf<Any>()
            symptomsList += mapOf(
                "value" to getCurrentDate(),
                "description" to "Created Date",
                "code" to "TYTO_SYMPTOMS_CREATED_DATE",
                "id" to "TYTO_SYMPTOMS_CREATED_DATE",
            )
            symptomsList.addAll(list)
            return symptomsList
        } else {
            return list
        }
    }

    /**
     * Pure pass-through to the repository; no local caching or reshaping.
     */
    override fun postSurvey(surveyType: String, visitId: Int, encounterId: String, data: List<Any>, isSurveySkipped : Boolean?, teladocConsultationId: Int?): Single<Unit> = surveyRepository.postSurvey(surveyType, visitId, encounterId, data, isSurveySkipped, teladocConsultationId)
    override fun postSurvey(payload: PostSurveyPayload): Single<Unit> = surveyRepository.postSurvey(payload)
    /**
     * The repository method takes surveyId before surveyType, the reverse of this method's
     * parameter order.
     */
    override fun postSurveyWithSurveyId(surveyType: String, surveyId : Int, data: List<Any>, isSurveySkipped: Boolean?, teladocConsultationId: Int?): Single<Unit> = surveyRepository.postSurveyWithSurveyId(surveyId, surveyType, data, isSurveySkipped, teladocConsultationId)
    override fun postPushNotificationSurvey(surveyToken: String, data: List<Any>, isSurveySkipped: Boolean?): Single<Unit> = surveyRepository.postPNSurvey(surveyToken, data, isSurveySkipped)

    /**
     * Collects the codes of selected multi-choice options in the TYTO_SELECT_SYMPTOM_LIST group,
     * in screen and row order, duplicates included. Dependencies are not checked here, so a
     * selected option under an unselected parent is still returned.
     */
    override fun generateSymptomsForRecommendedCheckups(surveyScreenModels: List<SurveyScreenModel>, internal: Boolean): List<String> {
        val selectedItems = mutableListOf<String>()

        surveyScreenModels.forEach { screenModel ->
            screenModel.surveyScreenDatas.forEach { screenData ->
                val surveyType = screenData["type"].orEmpty()
                val questionType = SurveyKey.cSurveyQuestionTypeMap[surveyType] ?: return@forEach

                when (questionType) {
                    QuestionType.RATING_QUESTION,
                    QuestionType.TITLE,
                    QuestionType.TEXT_INPUT_QUESTION,
                    QuestionType.YES_NO_QUESTION,
                    QuestionType.SEPARATOR,
                    QuestionType.SINGLE_CHOICE_IMAGE,
                    QuestionType.SINGLE_CHOICE_QUESTION,
                    QuestionType.CHECK_BOX_QUESTION -> Unit

                    QuestionType.MULTY_CHOICE_QUESTION -> {
                        if (screenData["groupCode"] == "TYTO_SELECT_SYMPTOM_LIST") {
                            val isSelected = screenData["bool_ui_is_selected"]?.toBoolean() ?: false
                            val code = screenData["code"]
                            if (isSelected && !code.isNullOrEmpty()) {
                                selectedItems.add(code)
                            }
                        }
                    }

                }
            }
        }

        return selectedItems
    }

    /**
     * Records, for every row flagged dependsOnMe "true" with a non-empty code, whether it is
     * selected, stored as "true" or "false". Only screens before position are read: position 2 on
     * five screens reads screens 0 and 1, while position 0 or below gives an empty map. A later
     * row with the same code overwrites an earlier one.
     */
    override fun getDependencyStateUpToCurrentPosition(
        surveyScreenModels: List<SurveyScreenModel>,
        position: Int
    ): Map<String, String> {
        val dependencies: MutableMap<String, String> = mutableMapOf()

        for (i in 0 until surveyScreenModels.size.coerceAtMost(position)) {
            val screenModel = surveyScreenModels[i]

            for (data in screenModel.surveyScreenDatas) {
                val dependsOnMe = data["dependsOnMe"]?.toBoolean() ?: false
                if (dependsOnMe) {
                    val code = data["code"].takeIf { !it.isNullOrEmpty() } ?: continue
                    val isSelected = data["bool_ui_is_selected"]?.toBoolean() ?: false
                    dependencies[code] = isSelected.toString()
                }
            }
        }
        return dependencies
    }

    /**
     * Builds one entry from all rows of a group, one input per option. The group is required when
     * any option has isRequired exactly "true"; this is a plain string comparison, unlike the
     * toBoolean checks in the single-row builders.
     */
    private fun getChoiceQuestionEntry(surveyScreenDatas: List<Map<String, String>>, multyChoice: Boolean): QuestionEntry {
        val questionType = if (multyChoice) QuestionType.MULTY_CHOICE_QUESTION else QuestionType.SINGLE_CHOICE_QUESTION
        val questionInputs = mutableListOf<QuestionInput>()
        var isRequired = false

        surveyScreenDatas.forEach { surveyData ->
            val questionInput = surveyData.toMutableMap()

            // The UI question text for each option is taken from its title.
            questionInput["string_ui_question"] = surveyData["title"].orEmpty()
            questionInput["dependsOnValue"] = surveyData["dependsOnValue"].orEmpty()
            questionInput["dependsOn"] = surveyData["dependsOn"].orEmpty()
            questionInput["dependsOnMe"] = surveyData["dependsOnMe"].orEmpty()

            questionInputs += QuestionInput(questionInput)

            if (questionInput["isRequired"] == true.toString()) {
                isRequired = true
            }
        }

        val params = mutableMapOf<String, String>()
        if (isRequired) {
            params["bool_ui_is_required"] = true.toString()
        }

        return QuestionEntry(questionType, questionInputs, params)
    }

    /**
     * Works like the choice builder but always typed SINGLE_CHOICE_IMAGE, and maps the icon fields
     * into UI keys; the option's interval value becomes the image code.
     */
    private fun getChoiceImageQuestionEntry(surveyScreenDatas: List<Map<String, String>>): QuestionEntry {
        val questionType = QuestionType.SINGLE_CHOICE_IMAGE
        val questionInputs = mutableListOf<QuestionInput>()
        var isRequired = false

        surveyScreenDatas.forEach { surveyData ->
            val questionInput = surveyData.toMutableMap()

            questionInput["string_ui_title"] = surveyData["title"].orEmpty()
            questionInput["string_ui_single_choice_image_icon_local"] = surveyData["singleChoiceImageIconLocal"].orEmpty()
            questionInput["string_ui_single_choice_image_icon_url"] = surveyData["singleChoiceImageIconUrl"].orEmpty()
            questionInput["string_ui_single_choice_image_code"] = surveyData["interval"].orEmpty()
            questionInput["string_ui_single_choice_image_code_color"] = surveyData["singleChoiceImageIconUrlCodeColor"].orEmpty()
            questionInput["dependsOnValue"] = surveyData["dependsOnValue"].orEmpty()
            questionInput["dependsOn"] = surveyData["dependsOn"].orEmpty()
            questionInput["dependsOnMe"] = surveyData["dependsOnMe"].orEmpty()

            questionInputs += QuestionInput(questionInput)

            if (questionInput["isRequired"] == true.toString()) {
                isRequired = true
            }
        }

        val params = mutableMapOf<String, String>()
        if (isRequired) {
            params["bool_ui_is_required"] = true.toString()
        }

        return QuestionEntry(questionType, questionInputs, params)
    }

    /**
     * Single-row entry with no inputs; all data lives in params. Skip-on-enter defaults to "false"
     * and the row count to "3" when the row does not set them.
     */
    private fun getTextInputQuestionEntry(surveyScreenData: Map<String, String>): QuestionEntry {
        val questionInput = mutableListOf<QuestionInput>()
        val params = surveyScreenData.toMutableMap()

        // dependsOnMe is not set explicitly here, but it survives from the copied row when
        // present.
        params["string_ui_skip_screen_on_enter"] = surveyScreenData["skipScreenOnEnter"] ?: false.toString()
        params["string_ui_hint"] = surveyScreenData["hint"].orEmpty()
        params["string_ui_input_type"] = surveyScreenData["inputType"].orEmpty()
        params["int_ui_raw_count"] = surveyScreenData["rawCount"] ?: "3"

        params["dependsOnValue"] = surveyScreenData["dependsOnValue"].orEmpty()
        params["dependsOn"] = surveyScreenData["dependsOn"].orEmpty()

        // toBoolean ignores case, so "TRUE" also marks the question required; a missing or other
        // value leaves the key absent.
        if (surveyScreenData["isRequired"]?.toBoolean() == true) {
            params["bool_ui_is_required"] = true.toString()
        }

        return QuestionEntry(QuestionType.TEXT_INPUT_QUESTION, questionInput, params)
    }

    /**
     * Same pattern as the text builder: the row is copied whole, with dependency keys normalised
     * to "" and the required flag added when isRequired is true.
     */
    private fun getRatingQuestionEntry(surveyScreenData: Map<String, String>): QuestionEntry {
        val questionInput = mutableListOf<QuestionInput>()
        val params = surveyScreenData.toMutableMap()

        params["dependsOnValue"] = surveyScreenData["dependsOnValue"].orEmpty()
        params["dependsOn"] = surveyScreenData["dependsOn"].orEmpty()

        if (surveyScreenData["isRequired"]?.toBoolean() == true) {
            params["bool_ui_is_required"] = true.toString()
        }

        return QuestionEntry(QuestionType.RATING_QUESTION, questionInput, params)
    }

    /**
     * Title rows carry isBold through as given, or "", with no parsing into a boolean.
     */
    private fun getTitleQuestionEntry(surveyScreenData: Map<String, String>): QuestionEntry {
        val questionInput = mutableListOf<QuestionInput>()
        val params = surveyScreenData.toMutableMap()

        params["string_ui_title"] = surveyScreenData["title"].orEmpty()
        params["bool_ui_is_bold"] = surveyScreenData["isBold"].orEmpty()

        params["dependsOnValue"] = surveyScreenData["dependsOnValue"].orEmpty()
        params["dependsOn"] = surveyScreenData["dependsOn"].orEmpty()

        return QuestionEntry(QuestionType.TITLE, questionInput, params)
    }

    /**
     * Separators only need the dependency keys so the UI can hide them with their parent.
     */
    private fun getSeparatorQuestionEntry(surveyScreenData: Map<String, String>): QuestionEntry {
        val questionInput = mutableListOf<QuestionInput>()
        val params = surveyScreenData.toMutableMap()

        params["dependsOnValue"] = surveyScreenData["dependsOnValue"].orEmpty()
        params["dependsOn"] = surveyScreenData["dependsOn"].orEmpty()

        return QuestionEntry(QuestionType.SEPARATOR, questionInput, params)
    }

    /**
     * The checkbox label comes from titleLocalized, not title, and dependsOnMe is set explicitly
     * so the row can act as a parent.
     */
    private fun getCheckBoxQuestionEntry(surveyScreenData: Map<String, String>): QuestionEntry {
        val questionInput = mutableListOf<QuestionInput>()
        val params = surveyScreenData.toMutableMap()

        params["string_ui_question"] = surveyScreenData["titleLocalized"].orEmpty()

        params["dependsOnValue"] = surveyScreenData["dependsOnValue"].orEmpty()
        params["dependsOn"] = surveyScreenData["dependsOn"].orEmpty()
        params["dependsOnMe"] = surveyScreenData["dependsOnMe"].orEmpty()

        if (surveyScreenData["isRequired"]?.toBoolean() == true) {
            params["bool_ui_is_required"] = true.toString()
        }

        return QuestionEntry(QuestionType.CHECK_BOX_QUESTION, questionInput, params)
    }
    
    
    /**
     * Builds the readable payload: one map per answered row with value, description and code but
     * no id or type, and each choice group collapsed into one comma-joined answer. Unlike the
     * external builder, the row-level check here compares against dependsOnValue.
     */
    private fun generateArrayInternalSurvey(surveyScreenModels: List<SurveyScreenModel>): List<Any> {
        val list = mutableListOf<Any>()
        val dependencyStates = getDependencyStateUpToCurrentPosition(surveyScreenModels, surveyScreenModels.size)

        surveyScreenModels.forEach loop1@{ screenModel ->
            val handledChoiceQuestionGroupCodes = mutableSetOf<String>()

            screenModel.surveyScreenDatas.forEach loop2@{ screenData ->
                val surveyType = screenData["type"].orEmpty()
                val questionType = SurveyKey.cSurveyQuestionTypeMap[surveyType] ?: return@loop2
                val dependsOn = screenData["dependsOn"].takeIf { !it.isNullOrEmpty() } 
                val dependencyState = run dependency@{
                    if (dependsOn.isNullOrEmpty()) return@dependency null
                    dependencyStates[dependsOn]
                }

                // With a recorded parent state of "true", a row keeps its place when
                // dependsOnValue is "true". With dependsOnValue missing it is compared with
                // "false" and dropped.
                if (!dependsOn.isNullOrEmpty() && dependencyState != null && dependencyState != (screenData["dependsOnValue"] ?: false.toString())) return@loop2
                // A fresh map per row; rows that fill nothing are discarded at the end, so an
                // unanswered row leaves no trace.
                val map = mutableMapOf<String, Any>()
                when (questionType) {
                    QuestionType.TEXT_INPUT_QUESTION -> {
                        val surveyAnswer = screenData["string_ui_answer"]
                        if (!surveyAnswer.isNullOrEmpty()) {
                            map["value"] = surveyAnswer
                            map["description"] = screenData["description"].orEmpty()
                            map["code"] = screenData["code"].orEmpty()
                        }
                    }
                    // Ratings always fill the map, so a rating row is emitted even when
                    // unanswered, with an empty value.
                    QuestionType.RATING_QUESTION -> {
                        map["value"] = screenData["int_ui_answer"].orEmpty()
                        map["description"] = screenData["description"].orEmpty()
                        map["code"] = screenData["code"].orEmpty()

                        val minValue = screenData["minValueForStoreReview"].orEmpty()
                        if (minValue.isNotEmpty()) {
                            map["minValueForStoreReview"] = minValue
                        }
                    }
                    QuestionType.YES_NO_QUESTION, QuestionType.TITLE, QuestionType.SEPARATOR -> Unit
                    QuestionType.SINGLE_CHOICE_IMAGE, QuestionType.SINGLE_CHOICE_QUESTION, QuestionType.MULTY_CHOICE_QUESTION -> {
                        val groupCode = screenData["groupCode"].orEmpty()
                        if (!handledChoiceQuestionGroupCodes.contains(groupCode)) {
                            handledChoiceQuestionGroupCodes += groupCode
                            val groups = mutableListOf<String>()
                            var chosenAnswers = ""

                            getAllScreenDatasWithGroupCode(screenModel.surveyScreenDatas, groupCode).forEach { screenData2 ->
                                val dependsOn2 = screenData2["dependsOn"].takeIf { !it.isNullOrEmpty() }
                                val dependencyState2 = run dependency@{
                                    if (dependsOn2.isNullOrEmpty()) return@dependency null
                                    dependencyStates[dependsOn2]
                                }

                                // The option filter matches the row-level rule: no dependency, an
                                // unknown parent, or a parent state equal to dependsOnValue, which
                                // defaults to "false".
                                if ((dependsOn2.isNullOrEmpty() || dependencyState2 == null || dependencyState2 == (screenData2["dependsOnValue"] ?: false.toString()))) {
                                    if (screenData2["bool_ui_is_selected"]?.toBoolean() == true) {
                                        var questionTitle = screenData2["title"].orEmpty()
                                        if (questionTitle.isNotEmpty()) {
                                            // When getTytoString returns a non-empty string it
                                            // replaces the raw title; otherwise the raw title is
                                            // used.
                                            val tytoStringFounded = getTytoString(questionTitle)
                                            if (tytoStringFounded.isNotEmpty()) {
                                                questionTitle = tytoStringFounded
                                            }
                                            if (chosenAnswers.isNotEmpty()) {
                                                chosenAnswers += ", "
                                            }
                                            chosenAnswers += questionTitle
                                            screenData2["code"]?.let { groups.add(it) }
                                        }
                                    }
                                }
                            }
                            // Example: options Head and Neck selected in a multi group give value
                            // "Head, Neck", code of the first selected option, and codes joined
                            // with ", ". The description is taken from the row that triggered the
                            // group, not from the options.
                            if (chosenAnswers.isNotEmpty()) {
                                map["value"] = chosenAnswers
                                map["description"] = screenData["description"].orEmpty()
                                map["code"] = if (groups.size > 0) groups[0] else ""

                                if (questionType == QuestionType.MULTY_CHOICE_QUESTION) {
                                    map["codes"] = groups.joinToString()
                                }
                            }
                        }
                    }
                    QuestionType.CHECK_BOX_QUESTION -> {
                        val isSelected = screenData["bool_ui_is_selected"]?.toBoolean() ?: false
                        if (isSelected) {
                            // A selected checkbox is emitted even with an empty title, giving an
                            // empty value.
                            var questionTitle = screenData["titleLocalized"].orEmpty()
                            if (questionTitle.isNotEmpty()) {
                                questionTitle = getTytoString(questionTitle).let { stringFounded ->
                                    stringFounded.ifEmpty { questionTitle }
                                }
                            }

                            map["value"] = questionTitle
                            map["description"] = screenData["description"].orEmpty()
                            map["code"] = screenData["code"].orEmpty()
                        }
                    }
                }

                if (map.isNotEmpty()) {
                    list += map
                }
            }
        }

        // Same framing as the external builder: the date map leads, and only when answers exist.
        if(list.isNotEmpty()) {
            val symptomsList = mutableListOf<Any>()
            symptomsList += mapOf(
                "value" to getCurrentDate(),
                "description" to "Created Date",
                "code" to "TYTO_SYMPTOMS_CREATED_DATE",
                "id" to "TYTO_SYMPTOMS_CREATED_DATE",
            )
            symptomsList.addAll(list)
            return symptomsList
        } else {
            return list
        }
    }

    /**
     * Returns the group's choice rows in their original order. A row with no groupCode key yields
     * null, which never equals the "" that callers pass for such rows, so those rows are not
     * collected.
     */
    private fun getAllScreenDatasWithGroupCode(surveyScreenDatas: List<Map<String, String>>, groupCode: String): List<Map<String, String>> {
        val filteredScreenDatas = mutableListOf<Map<String, String>>()

        surveyScreenDatas.forEach { screenData ->
            val questionType = SurveyKey.cSurveyQuestionTypeMap[screenData["type"].orEmpty()] ?: return@forEach
            if (screenData["groupCode"] == groupCode && (questionType == QuestionType.MULTY_CHOICE_QUESTION || questionType == QuestionType.SINGLE_CHOICE_QUESTION || questionType == QuestionType.SINGLE_CHOICE_IMAGE)) {
                filteredScreenDatas += screenData
            }
        }

        return filteredScreenDatas
    }

    /**
     * Uses the device's current time, formatted as day.month.four-digit year.
     */
    private fun getCurrentDate(): String {
        val mydate = System.currentTimeMillis().toDate()
        return mydate.toFormat("dd.MM.yyyy")
    }
}
