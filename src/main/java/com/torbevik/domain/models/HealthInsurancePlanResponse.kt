/*
 * Carries a health insurance plan's name, key and skip-payment flag; any of them may be null.
 */
package com.torbevik.domain.models

data class HealthInsurancePlanResponse(val name: String?, val key: String?, val skipPayment: Boolean?)
