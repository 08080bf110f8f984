/*
 * Builds a CleverTap profile from the stored user and patient and forwards events, dropping
 * impression-type ones. One shared instance is handed out by shared. On a first login,
 * updateUserProfile identifies the user with onUserLogin and sets opt-out from the stored
 * integration flag. On later updates it only pushes the profile. There is no event allowlist, and
 * flushing does nothing.
 */
package com.torbevik.domain.analytics

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.getYearWith90AgeLimit
import com.torbevik.domain.interfaces.AnalyticsReporter
import com.torbevik.domain.models.toServerValue
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.initializer.CleverTapInitializer
import com.torbevik.initializer.initCleverTapInstance
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.isValidTytoServerId
import com.torbevik.utils.isCleverTapMarketingChannelEnabled
import com.torbevik.utils.getEnvironment

class CleverTapAnalyticsReporterImpl(private val analyticsFlowState: AnalyticsFlowState) : AnalyticsReporterBase() {
    init {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    companion object {
        private var obj: AnalyticsReporter? = null
        /**
         * The instance is created on the first call only. Later arguments are ignored.
         */
        fun shared(analyticsFlowState: AnalyticsFlowState): AnalyticsReporter {
            if (obj == null)
                obj = CleverTapAnalyticsReporterImpl(analyticsFlowState)
            return obj!!
        }

        /**
         * The capitalized keys name CleverTap's standard profile fields. The lowercase keys added
         * below are custom properties.
         */
        private const val PROFILE_DOB = "DOB"
        private const val PROFILE_GENDER = "Gender"
        private const val PROFILE_NAME = "Name"
        private const val PROFILE_FIRST_NAME = "firstName"
        private const val PROFILE_LAST_NAME = "lastName"
        private const val PROFILE_EMAIL = "Email"
        private const val PROFILE_PHONE = "Phone"
        private const val PROFILE_IDENTITY = "Identity"
    }

    override fun getAnalyticsFlowState(): AnalyticsFlowState {
        return this.analyticsFlowState
    }

    override fun reloadInstance() {
        initCleverTapInstance()
    }

    override fun initSettingsManager(settingsManager: SettingsManager) {
        this.settingsManager = settingsManager
    }

    override fun flushLogsToServer() {
        //ignore
    }

    override fun updateUserProfile(isLoggedIn: Boolean, isProfileUpdate: Boolean) {
        // Logged-out calls return without touching the CleverTap profile or the opt-out state.
        if (!isLoggedIn) return

        val user = dataStore.user ?: run {
            resetUserProfile()
            return
        }

        // A patient is required as well. If either the user or the patient is missing, the method
        // returns before the login or profile push, so CleverTap receives nothing.
        val patient = dataStore.getPatient(user.patientId) ?: run {
            resetUserProfile()
            return
        }
        val yearOfBirthAdjusted = getYearWith90AgeLimit(patient.dateOfBirth)

        // The map starts with Identity alone, so when isEnabledValue is false the login or push
        // carries only the identifier.
        val userProfileParams = HashMap<String, Any?>().apply {
            put(PROFILE_IDENTITY, userReportIdentifier.orEmpty())
        }

        if (isEnabledValue) {
            var organizationName = user.organizationName
            val organizationAndLanguages = dataStore.organizationAndLanguages
            if (organizationAndLanguages?.organization?.organizationName.isNullOrEmpty().not()) {
                organizationName = organizationAndLanguages?.organization?.organizationName.orEmpty()
            }

            userProfileParams.apply {
                // The two names are joined with a space, so Ana and Lind become "Ana Lind".
                put(PROFILE_NAME, "${user.firstName} ${user.lastName}")
                put(PROFILE_FIRST_NAME, user.firstName)
                put(PROFILE_LAST_NAME, user.lastName)
                put(PROFILE_EMAIL, user.email)
                put(PROFILE_PHONE, "+${user.phone}")
                put(PROFILE_GENDER, patient.sex.toServerValue())
                put("organizationName", organizationName)
                put("organizationId", user.organizationId)
                put("yearOfBirth", yearOfBirthAdjusted)
                // DOB gets the real date, while yearOfBirth holds the year limited by
                // getYearWith90AgeLimit.
                put(PROFILE_DOB, patient.dateOfBirth)
                put("tytoEnvironment", TorbeVikApplication.instance.getEnvironment())
                put("isDemo", user.isDemo)
                put("isRpmUser", dataStore.isRpmUser)
                // The location and role ids are added only when isValidTytoServerId accepts them.
                // Otherwise the key is left out of the map.
                if (user.locationId.isValidTytoServerId()) {
                    put("tytoLocationId", user.locationId)
                }
                if (user.roleId.isValidTytoServerId()) {
                    put("roleId", user.roleId)
                }
                val isDoctor =  if (settingsManager?.getUserPrivileges()?.usePatientSearch == true) "clinician"  else "consumer"
                put("userType", isDoctor)
                put("language", TorbeVikApplication.instance.getTytoString(R.string.KEY_LANG_CODE))
                put("appFullVersion", "8.4.0.12354 65354")
                put("bootId", TorbeVikApplication.getBootUuid())
                // MSG-push is true only when the stored marketing setting and the
                // marketing-channel check both hold.
                put("MSG-push", storageHelper.isMarketingNotificationsEnabled && isCleverTapMarketingChannelEnabled())
            }
        }

        // A null CleverTap instance skips this call and the opt-out call below without logging.
        if (!isProfileUpdate) CleverTapInitializer.cleverTapApiInstance?.onUserLogin(userProfileParams)
        else CleverTapInitializer.cleverTapApiInstance?.pushProfile(userProfileParams)

        // Opt-out is set only on login. A disabled integration setting gives setOptOut(true).
        if (!isProfileUpdate) {
            CleverTapInitializer.cleverTapApiInstance?.setOptOut(!storageHelper.isCleverTapIntegrationEnabled)
        }
    }

    private fun skipReportOfContentType(ct: String) : Boolean {
        return (ct == "Impression")
    }

    private fun resetUserProfile() {
    }

    /**
     * A missing action or content_type becomes an empty string, which passes the impression check.
     */
    override fun logEventFinalize(eventName: String, params: HashMap<String, String>) {
        val ca = params["action"] ?: ""
        val ct = params["content_type"] ?: ""

        // The comparison is exact and case-sensitive, so only "Impression" in either field drops
        // the event.
        if (skipReportOfContentType(ca)) {
            return
        }

        if (skipReportOfContentType(ct)) {
            return
        }

        // Params are copied into a read-only map. A null instance logs an error and the event is
        // not sent.
        CleverTapInitializer.cleverTapApiInstance?.pushEvent(eventName, params.toMap())
            ?: TytoLogger.e(
                TytoModule.TytoModuleGeneral,"CleverTapAnalyticsReporterImpl.kt fun logEvent(eventName, params) cleverTapInstance is null!"
                )
    }
}
