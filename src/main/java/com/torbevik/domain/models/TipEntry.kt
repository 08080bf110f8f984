/*
 * Describes one tip: its title, data, action URL, show interval and an optional analytics key.
 */
package com.torbevik.domain.models

import com.torbevik.domain.generated.IAnalyticsActionNames

data class TipEntry(
    var type: String,
    var title: String,
    var data: String,
    var actionUrl: String,
    var showInterval: Int,
    var analyticsKey: IAnalyticsActionNames?,
)
