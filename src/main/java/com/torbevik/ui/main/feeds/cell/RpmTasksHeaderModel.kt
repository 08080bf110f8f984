/*
 * Feeds header cell data pairing an optional patient with the task list shown under it.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.domain.models.Patient

data class RpmTasksHeaderModel(
    val patient: Patient?,
    val tasks: List<TaskResponse>,
): BaseFeedsCellModel()
