/*
 * Declares the contract for user data: profile parameters, account merges, patient history,
 * notifications, consents, terms, organization codes, shared exams, chat flows and geolocation.
 * Every call returns an RxJava Single; Single<Unit> marks calls whose only outcome is success or
 * error, and the rest yield a parsed model. The two updateUser overloads let callers send either a
 * typed UserEntry or a raw map of fields.
 */
package com.torbevik.data.repository.user

import com.google.gson.JsonElement
import com.torbevik.data.api.user.model.AiAgentResponse
import com.torbevik.data.api.user.model.ChatFlowType
import com.torbevik.data.api.user.model.DeleteUserResponse
import com.torbevik.data.api.user.model.MergeCurrentAccountPayload
import com.torbevik.data.api.user.model.OrganizationCodeValidation
import com.torbevik.data.api.user.model.PutUserGeolocationPayload
import com.torbevik.data.api.user.model.SmartIntakeChatResponse
import com.torbevik.data.api.user.model.UserNotificationsResponse
import com.torbevik.data.api.user.model.UserPrivacySellInfo
import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.models.AccountProvider
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.domain.models.GuidanceVideo
import com.torbevik.domain.models.Parameters
import com.torbevik.domain.models.PatientHistoryTypeTwoEntry
import com.torbevik.domain.models.RecommendedCheckupsList
import com.torbevik.domain.models.SharedExamEntry
import com.torbevik.domain.models.User
import com.torbevik.domain.models.UserEntry

import io.reactivex.Single

interface UserRepository {

    fun getUpdatedUserParams(): Single<Parameters>

    fun updateUserParam(
        paramName: String, paramValue: String
    ): Single<Unit>

    fun mergeEpicAccount(eventId: String): Single<Unit>

    fun getPatientsHistory(): Single<List<PatientHistoryTypeTwoEntry>>

    fun associatePatientsMerge(
        fromId: Int, toId: Int
    ): Single<Unit>

    fun updateAssociateMergePatientsStatus(): Single<Unit>

    fun updateExternalDevicePairing(
        externalDevice: ExternalDeviceEntry
    ): Single<Unit>

    fun getUserNotifications(): Single<UserNotificationsResponse>

    /**
     * The caller passes in the parser for the external-instructions JSON string, so this contract
     * does not fix how that string is parsed. The parser may return null.
     */
    fun getAccountsProviders(
        parseExternalInstructionsJson: (String) -> TytoExternalInstructions?,
    ): Single<List<AccountProvider>>

    fun getCurrentUser(): Single<User>

    fun updateUser(userEntry: UserEntry): Single<Unit>

    /**
     * Values are Any?, so a key can be sent with a null value. The other overload takes a typed
     * UserEntry instead.
     */
    fun updateUser(params: Map<String, Any?>): Single<Unit>

    fun createUser(userEntry: UserEntry): Single<Unit>

    fun setUserAcceptedAmWellTerms(): Single<Unit>

    /**
     * All four flags default to false. For example, setHasConsent(crackles = true) sends crackles
     * as true and the other three as false. The four single-purpose setters below each cover one
     * consent.
     */
    fun setHasConsent(
        bulging: Boolean = false, crackles: Boolean = false, rhonchi: Boolean = false, wheeze: Boolean = false
    ): Single<Unit>

    fun setHasWheezeConsent(): Single<Unit>

    fun setHasCracklesConsent(): Single<Unit>

    fun setHasRhonchiConsent(): Single<Unit>

    fun setHasBulgingConsent(): Single<Unit>

    fun setUserAcceptedTerms(): Single<Unit>

    fun validateOrganizationCode(code: String): Single<OrganizationCodeValidation>

    fun getRecommendedCheckupsList(): Single<RecommendedCheckupsList>

    fun updateUserAdditionalData(userAdditionalData: List<GuidanceVideo>): Single<Unit>

    fun updateUserPrivacySellInformation(userPrivacySellInfo: UserPrivacySellInfo): Single<Unit>

    fun updateUserAdditionalSettings(body: Map<String, String>): Single<Unit>

    /**
     * Only conversationId and chatType are required. examId, otherName and patientId default to
     * null, and patientId is a String here.
     */
    fun createChatConversation(
        conversationId: Int,
        chatType: String,
        examId: Int? = null,
        otherName: String? = null,
        patientId: String? = null
    ): Single<Unit>

    fun getAllSharedExams(): Single<List<SharedExamEntry>>
    fun deleteAllSharedLinks(): Single<Unit>
    fun deleteUser(): Single<DeleteUserResponse>
    fun mergeCurrentAccount(body: MergeCurrentAccountPayload): Single<Unit>
    /**
     * type and exam are both nullable here, while postAiAgentResult requires a non-null type.
     */
    fun getChatUrl(flowId: Int, type: ChatFlowType?, exam: Int?): Single<SmartIntakeChatResponse>
    /**
     * result is a raw Gson JsonElement and may be null, so the agent output reaches the repository
     * without a typed model.
     */
    fun postAiAgentResult(type: ChatFlowType, result: JsonElement?): Single<AiAgentResponse>
    fun putUserGeolocation(body: PutUserGeolocationPayload): Single<Unit>
}
