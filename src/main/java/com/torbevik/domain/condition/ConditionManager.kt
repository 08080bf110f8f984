/*
 * Declares checks of one condition key or of a list of keys, each answering true or false.
 */
package com.torbevik.domain.condition

interface ConditionManager {
    fun checkCondition(conditionKey: String): Boolean
    fun checkConditions(conditions: List<String>): Boolean
}
