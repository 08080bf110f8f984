/*
 * Reports the signed-in user's profile and a filtered set of custom events to Braze, with one
 * shared instance handed out by shared. updateUserProfile must run after login because it fills
 * allowedEvents from the settings, and logEventFinalize sends nothing while that list is empty.
 * initSettingsManager has to come first as well, since both the event list and the push token are
 * read through settingsManager. Every Braze call goes through Braze.getInstance, and a null
 * instance skips that call.
 */
package com.torbevik.domain.analytics

import com.braze.Braze
import com.braze.enums.Gender
import com.braze.enums.Month
import com.braze.models.outgoing.BrazeProperties
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.getYearWith90AgeLimit
import com.torbevik.domain.interfaces.AnalyticsReporter
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.initializer.BrazeInitializer
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.getEnvironment
import java.util.Calendar

class BrazeAnalyticsReporterImpl(private val analyticsFlowState: AnalyticsFlowState) : AnalyticsReporterBase() {
    init {
        // Dependency injection runs during construction through the application component, before
        // any reporting method is called.
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    /**
     * Holds substrings matched case-insensitively against event names. Logout empties it, and an
     * empty list drops every event.
     */
    private var allowedEvents = emptyList<String>()

    override fun getAnalyticsFlowState(): AnalyticsFlowState {
        return this.analyticsFlowState
    }

    companion object {
        private var obj: AnalyticsReporter? = null

        /**
         * Only the first call creates the instance. Later calls return it and ignore their
         * argument, so the first caller's flow state is kept.
         */
        fun shared(analyticsFlowState: AnalyticsFlowState): AnalyticsReporter {
            if (obj == null)
                obj = BrazeAnalyticsReporterImpl(analyticsFlowState)
            return obj!!
        }
    }

    override fun reloadInstance() {
        BrazeInitializer.initBrazeInstance()
    }

    override fun initSettingsManager(settingsManager: SettingsManager) {
        this.settingsManager = settingsManager
    }

    override fun flushLogsToServer() {
        Braze.getInstance(TorbeVikApplication.instance)?.requestImmediateDataFlush()
    }

    /**
     * isProfileUpdate is not read here. Profile writes are the same for a first login and for an
     * update.
     */
    override fun updateUserProfile(isLoggedIn: Boolean, isProfileUpdate: Boolean) {
        if (!isLoggedIn) {
            allowedEvents = emptyList()
            return
        }
        // The filter list is refreshed before the user checks, so it is updated even when the
        // profile below is then reset.
        allowedEvents = settingsManager?.getUserParams()?.allowedBrazeEvents ?: emptyList()

        // If there is no stored user or no report identifier, Braze is switched to an empty user
        // id and no attributes are sent.
        val user = dataStore.user ?: run {
            resetUserProfile()
            return
        }

        if (userReportIdentifier.isNullOrEmpty()) {
            resetUserProfile()
            return
        }

        val userProfileParams = HashMap<String, String>().apply {
            put("Identity", userReportIdentifier.orEmpty())
        }

        // When isEnabledValue is false, only allowedEvents changes and Braze receives no user or
        // attributes.
        if (isEnabledValue) {
            var organizationName = user.organizationName
            val organizationAndLanguages = dataStore.organizationAndLanguages
            // The organization name from organizationAndLanguages wins when it is non-empty.
            // Otherwise the user's own name is kept.
            if (organizationAndLanguages?.organization?.organizationName.isNullOrEmpty().not()) {
                organizationName = organizationAndLanguages?.organization?.organizationName.orEmpty()
            }

            // changeUser comes before currentUser so the attributes below attach to this
            // identifier.
            Braze.getInstance(TorbeVikApplication.instance)?.changeUser(userReportIdentifier)

            // Register the stored push token for the current Braze user
            settingsManager?.getPushToken()?.let { pushToken ->
                Braze.getInstance(TorbeVikApplication.instance)?.registeredPushToken = pushToken
                TytoLogger.i(TytoModule.TytoModuleGeneral, "BrazeAnalyticsReporterImpl.kt registeredPushToken")
            }

            Braze.getInstance(TorbeVikApplication.instance)?.currentUser?.let { currentUser ->
                currentUser.setFirstName(user.firstName)
                currentUser.setLastName(user.lastName)
                currentUser.setEmail(user.email)
                currentUser.setCountry(user.stateName)
                currentUser.setHomeCity(user.city)
                // A plus sign is prefixed, so phone 4712345678 becomes +4712345678.
                currentUser.setPhoneNumber("+${user.phone}")

                val patient = dataStore.getPatient(user.patientId)
                if (patient != null) {
                    val calendar =  java.util.Calendar.getInstance().apply {
                        time = patient.dateOfBirth
                    }
                    // Calendar.MONTH is zero-based, so January gives 0, and that index goes
                    // straight to Month.getMonth. A null result skips only the birth date; gender
                    // and yearOfBirth are still set.
                    val month = Month.getMonth(calendar.get(Calendar.MONTH))
                    if (month != null) {
                        // The year is passed through getYearWith90AgeLimit, while the month and
                        // day come from the real date.
                        currentUser.setDateOfBirth(
                            getYearWith90AgeLimit(patient.dateOfBirth),
                            month,
                            calendar.get(Calendar.DAY_OF_MONTH))
                    }
                    currentUser.setGender(tytoGenderToBrazeGender(patient.sex))
                    currentUser.setCustomUserAttribute("yearOfBirth", getYearWith90AgeLimit(patient.dateOfBirth))
                }
                currentUser.setLanguage(TorbeVikApplication.instance.getTytoString(R.string.KEY_LANG_CODE))

                currentUser.setCustomUserAttribute("organizationName", organizationName)
                currentUser.setCustomUserAttribute("organizationId", user.organizationId)
                currentUser.setCustomUserAttribute("tytoEnvironment", TorbeVikApplication.instance.getEnvironment())
                currentUser.setCustomUserAttribute("isDemo", user.isDemo)
                currentUser.setCustomUserAttribute("isRpmUser", dataStore.isRpmUser)
                currentUser.setCustomUserAttribute("tytoLocationId", user.locationId)
                currentUser.setCustomUserAttribute("roleId", user.roleId)

                // Users with the patient-search privilege are sent as clinician. Everyone else,
                // including the case where settingsManager is null, is sent as consumer.
                val isDoctor =  if (settingsManager?.getUserPrivileges()?.usePatientSearch == true) "clinician"  else "consumer"
                currentUser.setCustomUserAttribute("userType", isDoctor)
                currentUser.setCustomUserAttribute("appFullVersion", "8.4.0.12354 65354")
                currentUser.setCustomUserAttribute("bootId", TorbeVikApplication.getBootUuid())
            }
        }
    }

    private fun resetUserProfile() {
        Braze.getInstance(TorbeVikApplication.instance)?.changeUser("")
    }

    /**
     * At most one send per event. The first allowed entry contained in the name triggers logging
     * and returns, so allowed "visit" matches "Exam_Visit_Started". If nothing matches, the event
     * is dropped.
     */
    override fun logEventFinalize(eventName: String, params: HashMap<String, String>) {
        allowedEvents.forEach { event ->
            if (eventName.contains(event, true)) {
                Braze.getInstance(TorbeVikApplication.instance)?.logCustomEvent(
                    eventName, BrazeProperties(params)
                ) ?: run {
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,"BrazeAnalyticsReporterImpl.kt fun logEvent(eventName, params) brazeApiInstance is null!"
                    )
                }
                return
            }
        }
    }

    /**
     * The when is exhaustive over the three app values, so a new app gender will not compile until
     * it is mapped here.
     */
    private fun tytoGenderToBrazeGender(gender: com.torbevik.domain.models.Gender): com.braze.enums.Gender {
        return when (gender) {
            com.torbevik.domain.models.Gender.MALE -> Gender.MALE
            com.torbevik.domain.models.Gender.FEMALE -> Gender.FEMALE
            com.torbevik.domain.models.Gender.OTHER -> Gender.OTHER
        }
    }
}
