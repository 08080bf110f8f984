/*
 * Contract for getting the smart checkup visit flow, implemented by
 * DefaultSmartCheckupFlowManager.
 */
package com.torbevik.domain.flow

import com.torbevik.flows.core.flow.Flow

interface SmartCheckupFlowManager {
    fun getSmartCheckupVisitFlow(): Flow
}
