package com.torbevik.domain.models

/**
 * Domain model for health insurance/company information.
 */
data class HealthInsurancePlan(val name: String, val key: String, val skipPayment: Boolean)
