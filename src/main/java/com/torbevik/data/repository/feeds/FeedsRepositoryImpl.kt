/*
 * Turns feeds configuration into TabEntry lists by fetching it from ConfigurationApi or parsing a
 * supplied JSON string with Gson, then hands each tab or cell list to FeedsParser. Both network
 * methods and the JSON method go through parseFeeds, so tabs are filtered the same way whatever
 * the source. The synchronous parsers catch exceptions and return empty or partial collections
 * instead of throwing.
 */
package com.torbevik.data.repository.feeds

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.configuration.ConfigurationApi
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.domain.models.CellEntry
import com.torbevik.domain.models.TabEntry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.main.feeds.core.parser.FeedsParser
import io.reactivex.Single
import java.util.HashMap

class FeedsRepositoryImpl(
    private val configurationApi: ConfigurationApi,
    private val gson: Gson,
    private val feedsParser: FeedsParser,
) : FeedsRepository {

    override fun getFeeds(): Single<List<TabEntry>> =
        configurationApi.getFeeds()
            .map { response -> parseFeeds(response) }
            .applyDefaultNetworkSchedulers()

    /**
     * Runs synchronously on the caller's thread; any Gson or parser exception is logged and
     * becomes an empty list.
     */
    override fun getFeeds(json: String): List<TabEntry> {
        return try {
            val response = gson.fromJson(json, FeedsResponse::class.java)
            parseFeeds(response)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "FeedsRepositoryImpl::getFeeds() Failed to parse feeds ${e.message}")
            emptyList()
        }
    }

    override fun getOldFeeds(): Single<List<TabEntry>> =
        configurationApi.getOldFeeds()
            .map { response -> parseFeeds(response) }
            .applyDefaultNetworkSchedulers()

    /**
     * If an exception occurs part-way through, the entries already added are kept, so the map can
     * be partial rather than empty.
     */
    override fun getOfflineFromDLConfig(json: String): Map<String, List<CellEntry>> {
        val result = HashMap<String, List<CellEntry>>()
        try {
            // The JSON must be an object whose keys are cell ids and whose values are arrays of
            // FeedsCell; the TypeToken keeps these generic types for Gson at runtime.
            val cellsType = object : TypeToken<Map<String, List<FeedsResponse.FeedsTab.FeedsCell>>>() {}.type
            val cells = gson.fromJson<Map<String, List<FeedsResponse.FeedsTab.FeedsCell>>>(json, cellsType)
            // map is used only to fill result, and the parsed map's keys are unique, so each cell
            // id is written once.
            cells.map { entry ->
                val cellID = entry.key
                val cellList = entry.value

                result[cellID] = feedsParser.parseCells(cellList)
            }
        } catch (e: Exception) { }

        return result
    }

    /**
     * A response with null data yields an empty list, and tabs for which parseTab returns null are
     * dropped; for example, three tabs with one rejected give two entries in their original order.
     */
    private fun parseFeeds(response: FeedsResponse): List<TabEntry> {
        val result = mutableListOf<TabEntry>()
        val data = response.data ?: return result

        data.forEach { tab ->
            val parsedTab = feedsParser.parseTab(tab)
            if (parsedTab != null) result.add(parsedTab)
        }

        return result
    }

}
