/*
 * Turns user-account operations into UserApi calls and returns each as an RxJava Single with
 * applyDefaultNetworkSchedulers applied. Most methods forward a single call, and some map the
 * response into domain models. paramsFromUserEntry builds the flat field map that createUser and
 * updateUser(UserEntry) both send. The consent setters build small maps and pass them through
 * updateUser(Map). The injected Gson is shared between writing the additionalData strings and
 * reading raw JSON in organization-code validation and the recommended-checkups parsing.
 */
package com.torbevik.data.repository.user

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.toFormat
import com.torbevik.data.api.user.UserApi
import com.torbevik.data.api.user.model.AiAgentResponse
import com.torbevik.data.api.user.model.AssociatePatientsMergePayload
import com.torbevik.data.api.user.model.ChatFlowType
import com.torbevik.data.api.user.model.CreateChatConversationPayload
import com.torbevik.data.api.user.model.DeleteUserResponse
import com.torbevik.data.api.user.model.MergeCurrentAccountPayload
import com.torbevik.data.api.user.model.OrganizationCodeAvailabilityResponse
import com.torbevik.data.api.user.model.OrganizationCodeValidation
import com.torbevik.data.api.user.model.PutUserGeolocationPayload
import com.torbevik.data.api.user.model.RecommendedCheckupsListResponse
import com.torbevik.data.api.user.model.SmartIntakeChatResponse
import com.torbevik.data.api.user.model.UserNotificationsResponse
import com.torbevik.data.api.user.model.UserParamPayload
import com.torbevik.data.api.user.model.UserPrivacySellInfo
import com.torbevik.data.api.user.model.toPatientHistoryTypeTwoEntry
import com.torbevik.data.api.user.model.toRecommendedCheckupsList
import com.torbevik.data.api.user.model.toUser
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
import com.torbevik.domain.models.toJsonStr
import com.torbevik.domain.models.toModel
import com.torbevik.domain.models.toServerValue
import com.torbevik.flows.feature.registration.model.OrganizationEntryResult
import com.torbevik.flows.feature.registration.model.toOrganizationEntry
import io.reactivex.Single

/**
 * Holds no state besides the injected API and Gson, so calls do not depend on each other and can
 * run in any order.
 */
class UserRepositoryImpl(
    private val userApi: UserApi,
    private val gson: Gson
) : UserRepository {
    /**
     * Sends the same map as updateUser(UserEntry), so a key added or removed in
     * paramsFromUserEntry changes both the create and the update request.
     */
    override fun createUser(userEntry: UserEntry): Single<Unit> =
        userApi.createUser(paramsFromUserEntry(userEntry)).applyDefaultNetworkSchedulers()

    override fun updateUser(userEntry: UserEntry): Single<Unit> =
        userApi.updateUser(paramsFromUserEntry(userEntry)).applyDefaultNetworkSchedulers()

    override fun deleteUser(): Single<DeleteUserResponse> {
        return userApi.deleteUser().applyDefaultNetworkSchedulers()
    }

    /**
     * Sends only the keys in the given map, which lets a caller change a few fields without
     * rebuilding the whole user map.
     */
    override fun updateUser(params: Map<String, Any?>): Single<Unit> =
        userApi.updateUser(params).applyDefaultNetworkSchedulers()

    /**
     * The key travels as its own argument and the value is wrapped in UserParamPayload, so one
     * parameter changes per call.
     */
    override fun updateUserParam(key: String, value: String): Single<Unit> =
        userApi.updateUserParam(key, UserParamPayload(value)).applyDefaultNetworkSchedulers()

    /**
     * The list is serialized under a "videosSeen" parent and sent as a JSON string in
     * additionalData. updateUserAdditionalSettings writes the same key, and neither method reads
     * the current value first.
     */
    override fun updateUserAdditionalData(additionalData: List<GuidanceVideo>): Single<Unit> {
        val additionalDataJson = additionalData.toJsonStr(
            gson = gson,
            parentObject = "videosSeen"
        )

        return userApi.updateUser(mapOf("additionalData" to additionalDataJson))
            .applyDefaultNetworkSchedulers()
    }

    override fun updateUserAdditionalSettings(settings: Map<String, String>): Single<Unit> {
        // Gson writes the map as a JSON object, so mapOf("theme" to "dark") is sent as the string
        // {"theme":"dark"}.
        val additionalDataJson = gson.toJson(settings)
        return userApi.updateUser(mapOf("additionalData" to additionalDataJson))
            .applyDefaultNetworkSchedulers()
    }

    /**
     * toUser runs on the result after the scheduler call, so its mapping comes after that call in
     * the chain.
     */
    override fun getCurrentUser(): Single<User> =
        userApi.getCurrentUser().applyDefaultNetworkSchedulers().map { it.toUser() }

    /**
     * The raw JSON is parsed by parseRecommendedCheckupsList, which gives an empty list object
     * instead of an error when parts are missing.
     */
    override fun getRecommendedCheckupsList(): Single<RecommendedCheckupsList> {
        return userApi.getRecommendedCheckupsList()
            .map { parseRecommendedCheckupsList(it) }
            .applyDefaultNetworkSchedulers()
    }

    /**
     * The "data" element is read twice into two different classes. The availability response
     * supplies only the status, and the organization result supplies the entry.
     */
    override fun validateOrganizationCode(code: String): Single<OrganizationCodeValidation> {
        return userApi.validateOrganizationCode(code).applyDefaultNetworkSchedulers()
            .map {
                val responseObject = gson.fromJson(it, JsonObject::class.java)
                val dataElement = responseObject.get("data")
                val organizationResult = gson.fromJson(dataElement, OrganizationEntryResult::class.java)
                val availabilityResponse = gson.fromJson(dataElement, OrganizationCodeAvailabilityResponse::class.java)
                OrganizationCodeValidation(
                    status = availabilityResponse.status,
                    organizationEntry = organizationResult.toOrganizationEntry()
                )
            }
    }

    override fun getUserNotifications(): Single<UserNotificationsResponse> =
        userApi.getUserNotifications().applyDefaultNetworkSchedulers()

    /**
     * mapNotNull drops every entry whose conversion gives null, so the returned list can be
     * shorter than the server's list.
     */
    override fun getPatientsHistory(): Single<List<PatientHistoryTypeTwoEntry>> =
        userApi.getPatientsHistory()
            .map { responses -> responses.mapNotNull { it.toPatientHistoryTypeTwoEntry() } }
            .applyDefaultNetworkSchedulers()

    /**
     * The name and contact fields are always sent, with "" in place of null. Most optional fields
     * are added only when set. Custom fields and later steps can overwrite keys that were written
     * earlier.
     */
    private fun paramsFromUserEntry(userEntry: UserEntry): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>(
            "username" to userEntry.userName,
            "firstName" to (userEntry.firstName ?: ""),
            "lastName" to (userEntry.lastName ?: ""),
            "phone" to (userEntry.phone ?: ""),
            "email" to (userEntry.email ?: "")
        )

        // With the "yyyy-MM-dd" pattern, a birth date of 7 March 1990 is sent as "1990-03-07".
        // With no date, the key is left out.
        userEntry.dateOfBirth?.let {
            params["dateOfBirth"] = it.toFormat("yyyy-MM-dd")
        }

        // These flags are sent as true on every create and every full update, whatever the entry
        // holds.
        params["hasApprovedUserDetails"] = true
        params["hasAcceptedTermsAndConditions"] = true
        params["presentMedicalHistory"] = ""
        // gender is always present and empty when unset. sexAtBirth, just below, is sent only when
        // it is set.
        params["gender"] = userEntry.gender?.toServerValue() ?: ""

        userEntry.sexAtBirth?.let {
            params["sexAtBirth"] = it.toServerValue()
        }

        // additionalData is sent empty on every create and full update. The additional-data
        // methods send it on their own, through updateUser with only that key.
        params["additionalData"] = ""
        params["address1"] = userEntry.addressOne ?: ""
        params["address2"] = userEntry.addressTwo ?: ""
        params["city"] = userEntry.city ?: ""
        params["zipcode"] = userEntry.zipCode ?: ""

        if (userEntry.amWellIdentifier.isNotEmpty()) {
            params["telehealthIdentifier"] = userEntry.amWellIdentifier
        }

        // Custom fields are copied under their own names, with null values sent as "". A field
        // named like a fixed key, such as "city", replaces that key's value.
        userEntry.customFields["ACCOUNT"]?.forEach { field ->
            val key = field.name
            val value = field.value ?: ""
            params[key] = value
        }

        // PERSON fields run after ACCOUNT fields, so on a duplicate name the PERSON value is the
        // one sent.
        userEntry.customFields["PERSON"]?.forEach { field ->
            val key = field.name
            val value = field.value ?: ""
            params[key] = value
        }

        // A known state implies a US address; without one no country code is sent
        val (countryCode, stateId) =
            if (userEntry.physicalAddressStateId != -1) {
                // A physical state id takes priority. For example, physicalAddressStateId 5 gives
                // ("US", 5). With -1 and a countryStateEntry whose id is 12, the result is ("US",
                // 12). With neither, the result is ("", -1), and neither countryCode nor stateId
                // is sent.
                Pair("US", userEntry.physicalAddressStateId)
            } else if (userEntry.countryStateEntry == null) {
                Pair("", -1)
            } else {
                Pair("US", userEntry.countryStateEntry?.id ?: -1)
            }

        // -1 stands for no insurer, and insurerId is then left out of the map.
        val instId = userEntry.insurerEntry?.id ?: -1

        // Null and empty strings are treated the same here: the key is left out.
        if (!userEntry.deviceSerial.isNullOrEmpty()) {
            params["deviceSerialNumber"] = userEntry.deviceSerial
        }
        if (!userEntry.registrationIdentifier.isNullOrEmpty()) {
            params["registrationIdentifier"] = userEntry.registrationIdentifier
        }
        if (userEntry.locationId != null) {
            params["locationId"] = userEntry.locationId
        }

        // An empty code comes only from the no-state branch, so countryCode is omitted exactly
        // when no state source exists.
        if (countryCode.isNotEmpty()) {
            params["countryCode"] = countryCode
        }
        if (instId != -1) {
            params["insurerId"] = instId
        }
        // When the entry exists but has a null id, countryCode "US" is sent without a stateId.
        if (stateId != -1) {
            params["stateId"] = stateId
        }

        // An empty password is left out, so a full update without a new password sends no password
        // key.
        if (userEntry.password.isNotEmpty()) {
            params["password"] = userEntry.password
        }

        if (!userEntry.registrationCode.isNullOrEmpty()) {
            params["registrationCode"] = userEntry.registrationCode
        }
        // organizationId is always sent. A null or -1 id falls back to 2.
        if (userEntry.organizationId != null && userEntry.organizationId != -1) {
            params["organizationId"] = userEntry.organizationId
        } else {
            params["organizationId"] = 2
        }
        if (!userEntry.externalIdentifier.isNullOrEmpty()) {
            params["externalIdentifier"] = userEntry.externalIdentifier
        }
        // This adds "zipCode" only when it is non-empty, while "zipcode" above is always present,
        // possibly as "".
        if (!userEntry.zipCode.isNullOrEmpty()) {
            params["zipCode"] = userEntry.zipCode
        }
        if (userEntry.healthPlanIdentifier.isNotEmpty()) {
            params["healthPlanIdentifier"] = userEntry.healthPlanIdentifier
        }
        if (userEntry.payerCode.isNotEmpty()) {
            params["payerCode"] = userEntry.payerCode
        }

        return params
    }

    /**
     * Each of these setters sends a one-key map through updateUser(Map), so no other user field is
     * touched.
     */
    override fun setUserAcceptedAmWellTerms(): Single<Unit> =
        updateUser(mutableMapOf("hasAcceptedAmWellTermsAndConditions" to true))

    override fun setUserAcceptedTerms(): Single<Unit> =
        updateUser(mutableMapOf("hasAcceptedTermsAndConditions" to true))

    override fun setHasWheezeConsent(): Single<Unit> =
        updateUser(mutableMapOf("hasWheezeConsent" to true))

    override fun setHasCracklesConsent(): Single<Unit> =
        updateUser(mutableMapOf("hasCracklesConsent" to true))

    override fun setHasRhonchiConsent(): Single<Unit> =
        updateUser(mutableMapOf("hasRhonchiConsent" to true))

    override fun setHasBulgingConsent(): Single<Unit> =
        updateUser(mutableMapOf("hasBulgingConsent" to true))

    /**
     * Only the flags passed as true are sent, and false is never written. If all four are false,
     * an empty map is sent.
     */
    override fun setHasConsent(
        bulging: Boolean,
        crackles: Boolean,
        rhonchi: Boolean,
        wheeze: Boolean
    ): Single<Unit> {
        val params = mutableMapOf<String, Any?>()
        if (bulging) params["hasBulgingConsent"] = true
        if (crackles) params["hasCracklesConsent"] = true
        if (rhonchi) params["hasRhonchiConsent"] = true
        if (wheeze) params["hasWheezeConsent"] = true
        return updateUser(params)
    }

    /**
     * toModel converts each shared-exam response in order, and no entries are dropped.
     */
    override fun getAllSharedExams(): Single<List<SharedExamEntry>> {
        return userApi.getAllSharedExams()
            .map { it.map { response -> response.toModel() } }
            .applyDefaultNetworkSchedulers()
    }

    override fun deleteAllSharedLinks(): Single<Unit> {
        return userApi.deleteAllSharedLinks()
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Any missing piece gives an empty RecommendedCheckupsList: null input, a non-object, no
     * "userSpace", or a non-primitive "userSpace". "userSpace" holds JSON text inside a string,
     * which is parsed a second time, as in {"userSpace":"{...}"}.
     */
    private fun parseRecommendedCheckupsList(element: JsonElement?): RecommendedCheckupsList {
        if (element == null || element.isJsonNull || !element.isJsonObject) return RecommendedCheckupsList()
        val userNode = element.asJsonObject
        if (userNode.isJsonNull) return RecommendedCheckupsList()
        val userSpace = userNode.get("userSpace") ?: return RecommendedCheckupsList()
        if (!userSpace.isJsonPrimitive) return RecommendedCheckupsList()
        // For a numeric primitive, asString returns its text, which is then handed to Gson as
        // JSON.
        val logObject = userSpace.asString
            ?: return RecommendedCheckupsList()
        // Gson returns null for empty text, and that null falls through to the empty list below.
        // Malformed text throws inside map and fails the Single.
        val recommendedCheckupsListResponse = gson.fromJson(
            logObject,
            RecommendedCheckupsListResponse::class.java
        )
        return recommendedCheckupsListResponse?.toRecommendedCheckupsList()
            ?: RecommendedCheckupsList()
    }

    override fun getUpdatedUserParams(): Single<Parameters> {
        return userApi.getUpdatedUserParams().applyDefaultNetworkSchedulers()
    }

    override fun updateExternalDevicePairing(externalDevice: ExternalDeviceEntry): Single<Unit> {
        return userApi.updateExternalDevicePairing(externalDevice.getParamsFromExternalExamEntry())
            .applyDefaultNetworkSchedulers()
    }

    override fun updateUserPrivacySellInformation(privacySellInfo: UserPrivacySellInfo): Single<Unit> {
        return userApi.updateUserPrivacySellInformation(privacySellInfo)
            .applyDefaultNetworkSchedulers()
    }

    override fun mergeCurrentAccount(payload: MergeCurrentAccountPayload): Single<Unit> {
        return userApi.mergeCurrentAccount(payload).applyDefaultNetworkSchedulers()
    }

    /**
     * The caller's parser is handed to every provider's conversion. Providers that convert to null
     * are dropped from the result.
     */
    override fun getAccountsProviders(
        parseExternalInstructionsJson: (String) -> TytoExternalInstructions?
    ): Single<List<AccountProvider>> {
        return userApi.getAccountsProviders()
            .map { response ->
                response.mapNotNull { it.toAccountProvider(parseExternalInstructionsJson) }
            }
            .applyDefaultNetworkSchedulers()
    }

    override fun mergeEpicAccount(epicContext: String): Single<Unit> {
        return userApi.mergeEpicAccount(epicContext).applyDefaultNetworkSchedulers()
    }

    override fun associatePatientsMerge(
        sourcePatientId: Int,
        targetPatientId: Int
    ): Single<Unit> {
        // Both ids are wrapped in one payload, and no check is made here that they differ.
        return userApi.associatePatientsMerge(
            AssociatePatientsMergePayload(
                sourcePatientId = sourcePatientId,
                targetPatientId = targetPatientId
            )
        ).applyDefaultNetworkSchedulers()
    }

    override fun updateAssociateMergePatientsStatus(): Single<Unit> {
        return userApi.updateAssociateMergePatientsStatus().applyDefaultNetworkSchedulers()
    }

    override fun getChatUrl(
        accountId: Int,
        flowType: ChatFlowType?,
        patientId: Int?
    ): Single<SmartIntakeChatResponse> {
        // A null flow type is passed on as null. Otherwise its value string is sent.
        return userApi.getChatUrl(
            accountId = accountId,
            flowType = flowType?.value,
            patientId = patientId
        ).applyDefaultNetworkSchedulers()
    }

    override fun postAiAgentResult(
        flowType: ChatFlowType,
        familyPatientOutput: JsonElement?
    ): Single<AiAgentResponse> {
        // The output is wrapped in AiAgentResponse as the request body, and the same type is
        // returned as the response.
        return userApi.postAiAgentResult(
            flowType = flowType.value,
            body = AiAgentResponse(familyPatientOutput = familyPatientOutput)
        ).applyDefaultNetworkSchedulers()
    }

    override fun createChatConversation(
        userId: Int,
        conversationIdentifier: String,
        patientId: Int?,
        conversationType: String?,
        recommendedCheckups: String?
    ): Single<Unit> {
        // userId is passed as its own argument. The conversation fields, including the nullable
        // ones, go together in the payload.
        return userApi.createChatConversation(
            userId = userId,
            body = CreateChatConversationPayload(
                conversationIdentifier = conversationIdentifier,
                patientId = patientId,
                conversationType = conversationType,
                recommendedCheckups = recommendedCheckups
            )
        ).applyDefaultNetworkSchedulers()
    }

    /**
     * The geolocation payload is sent unchanged.
     */
    override fun putUserGeolocation(body: PutUserGeolocationPayload): Single<Unit> =
        userApi.putUserGeolocation(body).applyDefaultNetworkSchedulers()
}
