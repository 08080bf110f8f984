/*
 * Turns a feed cell of either scheduled-visit type into a display cell filled from the first
 * scheduled-visit notification in the user's settings. transform returns null for other cell
 * types, and also when there is no such notification or its patient can't be found. Otherwise it
 * replaces the patient id, name, visit date and visit time placeholders, with the date and time
 * formatted by the settings controller's current formats. A plain schedule cell becomes
 * "CellTypeG". A latest-updates cell becomes "LatestUpdateCellType" and carries a Gson-built JSON
 * model with the visit details.
 */
package com.torbevik.ui.main.feeds.core.parser.transformer.schedule_visit

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.torbevik.core.extensions.toFormat
import com.torbevik.data.api.configuration.model.FeedsResponse.FeedsTab.FeedsCell
import com.torbevik.domain.models.VisitType
import com.torbevik.domain.models.getFirstScheduledVisitNotification
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.main.feeds.cell.model.LatestUpdateDataModel
import com.torbevik.ui.main.feeds.core.parser.transformer.FeedsCellTransformer
import com.torbevik.ui.main.feeds.core.parser.transformer.replaceFeedsCellPlaceholders
import java.util.Date

class ScheduleVisitCellTypeTransformer constructor(
    private val patientManager: PatientManager,
    private val settingsManager: SettingsManager,
    private val settingsController: SettingsController,
    private val gson: Gson,
    private val brandingDataStore: IBrandingDataStore,
) : FeedsCellTransformer {

    override fun transform(feedsCell: FeedsCell): List<FeedsCell>? {
        if (feedsCell.cellType != "ScheduleVisitCellType" &&
            feedsCell.cellType != "LatestUpdatesScheduledVisitCellType"
        ) {
            return null
        }
        val userNotifications = settingsManager.getUserNotifications().orEmpty()
        val visitNotification = userNotifications.getFirstScheduledVisitNotification() ?: return null

        val patientId = visitNotification.patientId

        val patient = patientManager.getPatient(patientId) ?: return null

        val dateTime = formatVisitDate(visitNotification.scheduledVisitNotification.scheduledDate)
        val timeTime = formatVisitTime(visitNotification.scheduledVisitNotification.scheduledDate)
        val providerFullName = visitNotification.scheduledVisitNotification.clinicianName
        val visitType = visitNotification.scheduledVisitNotification.visitType
        // True only when branding info exists and its logoSource is non-empty; missing branding
        // info yields false.
        var isBranded = !brandingDataStore.getBrandingInfo()?.logoSource.isNullOrEmpty()
        val cell = feedsCell.replaceFeedsCellPlaceholders(
            mapOf(
                "{scheduledPatientId}" to patientId.toString(),
                "{scheduledPatientName}" to patient.firstName,
                "{scheduledVisitDate}" to dateTime,
                "{scheduledVisitTime}" to timeTime
            )
        )
        // Tests the incoming cell's type, since the placeholder-replaced copy is re-typed in both
        // branches below.
        if(feedsCell.cellType == "ScheduleVisitCellType"){
            return listOf(cell.copy(cellType = "CellTypeG"))
        }else{
            val latestUpdateDataModel = LatestUpdateDataModel.LatestUpdateDataModelResponse(patientId, patient.firstName, dateTime,  timeTime, providerFullName, visitType, isBranded)
            // Serializes the model and parses it back so it can be stored as a JsonObject inside
            // the cell's FeedModel.
            val jsonElement = JsonParser.parseString(gson.toJson(latestUpdateDataModel))
            // On-site visits keep the title but switch its text code; if the cell has no data or
            // title, the result is null.
            val responseTitle = if(visitType == VisitType.ON_SITE.status)
                cell.data?.title?.copy(textCode = "ON_SITE_UPCOMING_VISIT_CELL_TITLE") else cell.data?.title

            return listOf(cell.copy(
                cellType = "LatestUpdateCellType",
                data = cell.data?.copy(
                    model = FeedsCell.FeedsCellData.FeedModel(data = jsonElement.asJsonObject),
                    title = responseTitle)))
        }
    }

    /**
     * Reads the format from settingsController on each call, so a format change applies the next
     * time a cell is transformed.
     */
    private fun formatVisitTime(date: Date) = date.toFormat(settingsController.timeFormat)

    private fun formatVisitDate(date: Date) = date.toFormat(settingsController.dateFormat)

}
