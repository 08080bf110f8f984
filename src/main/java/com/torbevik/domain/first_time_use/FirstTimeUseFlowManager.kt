/*
 * Supplies the two first-time-use flows built by DefaultFirstTimeUseFlowManager.
 */
package com.torbevik.domain.first_time_use

import com.torbevik.flows.core.flow.Flow

interface FirstTimeUseFlowManager {
    fun getFirstTimeUseFlow(): Flow
    fun getFirstTimeProfUseFlow(): Flow
}
