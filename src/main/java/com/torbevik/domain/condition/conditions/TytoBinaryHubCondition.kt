/*
 * Passes when the payload value binary_condition_value is "true" in any letter case; a missing key
 * gives false.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition

class TytoBinaryHubCondition() : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return payload["binary_condition_value"].toBoolean()
    }
}
