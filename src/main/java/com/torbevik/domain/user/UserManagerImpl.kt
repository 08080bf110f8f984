/*
 * Carries out user operations, mostly by passing calls to UserRepository, and keeps local state in
 * step for some of them: the logged user goes into DataStore, while notifications, consultations,
 * academy state and seen-video flags go into SettingsManager. Organization-code validation can
 * first fetch the environment list from PublicManager. It then points the server host at the
 * environment named after the code's hyphen, running a callback when the address changes, before
 * validating with the repository. Account providers are parsed from JSON using a delegate that
 * resolves instruction texts.
 */
package com.torbevik.domain.user

import com.torbevik.data.api.public_api.model.EnvironmentItem
import com.torbevik.data.api.user.model.DeleteUserResponse
import com.torbevik.data.api.user.model.MergeCurrentAccountPayload
import com.torbevik.data.api.user.model.OrganizationCodeValidation
import com.torbevik.data.api.user.model.toUserConsultations
import com.torbevik.data.api.user.model.toUserNotificationList
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.external_instructions.ExternalInstructionsResourceRetrieverDelegate
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager
import com.torbevik.domain.models.AccountProvider
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.domain.models.GuidanceVideoType
import com.torbevik.domain.models.Language
import com.torbevik.domain.models.PartnerOrganization
import com.torbevik.domain.models.PatientHistoryTypeTwoEntry
import com.torbevik.domain.models.User
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.text.TytoTextManager
import com.torbevik.ui.helper.getTytoString

import io.reactivex.Single

class UserManagerImpl constructor(
    private val userRepository: UserRepository,
    private val dataStore: DataStore,
    private val publicManager: PublicManager,
    private val settingsManager: SettingsManager,
    private val instructionsManager: TytoExternalInstructionsManager,
    private val tytoTextManager: TytoTextManager
) :
    UserManager {

    override fun createUser(userEntry: UserEntry): Single<Unit> {
        return userRepository.createUser(userEntry)
    }

    override fun updateUser(userEntry: UserEntry): Single<Unit> {
        return userRepository.updateUser(userEntry)
    }

    override fun updateUser(params: Map<String, Any>): Single<Unit> {
        // The repository result is mapped to Unit, so callers only learn about success or failure.
        return userRepository.updateUser(params).map { }
    }

    override fun deleteUser(): Single<DeleteUserResponse> {
        return userRepository.deleteUser()
    }

    override fun setUserAcceptedTerms(): Single<Unit> {
        return userRepository.setUserAcceptedTerms()
    }

    override fun updateUserSelectedLanguage(language: Language): Single<Unit> {
        // A language without an id is sent as -1.
        return userRepository.updateUser(mapOf("languageId" to (language.languageId ?: -1))).map { }
    }

    override fun updateUserNotifications(): Single<Unit> {
        // Notifications and both consultation lists come from the same response. On error all
        // three are cleared to empty lists, and the error still reaches the subscriber because
        // doOnError does not consume it.
        return userRepository.getUserNotifications()
            .doOnSuccess {
                settingsManager.setUserNotifications(it.toUserNotificationList())
                val consultations = it.toUserConsultations()
                settingsManager.setActiveConsultations(consultations.active)
                settingsManager.setUnreadConsultations(consultations.unread)
            }
            .doOnError {
                settingsManager.setUserNotifications(listOf())
                settingsManager.setActiveConsultations(listOf())
                settingsManager.setUnreadConsultations(listOf())
            }.map { }
    }

    override fun validateOrganizationCodeWithServerChange(
        code: String,
        envCode: String,
        switchedEnvCallback: () -> Unit
    ): Single<OrganizationCodeValidation> {
        // The host switch runs only if the list fetch succeeds. A failed fetch becomes an empty
        // list, so validation still goes ahead against the current host. Passing false to
        // validateOrganizationCode keeps the call from routing back into this method.
        return publicManager.getEnvironmentSelectionList()
            .doOnSuccess { environments ->
                setServerHostByEnvCode(envCode, environments, switchedEnvCallback)
            }
            .onErrorResumeNext { Single.create { emitter -> emitter.onSuccess(listOf()) } }
            .flatMap { validateOrganizationCode(false, code) }
    }

    override fun validateServerDomainAndChangeIfValid(domain: String): Single<Any> {
        return publicManager.getEnvironmentSelectionList()
            .map {
                // The domain is emitted whether or not it matched an environment URL. Only a
                // failed list fetch ends in an error.
                setServerHostByDomain(domain, it)
                domain
            }
    }

    override fun validateOrganizationCode(
        updateServerEnv: Boolean,
        code: String,
        switchedEnvCallback: () -> Unit
    ): Single<OrganizationCodeValidation> {
        // The environment code is taken after the first hyphen. "ABC-dev" gives "dev" and takes
        // the server-change path. "A-b-c" gives "b-c". "ABC-" gives an empty code and validates
        // directly with the host unchanged. A code with no hyphen, when updateServerEnv is true,
        // resets the host to default first.
        return if (updateServerEnv && code.contains("-")) {
            // The part after the first hyphen is the environment code
            val envCode = code.substringAfter("-")
            if (envCode.isNotEmpty())
                validateOrganizationCodeWithServerChange(code, envCode, switchedEnvCallback)
            else
                userRepository.validateOrganizationCode(code)
        } else {
            if (updateServerEnv) {
                settingsManager.setServerHostToDefault()
            }
            userRepository.validateOrganizationCode(code)
        }
    }

    override fun getLoggedUser(): Single<User> {
        return userRepository.getCurrentUser().doOnSuccess {
            dataStore.user = it
            // Stored custom fields are copied in only when the fetched user has an empty, non-null
            // map and DataStore holds a non-empty one. A user whose customFields is null is left
            // as it is.
            if (dataStore.user?.customFields?.isEmpty() == true && !dataStore.customFields.isNullOrEmpty()) {
                dataStore.user?.customFields = dataStore.customFields ?: mapOf()
            }
            // Academy state is parsed only when the response includes it.
            it.academyState?.let { academyState ->
                settingsManager.parseAcademyState(academyState)
            }
        }
    }

    override fun updateUserPreferences(unit: String, value: String): Single<Unit> {
        return userRepository.updateUserParam(unit, value)
    }

    override fun updateSeenVideoByVideoType(
        type: GuidanceVideoType,
        seen: Boolean
    ): Single<Unit> {
        // The flag is set on the first entry whose name matches the type. If nothing matches, the
        // list is still saved and sent unchanged. Local storage is updated when this method is
        // called, before the request is subscribed, and it is not reverted if the request fails.
        val videos = settingsManager.getUserAdditionalData()
        videos.firstOrNull { it.name == type.type }?.let { video ->
            video.hasSeen = seen
        }
        settingsManager.setUserAdditionalData(videos)
        return userRepository.updateUserAdditionalData(videos)
    }

    override fun updateSeenVideo(videoName: String, seen: Boolean): Single<Unit> {
        // Works the same way as updateSeenVideoByVideoType, but matches on the raw video name.
        val videos = settingsManager.getUserAdditionalData()
        videos.firstOrNull { it.name == videoName }?.let { video ->
            video.hasSeen = seen
        }
        settingsManager.setUserAdditionalData(videos)
        return userRepository.updateUserAdditionalData(videos)
    }

    override fun getCachedUser(): User? {
        return dataStore.user
    }

    override fun getPatientsHistory(): Single<List<PatientHistoryTypeTwoEntry>> {
        return userRepository.getPatientsHistory()
    }

    override fun getPartnerOrganizations(): List<PartnerOrganization> {
        return dataStore.partnerOrganizations
    }

    private fun setServerHostByEnvCode(
        envCode: String,
        environmentList: List<EnvironmentItem>,
        switchedEnvCallback: () -> Unit
    ) {
        // An unmatched code leaves the host untouched. A matched one always sets the host, but the
        // callback fires only when the new URL differs from the current server address.
        environmentList.firstOrNull { envCode == it.code }?.let {
            if (settingsManager.getServerAddress(true) != it.url) {
                switchedEnvCallback()
            }

            settingsManager.setServerHost(it.url)
        }
    }

    private fun setServerHostByDomain(domain: String, environmentList: List<EnvironmentItem>) {
        environmentList.firstOrNull { domain == it.url }?.let {
            settingsManager.setServerHost(it.url)
        }
    }

    override fun updateExternalDevicePairing(externalDevice: ExternalDeviceEntry): Single<Unit> {
        return userRepository.updateExternalDevicePairing(externalDevice)
    }

    override fun mergeCurrentAccount(sessionId: String): Single<Unit> {
        return userRepository.mergeCurrentAccount(MergeCurrentAccountPayload(sessionId))
    }

    override fun getAccountsProviders(): Single<List<AccountProvider>> {
        // The delegate never supplies instruction URLs. Text URLs go through the text manager, and
        // text codes are resolved with getTytoString; a null code stays null.
        val externalInstructionsDelegate = object : ExternalInstructionsResourceRetrieverDelegate {
            override fun getInstructionUrl(code: String?): String? =
                null

            override fun getTextUrl(textUrl: String): String? =
                tytoTextManager.getTextUrl(textUrl)

            override fun getTextCode(textCode: String?): String? =
                textCode?.let { getTytoString(it) }
        }
        // The repository hands this lambda the providers JSON, which is parsed under the fixed
        // instructions key.
        return userRepository.getAccountsProviders {
            instructionsManager
                .getExternalInstructionsFromJson(
                    "PROVIDERS_PARTNER_APP_INSTRUCTIONS",
                    it,
                    externalInstructionsDelegate
                )
        }
    }
}
