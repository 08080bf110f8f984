/*
 * Lets a fragment report its analytics screen name, which may be null.
 */
package com.torbevik.ui.base

import com.torbevik.domain.generated.IAnalyticsScreenNames

interface IFragment {
    fun getScreenKey(): IAnalyticsScreenNames?
}
