/*
 * Pairs an optional analytics screen name with an integer message key.
 */
package com.torbevik.domain.models

import com.torbevik.domain.generated.IAnalyticsScreenNames

data class NotificationAnalytics(val analyticsScreenName: IAnalyticsScreenNames?,
                                 val messageKey: Int)
