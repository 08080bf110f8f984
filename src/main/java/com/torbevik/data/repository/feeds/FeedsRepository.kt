/*
 * Contract for loading feed tabs from the network as Singles or synchronously from JSON, plus
 * offline cell configuration.
 */
package com.torbevik.data.repository.feeds

import com.torbevik.domain.models.CellEntry
import com.torbevik.domain.models.TabEntry
import io.reactivex.Single

interface FeedsRepository {

    fun getFeeds(): Single<List<TabEntry>>

    fun getOldFeeds(): Single<List<TabEntry>>

    fun getFeeds(json: String): List<TabEntry>

    fun getOfflineFromDLConfig(json: String): Map<String, List<CellEntry>>
}
