/*
 * Turns server feed configuration into cell models for the home feed and the dashboard, and starts
 * a few patient actions. The async feed fetches cache the latest tab list in allFeedsEntries,
 * which showMenuItem reads and clear resets, so menu visibility reflects only the last fetch that
 * completed. cellEntryToFeedsCellModel maps each cell type string to a model, and
 * cellEntryToDashboardCellModel handles dashboard-only types before falling back to it. parseCells
 * chains JSON decoding, condition filtering and that mapping. Starting practice or a local exam
 * branches on whether the user's patient id passes isValidTytoServerId.
 */
package com.torbevik.domain.feeds

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.data.repository.feeds.FeedsRepository
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.models.CellEntry
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.TabEntry
import com.torbevik.domain.models.TasksOrientation
import com.torbevik.domain.practice_mode.PracticeModeManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.main.feeds.cell.AsthmaCardDataModel
import com.torbevik.ui.main.feeds.cell.AsthmaHubDataModel
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.EducationsCellModel
import com.torbevik.ui.main.feeds.cell.EducationsDataModel
import com.torbevik.ui.main.feeds.cell.ExacerbationCellModel
import com.torbevik.ui.main.feeds.cell.ExacerbationDataModel
import com.torbevik.ui.main.feeds.cell.FeedOptInListCellTypeModel
import com.torbevik.ui.main.feeds.cell.FeedTitleCellModel
import com.torbevik.ui.main.feeds.cell.FeedsCellAHomeModel
import com.torbevik.ui.main.feeds.cell.FeedsCellAModel
import com.torbevik.ui.main.feeds.cell.FeedsCellAsthmaCtaModel
import com.torbevik.ui.main.feeds.cell.FeedsCellAsthmaHubModel
import com.torbevik.ui.main.feeds.cell.FeedsCellBModel
import com.torbevik.ui.main.feeds.cell.FeedsCellCModel
import com.torbevik.ui.main.feeds.cell.FeedsCellDModel
import com.torbevik.ui.main.feeds.cell.FeedsCellEModel
import com.torbevik.ui.main.feeds.cell.FeedsCellFModel
import com.torbevik.ui.main.feeds.cell.FeedsCellGModel
import com.torbevik.ui.main.feeds.cell.FeedsCellHModel
import com.torbevik.ui.main.feeds.cell.FeedsCellSmartCheckupModel
import com.torbevik.ui.main.feeds.cell.FeedsCellTypeIModel
import com.torbevik.ui.main.feeds.cell.FeedsExternalInstructionsCellModel
import com.torbevik.ui.main.feeds.cell.GetStartedMedicalConditionCellModel
import com.torbevik.ui.main.feeds.cell.GetStartedMedicalConditionDataModel
import com.torbevik.ui.main.feeds.cell.HealthSpaceModel
import com.torbevik.ui.main.feeds.cell.HighlightsCellModel
import com.torbevik.ui.main.feeds.cell.HighlightsDataModel
import com.torbevik.ui.main.feeds.cell.HomeMedicationsCellModel
import com.torbevik.ui.main.feeds.cell.LLMChatCellModel
import com.torbevik.ui.main.feeds.cell.LatestUpdateCellModel
import com.torbevik.ui.main.feeds.cell.MedicationsCellModel
import com.torbevik.ui.main.feeds.cell.MedicationsDataModel
import com.torbevik.ui.main.feeds.cell.OperationalContainerCellModel
import com.torbevik.ui.main.feeds.cell.OptInCellDataModel
import com.torbevik.ui.main.feeds.cell.OptInCellModel
import com.torbevik.ui.main.feeds.cell.RpmStatus
import com.torbevik.ui.main.feeds.cell.RpmStatusModel
import com.torbevik.ui.main.feeds.cell.RpmTaskCellModel
import com.torbevik.ui.main.feeds.cell.RpmTasksHeaderModel
import com.torbevik.ui.main.feeds.cell.model.FeedsHomeDataModel
import com.torbevik.ui.main.feeds.cell.model.LatestUpdateDataModel
import com.torbevik.ui.main.feeds.cell.model.OperationalContainerDataModel
import com.torbevik.ui.main.feeds.cell.model.OptInListDataModel
import com.torbevik.ui.main.feeds.cell.model.SmartCheckupDataModel
import com.torbevik.ui.main.feeds.core.parser.FeedsParser
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.Single

/**
 * Feed controller whose only mutable state is the cached tab list; every collaborator is supplied
 * through the constructor.
 */
internal class FeedsControllerImpl(
    private val feedsRepository: FeedsRepository,
    private val dataStore: DataStore,
    private val settingsManager: SettingsManager,
    private val practiceModeManager: PracticeModeManager,
    private val dispatcher: IActionDispatcher,
    private val flowManager: FlowManager,
    private val conditionManager: ConditionManager,
    private val tytoExternalInstructionsManager: TytoExternalInstructionsManager,
    private val feedsParser: FeedsParser,
    private val gson: Gson,
) : FeedsController {

    /**
     * Starts empty and is emptied again on fetch errors and by clear, so until a fetch succeeds
     * showMenuItem returns true for every url.
     */
    private var allFeedsEntries: List<TabEntry> = emptyList()

    /**
     * Synchronous parse of a given JSON string; unlike the async fetches it leaves the cached tab
     * list untouched.
     */
    override fun getFeeds(feedsJson: String): List<TabEntry> {
        return feedsRepository.getFeeds(feedsJson)
    }

    /**
     * The cache changes only when the returned Single is subscribed and emits. On error the cache
     * is emptied rather than keeping the previous tabs, and the error is logged under the login
     * module.
     */
    override fun getFeedsAsync(): Single<List<TabEntry>> {
        return feedsRepository.getFeeds()
            .doOnSuccess { allFeedsEntries = it }
            .doOnError {
                TytoLogger.e(TytoModule.TytoModuleLogin, it)
                allFeedsEntries = emptyList()
            }
    }

    /**
     * Same caching as getFeedsAsync but against the repository's older feed source, so whichever
     * of the two fetches finishes last decides the cached tabs.
     */
    override fun getOldFeedsAsync(): Single<List<TabEntry>> {
        return feedsRepository.getOldFeeds()
            .doOnSuccess { allFeedsEntries = it }
            .doOnError {
                TytoLogger.e(TytoModule.TytoModuleLogin, it)
                allFeedsEntries = emptyList()
            }
    }

    /**
     * Straight pass-through to the repository; nothing is cached.
     */
    override fun getOfflineFromDLConfig(configJson: String): Map<String, List<CellEntry>> {
        return feedsRepository.getOfflineFromDLConfig(configJson)
    }

    /**
     * Does nothing when there is no user or when the patient id fails the server-id check.
     * Practice mode starts directly only when all three store privileges are off; if any one is
     * on, the offline exam preparation route opens with the patient id.
     */
    override fun startPractice() {
        dataStore.user?.let {
            val patientId = it.patientId
            if (patientId.isValidTytoServerId()) {
                if (!settingsManager.getUserPrivileges().enableStore
                    && !settingsManager.getUserPrivileges().enableStoreAndForward
                    && !settingsManager.getUserPrivileges().enableOnlineAfterOffline
                ) {
                    practiceModeManager.startPracticeMode(
                        it.externalIdentifier, patientId
                    )
                } else {
                    dispatcher.dispatchUrl(
                        RouteUrlBuilder("tyto://exam_prepare_offline")
                            .parameter("patient_id", patientId)
                            .prepare()
                    )
                }
            }
        }
    }


    /**
     * The reverse condition of startPractice: the what-to-do-next route is dispatched only when
     * the patient id fails the server-id check, and a missing user does nothing.
     */
    override fun startLocalExam() {
        dataStore.user?.let {
            val patientId = it.patientId
            if (!patientId.isValidTytoServerId()) {
                dispatcher.dispatchUrl(
                    RouteUrlBuilder("tyto://what_to_do_next")
                        .parameter("patient_id", patientId)
                        .prepare()
                )
            }
        }
    }

    /**
     * Runs a single-step flow for the messages screen; the completion callback ignores both of its
     * arguments.
     */
    override fun openMessages() {
        flowBuilder {
            step { flowManager.getShowMessagesStep() }
        }.runFlow { _, _ -> }
    }

    /**
     * Returns false when any cell in a tab of type "howToTab" has exactly this action url, so the
     * menu item is hidden where the feed already offers it. Other tab types are ignored, and an
     * empty cache gives true.
     */
    override fun showMenuItem(url: String): Boolean {
        for (tabEntry in allFeedsEntries) {
            if (tabEntry.type == "howToTab") {
                for (cellEntry in tabEntry.cells) {
                    if (cellEntry.actionUrl == url) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Resets the cached tabs, after which showMenuItem shows every menu item again.
     */
    override fun clear() {
        allFeedsEntries = emptyList()
    }

    /**
     * Returns null for unknown types and for card containers whose model type is neither
     * "medication" nor "operational"; parseCells and the dashboard fallback drop those nulls.
     */
    override fun cellEntryToFeedsCellModel(cellEntry: CellEntry): BaseFeedsCellModel? {
        return when (cellEntry.type) {
            "CellTypeA", "CellTypeAHome" -> {
                // The settings and the home data model are built for both A variants, even though
                // only the home variant receives the data model.
                val shareRecentExamsVisitFlowEnabled =
                    settingsManager.getUserParams().enableShareRecentExamsVisitFlow
                val noAdditionalCostLabelEnabled =
                    settingsManager.getUserParams().enableNoAdditionalCostLabel
                // A missing model, data object or additionalInfo field yields an empty string
                // instead of null.
                val additionalInfo =
                    cellEntry.model?.data?.getAsJsonPrimitive("additionalInfo")?.asString
                        ?: ""
                val cellModel = FeedsHomeDataModel(
                    dataStore.user?.firstName ?: "", shareRecentExamsVisitFlowEnabled,
                    noAdditionalCostLabelEnabled, additionalInfo
                )
                // Plain type A cells don't use the home data model
                if (cellEntry.type == "CellTypeA") {
                    FeedsCellAModel(cellEntry)
                } else {
                    FeedsCellAHomeModel(cellEntry, cellModel)
                }
            }

            "CellTypeB" -> {
                FeedsCellBModel(cellEntry)
            }

            "CellTypeC" -> {
                FeedsCellCModel(cellEntry)
            }

            "CellTypeD" -> {
                FeedsCellDModel(cellEntry)
            }

            "CellTypeE" -> {
                FeedsCellEModel(cellEntry)
            }

            "CellTypeF" -> {
                FeedsCellFModel(cellEntry)
            }

            "CellTypeG" -> {
                FeedsCellGModel(cellEntry)
            }

            "CellTypeH" -> {
                FeedsCellHModel(cellEntry)
            }

            "CellTypeI" -> {
                FeedsCellTypeIModel(cellEntry)
            }

            "FeedTitleCellType" -> {
                FeedTitleCellModel(cellEntry)
            }

            "CellTypeAsthmaCta" -> {
                // The asthma card data model is built from the raw cell model, which may be null.
                FeedsCellAsthmaCtaModel(cellEntry, AsthmaCardDataModel(cellEntry.model))
            }

            "CardContainerCellType" -> {
                // In the feed the medication container becomes a single home medications cell,
                // whereas the dashboard path expands medication containers through buildCellsList.
                if (cellEntry.model?.type == "medication") {
                    HomeMedicationsCellModel(cellEntry, MedicationsDataModel(cellEntry.model))
                } else if (cellEntry.model?.type == "operational") {
                    OperationalContainerCellModel(
                        cellEntry, OperationalContainerDataModel(cellEntry.model)
                    )
                } else {
                    null
                }
            }

            "CellTypeLLM" -> {
                LLMChatCellModel(cellEntry)
            }

            "FeedOptInListCellType" -> {
                FeedOptInListCellTypeModel(cellEntry, OptInListDataModel(cellEntry.model))
            }

            "OptInCellType" -> {
                OptInCellModel(
                    cellEntry,
                    OptInCellDataModel(cellEntry.model)
                )
            }

            "CellTypeSmartCheckup" -> {
                FeedsCellSmartCheckupModel(
                    cellEntry, SmartCheckupDataModel(cellEntry.model)
                )
            }

            "LatestUpdateCellType" -> {
                LatestUpdateCellModel(cellEntry, LatestUpdateDataModel(cellEntry.model))
            }

            "ExternalInstructionsCellType" -> {
                // The instruction is looked up by the cell's code, and the result goes to the cell
                // model unchanged.
                FeedsExternalInstructionsCellModel(
                    cellEntry,
                    tytoExternalInstructionsManager.getInstructionByCode(cellEntry.instructionsCode)
                )
            }

            else -> {
                null
            }
        }
    }

    /**
     * Returns a list because one medication container can expand into several cells. Types not
     * listed here fall through to the feed mapping, so an unknown type yields an empty list
     * instead of null.
     */
    override fun cellEntryToDashboardCellModel(
        cellEntry: CellEntry, patient: Patient
    ): List<BaseFeedsCellModel> {
        return when (cellEntry.type) {
            "GetStartedMedicalConditionCellType" -> {
                listOf(
                    GetStartedMedicalConditionCellModel(
                        cellEntry, GetStartedMedicalConditionDataModel(cellEntry.model)
                    )
                )
            }

            "AsthmaHubCellType" -> {
                listOf(FeedsCellAsthmaHubModel(cellEntry, AsthmaHubDataModel(cellEntry.model)))
            }

            "HighlightsCellType" -> {
                // Highlights and exacerbation data models also receive the patient, unlike the
                // feed-only cells.
                listOf(HighlightsCellModel(cellEntry, HighlightsDataModel(cellEntry.model, patient)))
            }

            "ExacerbationCellType" -> {
                listOf(ExacerbationCellModel(cellEntry, ExacerbationDataModel(cellEntry.model, patient)))
            }

            "HealthSpaceCellType" -> {

                listOf(HealthSpaceModel(cellEntry))
            }

            "CardContainerCellType" -> {
                // "medication" expands via buildCellsList, "education" gives one education cell,
                // and any other or missing model type gives no cells.
                when (cellEntry.model?.type) {
                    "medication" -> buildCellsList(cellEntry, cellEntry.model, patient)
                    "education" -> listOf(
                        EducationsCellModel(
                            cellEntry, EducationsDataModel(cellEntry.model)
                        )
                    )

                    else -> listOf()
                }
            }

            else -> {
                // Wraps the nullable feed result so callers always get a list, with zero or one
                // item.
                val feedModel = cellEntryToFeedsCellModel(cellEntry)
                return if (feedModel == null) {
                    emptyList()
                } else {
                    listOf(feedModel)
                }
            }
        }
    }

    /**
     * Delegates to the condition manager; parseCells uses it to drop cells whose conditions fail.
     */
    override fun validateConditions(conditions: List<String>): Boolean {
        return conditionManager.checkConditions(conditions)
    }

    /**
     * Null model gives an empty list. For example, non-vertical orientation gives one medications
     * cell; vertical with three tasks gives a header plus three task cells, four in total;
     * vertical with no tasks gives a header plus a no-tasks status cell, two in total.
     */
    override fun buildCellsList(
        entry: CellEntry, model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?, patient: Patient
    ): List<BaseFeedsCellModel> {
        val cellsList = mutableListOf<BaseFeedsCellModel>()
        if (model != null) {
            val dataModel = MedicationsDataModel(model, patient)
            // The orientation is read through the application instance's settings manager, not the
            // one passed to the constructor.
            if (TorbeVikApplication.instance.settingsManager.getUserParams().ccmTasksOrientation != TasksOrientation.VERTICAL) {
                cellsList.add(MedicationsCellModel(entry, dataModel))
            } else {
                // The header always comes first in vertical mode, so it appears even when there
                // are no tasks.
                cellsList.add(
                    RpmTasksHeaderModel(
                        patient,
                        dataModel.tasks
                    )
                )

                if (dataModel.tasks.isEmpty()) {
                    cellsList.add(RpmStatusModel(RpmStatus.NO_TASKS_YET))
                } else {
                    cellsList.addAll(dataModel.tasks.map {
                        // Each task cell is keyed by the patient's server id.
                        RpmTaskCellModel(
                            patient.serverId, it
                        )
                    })
                }
            }
        }
        return cellsList
    }

    override fun parseCells(cellsJson: JsonObject?): List<BaseFeedsCellModel> {
        // A null payload yields no cells without attempting to decode.
        if (cellsJson == null) {
            return emptyList()
        }

        return try {
            // An anonymous TypeToken subclass keeps the full generic type of the response class at
            // runtime so Gson can decode into it.
            val modelType = object : TypeToken<OperationalContainerDataModel.OperationalContainerModelResponse>() {}.type
            val response: OperationalContainerDataModel.OperationalContainerModelResponse = gson.fromJson(cellsJson, modelType)
            // Order matters: tasks are parsed into cell entries, filtered by their conditions,
            // then mapped, and entries whose mapping returns null are dropped.
            feedsParser.parseCells(response.tasks)
                .filter { this.validateConditions(it.conditions) }
                .mapNotNull { this.cellEntryToFeedsCellModel(it) }
        } catch (exception: Exception) {
            // Any failure in decoding, parsing or mapping is logged and turns the whole payload
            // into an empty list, so a single bad cell hides all of them.
            TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to parse cells: ${exception.message}")
            emptyList()
        }
    }

}
