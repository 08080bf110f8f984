package com.torbevik.domain.models

/**
 * UI layer model for health insurance company information.
 */
data class HealthInsurancePlanEntry(var name: String, var key: String)
