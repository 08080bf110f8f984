/*
 * Builds a medications feed cell's display state from its feed model. The constructor copies the
 * ids, parses the model's data as JSON with Gson, keeps only tasks whose conditions the feeds
 * controller accepts, and derives a reminders configuration. isNotEmpty then reads that state.
 * Parse failures are logged and leave the defaults.
 */
package com.torbevik.ui.main.feeds.cell

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.domain.models.Patient
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.dashboard.cell.AddRemindersConfiguration

class MedicationsDataModel(model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?, var patient: Patient? = null) {
    var tasks: List<TaskResponse> = emptyList()
    var programId: Int? = null
    var patientId: Int? = null
    var addRemindersConfiguration: AddRemindersConfiguration? = null

    init {
        // A non-numeric id, such as "abc", yields null instead of throwing.
        patientId = model?.patientId?.toIntOrNull()
        programId = model?.programId
        model?.data?.let {
            try {
                val type = object : TypeToken<MedicationModelResponse>() {}.type
                val response  = Gson().fromJson<MedicationModelResponse>(model.data.toString(), type)
                // A task with null conditions is checked against an empty list, and a missing task
                // list gives no tasks.
                tasks = response?.dailyTasks?.tasks?.filter {
                    TorbeVikApplication.instance.feedsController.validateConditions(conditions = it?.conditions ?: emptyList())
                } ?: emptyList()
                val showEmptyState = response?.dailyTasks?.showEmptyState ?: false
                // Missing flags show the medication, prescription and visit actions and hide the
                // checkup action and empty state.
                addRemindersConfiguration = AddRemindersConfiguration(
                    showEmptyState = showEmptyState,
                    showAddMedication = response?.dailyTasks?.showAddMedication ?: true,
                    showAddPrescription = response?.dailyTasks?.showAddPrescription ?: true,
                    showAddVisit = response?.dailyTasks?.showAddVisit ?: true,
                    showAddCheckup = response?.dailyTasks?.showAddCheckup ?: false
                )
            } catch (e: Exception) {
                // When parsing fails, tasks stays empty and addRemindersConfiguration stays null,
                // so isNotEmpty returns false.
                TytoLogger.e(TytoModule.TytoModuleGeneral,"Failed to parse medication cell model: " + e.message)
            }
        }
    }

    private data class MedicationModelResponse(val dailyTasks: DailyTasksResponse?)

    private data class DailyTasksResponse(val tasks: List<TaskResponse>?,
                                  val showEmptyState: Boolean?,
                                  val showAddMedication: Boolean?,
                                  val showAddPrescription: Boolean?,
                                  val showAddVisit: Boolean?,
                                  val showAddCheckup: Boolean?
    )

    /**
     * With zero tasks but showEmptyState true, this still returns true.
     */
    fun isNotEmpty(): Boolean {
        val emptyState = addRemindersConfiguration?.showEmptyState ?: false
        return tasks.isNotEmpty() || emptyState
    }
}
