/*
 * Holds one patient's identity, demographic, measurement, consent and consultation data as a
 * mutable data class, with defaults for the optional fields. Age is not stored; it is worked out
 * from dateOfBirth and today's date on each read.
 */
package com.torbevik.domain.models

import com.torbevik.data.api.user.model.TeladocConsultation
import java.util.Calendar
import java.util.Date

data class PatientEntry(
    var id: Int,
    var externalId: String,
    var firstName: String,
    var lastName: String,
    var fullName: String,
    var longDisplayName: String,
    var shortDisplayName: String,
    var dateOfBirth: Date,
    var sex: Gender,
    var isPrimary: Boolean,
    var isIntegrationEnabled: Boolean,
    var isEditable: Boolean,
    var patientExternalIdentifierTitle: String?,
    var customFields: List<CustomFieldEntry>,
    var amwellTelehealthID: String,
    var amwellState: String,
    var amwellSDKUserID: String,
    var isVirtual: Boolean,
    var previousOnlineProviderId: Int = -1,
    var previousOnlineProviderName: String = "",
    var location: UserLocation? = null,
    var internalId: String? = null,
    var lastHeightMajor: Int? = null,
    var lastHeightMinor: Double? = null,
    var lastHeightMeasurementSystem: String? = null,
    var lastWeightMajor: Int? = null,
    var lastWeightMinor: Double? = null,
    var lastWeightMeasurementSystem: String? = null,
    var ethnicity: List<EthnicityType>? = null,
    var gender: Gender? = null,
    var sexAtBirth: Gender? = null,
    var visitConsentStatus: PatientVisitConsentStatus? = null,
    var consentContactEmail: String? = null,
    var consentContactPhone: String? = null,
    var consultations: TeladocConsultation? = null,
    var hasPreviousHealthProfileData: Boolean = false
) {
    /**
     * Age is computed on each access and is not a constructor property, so it takes no part in
     * equals, hashCode or copy.
     */
    val age: Int
        get() {
            return try {
                val birthCal = Calendar.getInstance()
                // Both calendars use the device's default time zone, so the year, month and day
                // are read in that zone.
                birthCal.time = dateOfBirth
                val today = Calendar.getInstance()
                var age = today.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR)
                // The birthday has not come yet this year. For example, born on 19 July, today
                // 30 May and a year difference of 30, age becomes 29.
                if (today.get(Calendar.MONTH) < birthCal.get(Calendar.MONTH) ||
                    (today.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH) &&
                        today.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH))
                ) {
                    // On the birthday itself the age is not reduced: born 10 March, today 10
                    // March, with a year difference of 24, the result stays 24.
                    age--
                }
                age
            } catch (e: Throwable) {
                // Any failure gives 0, which a caller cannot tell apart from a patient under one
                // year old.
                0
            }
        }
}
