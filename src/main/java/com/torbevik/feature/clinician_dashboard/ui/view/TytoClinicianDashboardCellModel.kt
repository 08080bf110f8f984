/*
 * Turns one clinician dashboard item into the ready-made strings and flags a single list cell
 * shows. The companion factory picks a localized status label and a StatusType from the item's
 * subtype and its category or consent status. It formats the created and status dates with the
 * user's time or date-time pattern and builds an age/gender line. Missing values become empty
 * strings rather than nulls, and the source item is kept in tiedModel.
 */
package com.torbevik.feature.clinician_dashboard.ui.view

import android.text.format.DateUtils
import com.torbevik.R
import com.torbevik.core.extensions.getDiffInYears
import com.torbevik.core.extensions.toDate
import com.torbevik.core.extensions.toFormat
import com.torbevik.domain.models.toLocalizedDisplayString
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardConsentStatus
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardItem
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardItemCategory
import com.torbevik.ui.helper.getTytoString
import java.util.Date

data class TytoClinicianDashboardCellModel(
    val tiedModel: TytoClinicianDashboardItem,
    val formattedCreatedTime: String,
    val formattedStatusTime: String,
    val patientName: String,
    val ageGender: String,
    val statusText: String,
    val statusType: StatusType?,
    val clickable: Boolean,
) {
    companion object {
        fun fromTytoClinicianDashboardItem(
            item: TytoClinicianDashboardItem,
            settingsManager: SettingsManager,
        ): TytoClinicianDashboardCellModel {
            val ageGenderString = getAgeGenderString(item)

            // Example: a Visit in VISIT_NOTES_READ yields the read-notes label with COMPLETED,
            // while a Visit whose category is CONSENT or EXAM yields no label and a null type.
            val (status, type) = when (item) {
                is TytoClinicianDashboardItem.Visit -> {
                    when (item.category) {
                        TytoClinicianDashboardItemCategory.CONSENT -> null to null
                        TytoClinicianDashboardItemCategory.EXAM -> null to null
                        TytoClinicianDashboardItemCategory.VISIT_PENDING -> {
                            getTytoString(R.string.PRO_HOME_STATUS_PENDING) to StatusType.WAITING
                        }
                        TytoClinicianDashboardItemCategory.VISIT_ACTIVE -> {
                            getTytoString(R.string.PRO_HOME_STATUS_ACTIVE) to StatusType.SENT
                        }
                        TytoClinicianDashboardItemCategory.VISIT_COMPLETED -> {
                            getTytoString(R.string.PRO_HOME_STATUS_COMPLETED) to StatusType.COMPLETED
                        }
                        TytoClinicianDashboardItemCategory.VISIT_CANCELLED -> {
                            getTytoString(R.string.PRO_HOME_STATUS_CANCELLED) to StatusType.CANCELLED
                        }
                        TytoClinicianDashboardItemCategory.VISIT_NOTES_AVAILABLE -> {
                            getTytoString(R.string.PRO_HOME_STATUS_UNREAD_NOTES) to StatusType.SENT
                        }
                        TytoClinicianDashboardItemCategory.VISIT_NOTES_READ -> {
                            getTytoString(R.string.PRO_HOME_STATUS_READ_NOTES) to StatusType.COMPLETED
                        }
                        TytoClinicianDashboardItemCategory.VISIT_WAITING_FOR_NOTES -> {
                            getTytoString(R.string.PRO_HOME_STATUS_EXAMS_SENT) to StatusType.COMPLETED
                        }
                    }
                }
                is TytoClinicianDashboardItem.Consent -> {
                    when (item.status) {
                        // A consent with no status gets no label, so statusText ends up empty and
                        // statusType null.
                        null -> null to null
                        TytoClinicianDashboardConsentStatus.CREATED -> {
                            getTytoString(R.string.PRO_HOME_STATUS_CONSENT_SENT) to StatusType.WAITING
                        }
                        TytoClinicianDashboardConsentStatus.SENT -> {
                            // A SENT consent with a null or blank state shows the sent label and
                            // any non-blank state shows the opened label; both stay WAITING.
                            if (item.state.isNullOrBlank()) {
                                getTytoString(R.string.PRO_HOME_STATUS_CONSENT_SENT) to StatusType.WAITING
                            } else
                                getTytoString(R.string.PRO_HOME_STATUS_CONSENT_OPENED) to StatusType.WAITING
                        }
                        TytoClinicianDashboardConsentStatus.APPROVED -> {
                            getTytoString(R.string.PRO_HOME_STATUS_CONSENT_APPROVED) to StatusType.COMPLETED
                        }
                        // A declined consent is shown with the not-sent label and the CANCELLED
                        // type.
                        TytoClinicianDashboardConsentStatus.DECLINED -> {
                            getTytoString(R.string.PRO_HOME_STATUS_CONSENT_NOT_SENT) to StatusType.CANCELLED
                        }
                    }
                }
                is TytoClinicianDashboardItem.Exam -> {
                    // Every Exam item gets the exams-ready label with SENT, whatever its category.
                    getTytoString(R.string.PRO_HOME_STATUS_EXAMS_READY) to StatusType.SENT
                }
            }

            // Null name and status collapse to empty strings here, so the view never handles null
            // text. Clickable is false only when the category is VISIT_CANCELLED, for any subtype.
            return TytoClinicianDashboardCellModel(
                tiedModel = item,
                formattedCreatedTime = formatDateTime(item.createdOnDate, settingsManager),
                formattedStatusTime = formatDateTime(item.statusDate, settingsManager),
                patientName = item.patientName ?: "",
                ageGender = ageGenderString,
                statusText = status ?: "",
                statusType = type,
                clickable = item.category != TytoClinicianDashboardItemCategory.VISIT_CANCELLED,
            )
        }

        /**
         * Dates on the device's current day use the time-only pattern and all other dates use the
         * date-time pattern, both read from the user's settings on each call. A null date gives an
         * empty string.
         */
        private fun formatDateTime(date: Date?, settingsManager: SettingsManager): String {
            return date?.toFormat(
                if (DateUtils.isToday(date.time)) {
                    settingsManager.getUserParams().timeFormat
                } else {
                    settingsManager.getUserParams().dateTimeFormat
                }
            ).orEmpty()
        }

        /**
         * Returns an empty string unless both gender and age are known, so a cell never shows half
         * of the line. Age is the difference in years between the birth date and the current time.
         */
        private fun getAgeGenderString(item: TytoClinicianDashboardItem): String {
            val gender = item.gender?.toLocalizedDisplayString() ?: ""
            val age = item.dateOfBirth?.getDiffInYears(System.currentTimeMillis().toDate())

            return if (gender.isEmpty() || age == null)
                ""
            else
                getTytoString(
                    R.string.PRO_HOME_AGE_GENDER_PLACEHOLDER,
                    age, getTytoString(R.string.KEY_YEAR_SHORTCUT), gender
                )
        }
    }

    /**
     * Classifies a status for display only; the label text is chosen separately in the factory.
     */
    enum class StatusType {
        CANCELLED, COMPLETED, SENT, WAITING
    }
}
