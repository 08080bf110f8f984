package com.torbevik.domain.user

import com.torbevik.data.api.user.model.DeleteUserResponse
import com.torbevik.data.api.user.model.OrganizationCodeValidation
import com.torbevik.domain.models.AccountProvider
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.domain.models.GuidanceVideoType
import com.torbevik.domain.models.Language
import com.torbevik.domain.models.PartnerOrganization
import com.torbevik.domain.models.PatientHistoryTypeTwoEntry
import com.torbevik.domain.models.User
import com.torbevik.domain.models.UserEntry

import io.reactivex.Single

interface UserManager {

    /**
     * This function creates a user.
     */
    fun createUser(userEntry: UserEntry): Single<Unit>

    /**
     * This function updates a logged user.
     */
    fun updateUser(userEntry: UserEntry): Single<Unit>

    /**
     * Sends only the given fields; the server response is discarded and the Single emits Unit on
     * success.
     */
    fun updateUser(params: Map<String, Any>): Single<Unit>

    fun deleteUser(): Single<DeleteUserResponse>

    fun setUserAcceptedTerms(): Single<Unit>

    fun updateUserSelectedLanguage(language: Language): Single<Unit>

    /**
     * Refreshes the stored user notifications and consultations.
     */
    fun updateUserNotifications(): Single<Unit>

    /**
     * This function validates organization code.
     */
    fun validateOrganizationCode(
        updateServerEnv: Boolean,
        code: String,
        switchedEnvCallback: () -> Unit = { }
    ): Single<OrganizationCodeValidation>


    /**
     * Emits the given domain. The server host changes only when the domain equals the url of a
     * listed environment; otherwise it stays as it is.
     */
    fun validateServerDomainAndChangeIfValid(
        domain: String
    ): Single<Any>


    /**
     * This function validates organization code.
     * Also validates the env code of the organization code and
     * updates the server
     */
    fun validateOrganizationCodeWithServerChange(
        code: String,
        envCode: String,
        switchedEnvCallback: () -> Unit
    ): Single<OrganizationCodeValidation>

    /**
     * This function returns logged user details.
     */
    fun getLoggedUser(): Single<User>

    /**
     * This function updates user parameter.
     */
    fun updateUserPreferences(unit: String, value: String): Single<Unit>

    /**
     * Updates the stored video entry whose name equals type.type, then sends the whole list to the
     * server.
     */
    fun updateSeenVideoByVideoType(type: GuidanceVideoType, seen: Boolean): Single<Unit>

    fun updateSeenVideo(videoName: String, seen: Boolean): Single<Unit>

    /**
     * Returns the user last stored in the data store, or null if none is stored; getLoggedUser
     * refreshes it.
     */
    fun getCachedUser(): User?

    fun getPatientsHistory(): Single<List<PatientHistoryTypeTwoEntry>>

    /**
     * Read synchronously from the data store, with no network call.
     */
    fun getPartnerOrganizations(): List<PartnerOrganization>

    fun updateExternalDevicePairing(externalDevice: ExternalDeviceEntry): Single<Unit>

    fun mergeCurrentAccount(sessionId: String): Single<Unit>

    fun getAccountsProviders(): Single<List<AccountProvider>>
}
