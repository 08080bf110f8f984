/*
 * Builds a container cell whose tasks are the nested feed cells parsed by the application's feeds
 * controller.
 */
package com.torbevik.ui.main.feeds.cell.model

import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.ContainerDataModel

/**
 * Container cell holding the parsed operational task cells.
 */


class OperationalContainerDataModel(model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?): ContainerDataModel {

    var tasks: List<BaseFeedsCellModel> = listOf()

    init {
        if (model?.data != null) {
            try {
                 // The parse goes through the shared controller on the application instance; on
                 // any exception, tasks stays empty.
                 tasks = TorbeVikApplication.instance.feedsController.parseCells(model.data)
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to parse operational container cell model: ${e.message}")
            }
        }
    }

    data class OperationalContainerModelResponse(val tasks: List<FeedsResponse.FeedsTab.FeedsCell>)

    /**
     * False when the payload was null, parsing failed, or it held no cells.
     */
    override fun isNotEmpty(): Boolean {
        return tasks.isNotEmpty()
    }
}
