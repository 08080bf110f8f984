/*
 * Turns the raw payload of a highlights feed cell into display-ready state for one patient. The
 * constructor parses the cell's JSON with Gson, then runs the add steps in a fixed order. The
 * shared statuses list therefore holds last results first, then the survey or questionnaire card,
 * then the visit card, and finally the first-checkup prompts. A parsing failure is logged and
 * swallowed, so the fields keep their defaults or whatever the steps had already set.
 */
package com.torbevik.ui.main.feeds.cell

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.data.api.tasks.model.HighlightsModelResponse
import com.torbevik.data.api.tasks.model.HighlightsResponse
import com.torbevik.domain.models.Patient
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class HighlightsDataModel (
    model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?,
    val patient: Patient
){
    /**
     * Taken from the patient's server id, not from the feed payload.
     */
    var patientId : Int = patient.serverId
    /**
     * Null when the cell has no model.
     */
    var programId : Int? = model?.programId
    var activities : List<ActivityModel> = emptyList()
    var currentDayStatus: ActivityStatusType? = null
    /**
     * Ordered list of cards for the view. Every add step appends to it, and nothing in this class
     * clears it.
     */
    val statuses: MutableList<BaseStatusModel> = mutableListOf()
    var surveyTaskId: Int? = null
    var lastProgramId: Int? = null
    var showAddMedication : Boolean = false

    /**
     * A null model skips parsing, so every field keeps its default and statuses stays empty.
     */
    init {
        try {
            model?.let {
                val type = object : TypeToken<HighlightsModelResponse?>() {}.type
                // The payload is turned back into a string and read as a HighlightsModelResponse,
                // and only its highlights part is used.
                val highlightsResponse = (Gson().fromJson(it.data.toString(), type) as HighlightsModelResponse).highlights

                surveyTaskId = highlightsResponse.surveyTaskId
                lastProgramId = highlightsResponse.lastProgramId
                // The order of these calls fixes the order of the cards in statuses.
                addActivities(highlightsResponse)
                addLastResult(highlightsResponse)
                addStatusCells(highlightsResponse)
                addDoctorVisitCard(highlightsResponse)
                addCheckupReminders(highlightsResponse)
                // A missing flag keeps the add-medication option hidden.
                showAddMedication = highlightsResponse.showAddMedication ?: false
            }
        } catch (e: Exception) {
            // Any exception in parsing or in an add step lands here. In that case statuses holds
            // only the cards added before the failure.
            TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to parse highlights cell model: ${e.message}")
        }
    }

    private fun addActivities(highlightsResponse: HighlightsResponse) {
        activities =
            highlightsResponse.activities?.map { it.toModel() } ?: emptyList()
        // Stays null when no activity is marked as today.
        currentDayStatus = activities.find { it.isToday }?.getDayState()
    }

    private fun addLastResult(highlightsResponse: HighlightsResponse) {
        highlightsResponse.latestCheckupMeasurements?.forEach {
            val result: String = if (it.checkupType == "BLOOD_PRESSURE") {
                "${it.results.find { result -> result.attribute == "SYSTOLIC" }?.result} / ${it.results.find { result -> result.attribute == "DIASTOLIC" }?.result}"
            } else {
                // A checkup other than blood pressure is shown only when it has exactly one
                // result, formatted as value and units, so 70 and kg give "70 kg". Any other count
                // gives an empty string.
                if (it.results.size == 1)
                    "${it.results.firstOrNull()?.result} ${it.results.firstOrNull()?.units}"
                else
                    ""
            }

            // Empty results are dropped, so those checkups get no card.
            if (result.isNotEmpty())
                statuses.add(
                    LastResultModel(
                        it.checkupType,
                        result,
                        it.createdOnDate
                    )
                )
        }
    }

    private fun addStatusCells(highlightsResponse: HighlightsResponse) {
        if (!highlightsResponse.surveyScore.isNullOrEmpty()) {
            // A score that is not a number counts as 0 and so gives red. A score of "2" gives
            // yellow and "5" gives green.
            val zoneCardType = getZoneCardType(highlightsResponse.surveyScore.toIntOrNull() ?: 0)
            statuses.add(
                StatusModel(
                    zoneCardType,
                    patient.firstName
                )
            )
        } else if (highlightsResponse.surveyTaskId != null)
            // Without a score, a pending survey task adds the questionnaire prompt instead. With
            // neither, no card is added.
            statuses.add(
                StatusModel(
                    HighlightsStatusType.ANSWER_QUESTIONNAIRE,
                    patient.firstName
                )
            )
    }

    private fun addDoctorVisitCard(highlightsResponse: HighlightsResponse) {
        // Only an explicit true hides the card, so a null flag still shows it.
        if (highlightsResponse.hideHighlightsVisitCell == true) return

        // A visit date gives a reminder that carries that date. Without one, the card invites the
        // user to add a reminder.
        if (!highlightsResponse.nextVisitDate.isNullOrEmpty())
            statuses.add(
                StatusModel(
                    HighlightsStatusType.NEXT_VISIT_REMINDER,
                    patient.firstName,
                    highlightsResponse.nextVisitDate
                )
            )
        else
            statuses.add(
                StatusModel(
                    HighlightsStatusType.ADD_REMINDER,
                    patient.firstName
                )
            )
    }

    private fun addCheckupReminders(highlightsResponse: HighlightsResponse) {
        // Blood pressure is added before weight whatever the order of the list, and other entries
        // are ignored.
        if (highlightsResponse.addFirstMeasurements?.contains("BLOOD_PRESSURE") == true) {
            statuses.add(
                AddFirstCheckupModel(
                    "BLOOD_PRESSURE"
                )
            )
        }
        if (highlightsResponse.addFirstMeasurements?.contains("WEIGHT") == true) {
            statuses.add(
                AddFirstCheckupModel(
                    "WEIGHT"
                )
            )
        }
    }

    // Maps the survey score to a zone: 0-1 red, 2 yellow, anything else green
    private fun getZoneCardType(zone: Int): HighlightsStatusType {
        return when (zone) {
            0, 1 -> HighlightsStatusType.RED_ZONE
            2 -> HighlightsStatusType.YELLOW_ZONE
            else -> HighlightsStatusType.GREEN_ZONE
        }
    }
}
