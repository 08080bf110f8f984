/*
 * Contract for getting the flow that runs after a Teladoc consultation, implemented by
 * TytoDefaultTeladocFlowManager.
 */
package com.torbevik.domain.flow

import com.torbevik.flows.core.flow.Flow

interface TytoTeladocFlowManager {
    fun getPostVisitFlow(): Flow
}
