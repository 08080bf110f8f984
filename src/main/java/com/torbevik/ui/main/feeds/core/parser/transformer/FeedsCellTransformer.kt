/*
 * Contract for turning one feeds cell into replacement cells, or null when it is not handled.
 */
package com.torbevik.ui.main.feeds.core.parser.transformer

import com.torbevik.data.api.configuration.model.FeedsResponse

interface FeedsCellTransformer {
    fun transform(feedsCell: FeedsResponse.FeedsTab.FeedsCell): List<FeedsResponse.FeedsTab.FeedsCell>?
}
