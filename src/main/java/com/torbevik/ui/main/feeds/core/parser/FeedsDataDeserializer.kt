package com.torbevik.ui.main.feeds.core.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torbevik.data.api.configuration.model.FeedsResponse.FeedsTab.FeedsCell
import com.torbevik.data.api.configuration.model.FeedsResponse.FeedsTab.FeedsData
import com.torbevik.data.api.configuration.model.FeedsResponse.FeedsTab.FeedsSection
import java.lang.reflect.Type

/**
 * Custom deserializer for the feeds data structure.
 * When data.content is an array, it contains either:
 * - Groups of cards (each element with a "data" array field)
 * - Single cards (each element without a "data" field)
 *
 * Groups are collected as sections, single cards are collected as raw cells.
 */
class FeedsDataDeserializer : JsonDeserializer<FeedsData> {
    /**
     * A mixed array keeps both kinds, and each list stays in the original order.
     */
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): FeedsData {
        val jsonObject = json.asJsonObject
        val groups = mutableListOf<FeedsSection>()
        val rawCells = mutableListOf<FeedsCell>()

        // Parse the content array
        if (jsonObject.has("content")) {
            val contentJson = jsonObject.get("content")
            if (contentJson.isJsonArray) {
                val rawArray = contentJson.asJsonArray
                for (element in rawArray) {
                    // Only an object whose "data" is a JSON array counts as a group; a "data" of
                    // any other type is read as a single cell.
                    if (element.isJsonObject && element.asJsonObject.has("data") 
                        && element.asJsonObject.get("data").isJsonArray) {
                        // This is a GROUP object with a "data" array field
                        val dataArray = element.asJsonObject.getAsJsonArray("data")
                        // mapNotNull drops any entry that deserializes to null.
                        val cells = dataArray?.mapNotNull { cellElement ->
                            context.deserialize<FeedsCell>(cellElement, FeedsCell::class.java)
                        } ?: emptyList()
                        // An empty "data" array still adds a section with no cells.
                        groups.add(FeedsSection(data = cells))
                    } else {
                        // This is a single CELL object (no "data" array field)
                        val cell = context.deserialize<FeedsCell>(element, FeedsCell::class.java)!!
                        rawCells.add(cell)
                    }
                }
            }
        }

        // Empty lists become null, so missing, non-array or empty content leaves both fields null.
        return FeedsData(contentSections = groups.takeIf { it.isNotEmpty() }, content = rawCells.takeIf { it.isNotEmpty() })
    }
}
