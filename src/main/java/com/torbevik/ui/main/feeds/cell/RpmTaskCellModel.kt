/*
 * Feeds cell data for one task, tied to an optional patient id, with a mutable expanded flag.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.data.api.tasks.model.TaskResponse

data class RpmTaskCellModel(
    val patientId: Int?,
    val task: TaskResponse,
    var isExpanded: Boolean = false,
): BaseFeedsCellModel()
