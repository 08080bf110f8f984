/*
 * Lets an object report its analytics screen name, or null when it has none.
 */
package com.torbevik.domain.interfaces

import com.torbevik.domain.generated.IAnalyticsScreenNames

interface AnalyticsScreenNameProvider {
    fun getAnalyticsScreenName(): IAnalyticsScreenNames?
}
