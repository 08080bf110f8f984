/*
 * Supplies extra parameters via viewLoadExtraParams. Implementers that do not override it return
 * an empty map.
 */
package com.torbevik.domain.interfaces

import com.torbevik.domain.generated.IAnalyticsExtraParamNames

interface AnalyticsViewLoadExtraParamsProvider {
    fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return mapOf()
    }
}
