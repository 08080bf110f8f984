@file:JvmName("HealthInsurancePlanKt")

package com.torbevik.domain.models

/**
 * Converts HealthInsurancePlanResponse to HealthInsurancePlan domain model.
 *
 * Note: HealthInsurancePlanResponse has nullable fields,
 * so nulls are replaced with defaults.
 */
fun HealthInsurancePlanResponse.toModel(): HealthInsurancePlan =
    HealthInsurancePlan(name = name ?: "", key = key ?: "", skipPayment = skipPayment ?: false)

/**
 * Converts HealthInsurancePlan to HealthInsurancePlanEntry for UI layer.
 */
fun HealthInsurancePlan.toHealthInsurancePlanEntry(): HealthInsurancePlanEntry = HealthInsurancePlanEntry(name = name, key = key)
